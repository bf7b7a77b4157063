/*
 * Shows the task list held in FirstActivity.task in a vertical RecyclerView. Tapping a row stores
 * that task's map in selected and opens a dialog with an animation and two buttons. The static
 * entries read selected and dialog from the activity, so showTask must run before either of them.
 * openTaskLink closes the dialog and starts BrowserActivity with one value of the selected map as
 * an extra.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briberel.duck.adapter.TaskAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityTaskBinding;
import com.briberel.duck.databinding.DialogTaskBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ActivityClickListener;
import com.google.android.material.search.SearchViewClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;

import java.util.ArrayList;
import java.util.HashMap;

/** Lists the tasks of the remote config; a task is confirmed in a dialog and then opened in the browser. */
public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    private HashMap<String, Object> selected;
    private AlertDialog dialog;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Light bars unless uiMode is exactly 33, night mode yes (0x20) with the normal UI type
        // (0x01); any other night configuration still counts as light.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 37));
        binding.ctl.setSubtitle(stringDecrypt("", 37));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // A null list from FirstActivity becomes an empty one, so the adapter always gets a list.
        ArrayList<HashMap<String, Object>> tasks = FirstActivity.task != null ? FirstActivity.task : new ArrayList<>();
        TaskAdapter adapter = new TaskAdapter(tasks);
        adapter.setOnItemClickListener(new TaskClick(this));
        binding.rv.setAdapter(adapter);
    }

    private void showTask(HashMap<String, Object> task) {
        // Kept after the dialog closes, because openTaskLink reads it later.
        selected = task;
        DialogTaskBinding dialogBinding = DialogTaskBinding.inflate(LayoutInflater.from(context));
        dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        dialog.show();
        dialogBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
        dialogBinding.lottie.setAnimation(stringDecrypt("", 37));
        dialogBinding.button1.setOnClickListener(new SearchViewClickListener(22, this));
        dialogBinding.button2.setOnClickListener(new ActivityClickListener(25, this));
    }

    /** Cancels the task dialog. */
    public static void confirmUninstall(TaskActivity activity, View view) {
        if (activity.dialog != null) activity.dialog.dismiss();
    }

    /** Opens the selected task's link in the in-app browser. */
    public static void openTaskLink(TaskActivity activity, View view) {
        if (activity.dialog != null) activity.dialog.dismiss();
        // The dialog is closed even when no task was chosen, and then nothing opens.
        if (activity.selected == null) return;
        Intent intent = new Intent(activity.context, BrowserActivity.class);
        // A missing key gives the text "null" through String.valueOf, not an empty extra.
        intent.putExtra(stringDecrypt("", 37), String.valueOf(activity.selected.get(stringDecrypt("", 37))));
        activity.startActivity(intent);
    }

    static final class TaskClick implements BaseAdapter.OnItemClickListener {
        private final TaskActivity activity;

        TaskClick(TaskActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position, Object item) {
            // Items must be HashMap instances; any other item type throws ClassCastException here.
            activity.showTask((HashMap<String, Object>) item);
        }
    }
}

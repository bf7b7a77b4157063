/*
 * Shows the config's tasks in a RecyclerView and opens a tapped task's link in BrowserActivity.
 * The adapter holds shown, a working copy that filter rebuilds from FirstActivity.task whenever
 * the search text changes, so the source list itself is never edited. initActivity must run first:
 * it creates the toolbar's search and downloads items and the adapter that filter and
 * onSearchClick use.
 */
package com.lorvavo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.TaskAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityTaskBinding;

import app.dispatch.StateRestorer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the tasks of the remote config (FirstActivity.task) and opens a task's link in the
 * browser. The toolbar has a search (filters the tasks by their text) and a downloads entry.
 */
public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    /**
     * Handed to the adapter by reference, so filter changes it in place and then only has to
     * notify the adapter.
     */
    private final ArrayList<HashMap<String, Object>> shown = new ArrayList<>();

    private TaskAdapter adapter;

    private MenuItem searchItem;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 counts as light, which gives dark status-bar text and
        // dark navigation icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        binding.ctl.setTitle(stringDecrypt("", 111));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(2, this));

        SearchView searchView = new SearchView(this);
        // Both callbacks filter, so the list follows each keystroke. Clearing the box passes ""
        // and brings back every task.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        searchItem = binding.toolbar.getMenu().add(stringDecrypt("", 111))
                .setIcon(android.R.drawable.ic_menu_search)
                .setActionView(searchView);
        // COLLAPSE_ACTION_VIEW keeps the item as an icon until it is expanded into the SearchView,
        // by a tap or by onSearchClick.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItem downloads = binding.toolbar.getMenu().add(stringDecrypt("", 111))
                .setIcon(android.R.drawable.stat_sys_download);
        downloads.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        downloads.setOnMenuItemClickListener(item -> {
            onDownloadClick(this, binding.toolbar);
            return true;
        });

        // Starts with every task. Later changes to FirstActivity.task only show up after the next
        // filter.
        shown.addAll(FirstActivity.task);
        adapter = new TaskAdapter(shown);
        adapter.setOnItemClickListener(new StateRestorer(0));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(adapter);
    }

    /** Keeps the tasks whose fields contain the text; an empty text shows them all. */
    private void filter(String text) {
        shown.clear();
        for (HashMap<String, Object> item : FirstActivity.task) {
            // The match is a case-sensitive substring test on the joined values text. For values
            // Duck and go, the text is "[Duck, go]", so "uck" matches and "duck" does not. A query
            // can also match across two fields, such as "k, g".
            if (TextUtils.isEmpty(text) || String.valueOf(item.values()).contains(text)) {
                shown.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The task's field is sent as text, so a task without that key opens the browser with the
     * string "null".
     */
    public static void handleItemClick(View view, HashMap item, int position) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra(stringDecrypt("", 111), String.valueOf(item.get(stringDecrypt("", 111)))));
    }

    /**
     * Needs searchItem, which initActivity sets, so calling this before initActivity throws a
     * NullPointerException.
     */
    public static void onSearchClick(TaskActivity activity, View view) {
        activity.searchItem.expandActionView();
    }

    public static void onDownloadClick(TaskActivity activity, View view) {
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }

    /**
     * Going through the dispatcher lets any registered back callbacks run before the activity
     * closes.
     */
    public static void onNavigationClick(TaskActivity activity, View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}

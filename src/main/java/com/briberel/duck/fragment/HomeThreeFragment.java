/*
 * Shows a two-column grid of saved entries, which it reads as a JSON list of maps from private
 * SharedPreferences, and rebuilds that grid from storage on pull-to-refresh. openItem and openStar
 * pass one map value from an entry to openToolByName. The two dialog methods ask for confirmation
 * and then delete the entry at a position from both the adapter and the stored JSON. Public static
 * methods take the fragment, binding or dialog as arguments and forward to the private handlers.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.HomePanLiveFolderItemCallbacks;
import androidx.fragment.app.ListClickRefreshPaletteDispatcher;
import androidx.navigation.ui.FragmentRefreshDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.manager.ToolNameScreenLauncher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.activity.DialogButtonClickListener;
import com.briberel.duck.adapter.StarButtonAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.DialogPermissionBinding;
import com.briberel.duck.databinding.FragmentHomeThreeBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.callback.ItemClickListener;
import callback.LongClickListener;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {

    /**
     * Replaced on every refresh. The delete paths call removeData on whichever adapter was
     * installed last.
     */
    private StarButtonAdapter adapter;
    @Override
    public void lazyLoad() {
        
    }
    @Override
    @SuppressLint({"RestrictedApi"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity requireActivity) {
        // This keeps up to 999 offscreen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setOnRefreshListener(new FragmentRefreshDispatcher(5, this, binding));
        // The list is parsed from a JSON string in private SharedPreferences, with a stringDecrypt
        // default when the key is absent.
        ArrayList<HashMap<String, Object>> lists = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        adapter = new StarButtonAdapter(lists);
        adapter.setOnItemClickListener(new HomePanLiveFolderItemCallbacks(13, this));
        adapter.setOnLongItemClickListener(new ItemClickListener(5, this, binding));
        // Lays the entries out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.rv.setLayoutManager(gridLayoutManager);
        binding.rv.setAdapter(adapter);
    }

    private void handleRefresh(FragmentHomeThreeBinding binding, SmartRefreshLayout refreshLayout) {
        // The refresh is marked successful before the reload, so the indicator stops at once and
        // the rebuild below runs on the same call.
        binding.srl.finishRefresh(true);
        // Reading storage again, instead of reusing the old adapter data, picks up entries saved
        // or removed since the last build. The new adapter gets different listener objects from
        // the ones onInitView installs.
        ArrayList<HashMap<String, Object>> lists = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        adapter = new StarButtonAdapter(lists);
        adapter.setOnItemClickListener(new ListClickRefreshPaletteDispatcher(23, this));
        adapter.setOnLongItemClickListener(new LongClickListener(4, this, binding));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.rv.setLayoutManager(gridLayoutManager);
        binding.rv.setAdapter(adapter);
    }
    /**
     * openItem and openStar do the same thing: each passes one value from the entry to
     * openToolByName and ignores the view and position.
     */
    private void openItem(View v, HashMap<String, Object> data, int pos) {
        ToolNameScreenLauncher.openToolByName(context, String.valueOf(data.get(stringDecrypt("", 82))));
    }
    private void openStar(View v, HashMap<String, Object> data, int pos) {
        ToolNameScreenLauncher.openToolByName(context, String.valueOf(data.get(stringDecrypt("", 82))));
    }

    /**
     * closeDialog and closeAlertDialog only dismiss the dialog and ignore the view argument.
     */
    private static void closeDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void closeAlertDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds a Material dialog from the permission layout, sizes it, fills its texts and wires
     * button2 to removeItem for the given position.
     */
    private void showRemoveDialog(FragmentHomeThreeBinding binding, View it, HashMap<String, Object> data, int pos) {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setView(dialogPermissionBinding.getRoot());
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs first, so a 1080-pixel screen gives 108 * 8 = 864, and 1085 pixels
        // also gives 864.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        alertDialog.getWindow().setAttributes(params);
        dialogPermissionBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
        dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 82));
        dialogPermissionBinding.title.setText(stringDecrypt("", 82));
        // String concatenation turns a missing map value into the text "null" inside the subtitle.
        dialogPermissionBinding.subTitle.setText(stringDecrypt("", 82) + data.get(stringDecrypt("", 82)) + stringDecrypt("", 82));
        dialogPermissionBinding.button1.setText(stringDecrypt("", 82));
        dialogPermissionBinding.button2.setText(stringDecrypt("", 82));
        dialogPermissionBinding.button1.setOnClickListener(new DialogButtonClickListener(alertDialog, 2));
        dialogPermissionBinding.button2.setOnClickListener(v1 -> removeItem(alertDialog, binding, pos, v1));
    }
    /**
     * Dismisses the dialog, then deletes the entry at pos from storage, from the adapter and from
     * MainActivity.list.
     */
    private void removeItem(AlertDialog dialog, final FragmentHomeThreeBinding binding, int pos, View v1) {
        dialog.dismiss();
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        // The list is re-read from storage rather than taken from the adapter, so pos has to point
        // at the same entry in both. If they differ, the wrong entry goes, or remove throws
        // IndexOutOfBoundsException.
        ArrayList<HashMap<String, Object>> lists = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        lists.remove(pos);
        adapter.removeData(pos);
        // apply() writes in the background, so the stored JSON may lag briefly behind the adapter.
        context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).edit().putString(stringDecrypt("", 82), new Gson().toJson(lists)).apply();
        Toast.makeText(context, stringDecrypt("", 82), Toast.LENGTH_SHORT).show();
        // MainActivity.list now shares this updated list object.
        MainActivity.list = lists;
    }
    /**
     * Does the same as showRemoveDialog with the confirm action written inline. Unlike removeItem,
     * this path does not assign MainActivity.list.
     */
    private void showDeleteDialog(FragmentHomeThreeBinding binding, View it, HashMap<String, Object> data, int pos) {
        DialogPermissionBinding d = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setView(d.getRoot());
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        alertDialog.getWindow().setAttributes(params);
        d.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
        d.lottie.setAnimation(stringDecrypt("", 82));
        d.title.setText(stringDecrypt("", 82));
        d.subTitle.setText(stringDecrypt("", 82) + data.get(stringDecrypt("", 82)) + stringDecrypt("", 82));
        d.button1.setText(stringDecrypt("", 82));
        d.button2.setText(stringDecrypt("", 82));
        d.button1.setOnClickListener(new DialogClickListener2(alertDialog, 0));
        d.button2.setOnClickListener(v1 -> {
            alertDialog.dismiss();
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            ArrayList<HashMap<String, Object>> lists = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            // The stored entry and the adapter entry are removed by the same index, which assumes
            // both are in the same order.
            lists.remove(pos);
            adapter.removeData(pos);
            context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).edit().putString(stringDecrypt("", 82), new Gson().toJson(lists)).apply();
            Toast.makeText(context, stringDecrypt("", 82), Toast.LENGTH_SHORT).show();
        });
    }
    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(final String str, final int num) {
        try {
            // The key byte here is num ^ 0x1, so 82 gives 0x52 ^ 0x01 = 0x53. The first byte is
            // XORed with 0x2, where HomeOneFragment's version uses 0x61 and 0x72.
            final byte k = (byte) (num ^ 0x1);
            // Two input characters make one byte, so an odd trailing character is dropped.
            final int len = str.length() / 0x2;
            final char[] arr = str.toCharArray();
            final byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                tmp[i] = (byte)(("".indexOf(arr[i * 0x2]) << 0x4) | "".indexOf(arr[i * 0x2 + 0x1]));
            }
            tmp[0] = (byte)(tmp[0] ^ 0x2);
            for (int i = 0x1; i < len; i++) {
                // Each byte depends on the decoded byte before it, so the loop order matters.
                tmp[i] = (byte) (tmp[i - 0x1] ^ tmp[i] ^ k);
            }
            return new String(tmp,"");
        } catch (Exception e) {
            // Any failure, including a null str, is printed, and the method returns an empty
            // string.
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * These static methods forward to the private handlers, so outside classes can trigger
     * dialogs, refreshes and opens while passing the fragment in.
     */
    public static void launchRemoveDialog(
            final HomeThreeFragment fragment,
            FragmentHomeThreeBinding binding,
            View view,
            HashMap<String, Object> data,
            int position
    ) {
        fragment.showRemoveDialog(binding, view, data, position);
    }
    public static void onRefreshLayout(
            final HomeThreeFragment fragment,
            FragmentHomeThreeBinding binding,
            SmartRefreshLayout layout
    ) {
        fragment.handleRefresh(binding, layout);
    }
    public static void dismissDialog(
            AlertDialog dialog,
            View view
    ) {
        closeDialog(dialog, view);
    }
    public static void dispatchItemClick(
            final HomeThreeFragment fragment,
            View view,
            HashMap<String, Object> data,
            int position
    ) {
        fragment.openItem(view, data, position);
    }
    public static void launchDeleteDialog(
            final HomeThreeFragment fragment,
            FragmentHomeThreeBinding binding,
            View view,
            HashMap<String, Object> data,
            int position
    ) {
        fragment.showDeleteDialog(binding, view, data, position);
    }
    public static void dispatchStarClick(
            final HomeThreeFragment fragment,
            View view,
            HashMap<String, Object> data,
            int position
    ) {
        fragment.openStar(view, data, position);
    }
    public static void dismissAlertDialog(
            AlertDialog dialog,
            View view
    ) {
        closeAlertDialog(dialog, view);
    }
}

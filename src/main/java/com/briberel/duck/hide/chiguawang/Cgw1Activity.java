/*
 * Builds a screen of five tabbed lists. At start it styles the bars, requests a list of entries,
 * and for each of the first five entries creates a CgwOneList1Fragment. Each fragment's arguments
 * carry a rounded number from its entry, and the tab titles are collected alongside in the same
 * order. A search action in the toolbar opens an edit dialog; its positive button checks the text
 * and launches CgwSearchActivity with it. Listener classes reach the private handlers and lists
 * through the static methods at the end.
 */
package com.briberel.duck.hide.chiguawang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.activity.ClickDispatchListener;
import com.briberel.duck.activity.ActionClickListener2;
import com.briberel.duck.activity.DialogActionListener;
import com.briberel.duck.activity.DialogShowListener3;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityCgw1Binding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Cgw1Activity extends BaseActivity<ActivityCgw1Binding> {

    /**
     * Parsed entries. They are replaced as a whole in onSuccess and can be read or swapped through
     * getListmap and setListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Tab pages, aligned by index with strings: entry i of each list comes from entry i of
     * listmap.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Settings collect on the ImmersionBar builder and take effect only when init runs at the
        // end.
        var states = ImmersionBar.with(this);
        states.transparentStatusBar();
        states.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        states.statusBarDarkFont(
                this.getResources().getConfiguration().uiMode != 33);
        // Any uiMode other than exactly 33 counts as light, so dark icons are used there.
        states.navigationBarDarkIcon(
                this.getResources().getConfiguration().uiMode != 33);
        states.init();
        // Making the toolbar the action bar is what lets onCreateOptionsMenu place the search item
        // in it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 32));
        binding.ctl.setSubtitle(stringDecrypt("", 32));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(7, this));
        // Both callbacks below dismiss Utils.dialog as their first step, so it closes whether the
        // request succeeds or fails.
        var request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
        request.url = stringDecrypt("", 32);
        request.execute()
                .enqueue(
                        new BodyConverter(2) {
                            @Override
                            public final void onSuccess(Object body) {
                                // The body is assumed to be a String. Unlike onSuccess in the play
                                // handler, nothing here is wrapped in a try.
                                String json = (String) body;
                                Utils.dialog.dismiss();
                                HashMap<String, Object> map =
                                        new Gson().fromJson(
                                                json,
                                                new Cgw1CategoryResponseType()
                                                        .getType());
                                // The nested list arrives as untyped Gson objects, so it is
                                // serialized back to JSON and parsed again with a typed token to
                                // get a list of maps.
                                listmap =
                                        new Gson().fromJson(
                                                new Gson()
                                                        .toJson(map.get(decryptString(""))),
                                                new Cgw1CategoryListType()
                                                        .getType());
                                // Only the first five entries become tabs, so the response must
                                // hold at least five; otherwise listmap.get throws.
                                for (int i = 0; i < 5; i++) {
                                    Bundle bundle = new Bundle();
                                    // Gson reads JSON numbers in an untyped map as Double, so a
                                    // value of 12 arrives as 12.0. Parsing it, Math.round and the
                                    // int cast turn it back into the string "12" for the fragment
                                    // argument.
                                    bundle.putString(
                                            decryptString(""),
                                            String.valueOf(
                                                    (int)
                                                            Math.round(
                                                                    Double.parseDouble(
                                                                            String.valueOf(
                                                                                    listmap.get(i).get(decryptString("")))))));
                                    CgwOneList1Fragment fragment = new CgwOneList1Fragment();
                                    fragment.setArguments(bundle);
                                    fragments.add(fragment);
                                    // Adding the title in the same pass keeps tab i labelled by
                                    // entry i.
                                    strings.add(String.valueOf(listmap.get(i).get(decryptString(""))));
                                }
                                ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
                                // ViewPager2 keeps up to three pages on each side of the current
                                // one alive, so moving among the five tabs seldom recreates a
                                // list.
                                binding.viewPager.setOffscreenPageLimit(3);
                                binding.viewPager.setAdapter(adapter);
                                // attach keeps the tab row and the pager in step. How each tab is
                                // set up is left to the callback object built here with the value
                                // 18.
                                new TabLayoutMediator(
                                        binding.tab,
                                        binding.viewPager,
                                        new androidx.activity.result.ListTabRefreshCallbackHub(18, new Cgw1TabTitleHost(Cgw1Activity.this)))
                                        .attach();
                            }

                            // Same pair-to-byte scheme as stringDecrypt, but 7 is XORed into the
                            // first byte and 5 is the chaining key: each later byte is XORed with
                            // the converted byte before it and 5. Failures are printed and return
                            // an empty string.
                            public static String decryptString(String encryptedString) {
                                try {
                                    int len = encryptedString.length() / 2;
                                    byte[] decryptedBytes = new byte[len];
                                    char[] charArray = encryptedString.toCharArray();
                                    for (int i = 0; i < len; i++) {
                                        decryptedBytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                                    }
                                    byte key = (byte) 5;
                                    decryptedBytes[0] ^= 7;
                                    for (int i = 1; i < len; i++) {
                                        decryptedBytes[i] ^= decryptedBytes[i - 1] ^ key;
                                    }
                                    return new String(decryptedBytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            // On failure only Utils.dialog is closed; no fragments or tabs are
                            // created.
                            @Override
                            public final void onError(Exception e) {
                                Utils.dialog.dismiss();
                            }
                        });
    }

    /**
     * The toolbar's back arrow acts like the system back button.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSearchClick(DialogEditBinding dialogbinding, AlertDialog dialog, View v) {
        // 检查是否为空
        if (TextUtils.isEmpty(dialogbinding.textInputEditText.getText())) {
            // 显示错误信息
            dialogbinding.textInputLayout.setError(stringDecrypt("", 32));
            // Only the else branch dismisses the dialog, so empty input leaves it open with the
            // error showing.
            dialogbinding.textInputLayout.setErrorEnabled(true);
            // 不为空
        } else {
            // 关闭对话框
            dialog.dismiss();
            // 跳转并传值
            context.startActivity(
                    new Intent(
                            context,
                            CgwSearchActivity.class)
                            .putExtra(stringDecrypt("", 32), String.valueOf(dialogbinding.textInputEditText.getText())));
        }
    }

    /**
     * Needs nothing from the activity, so it is static.
     */
    private static void onDismissClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Called from the dialog's show listener because getButton gives the buttons only after the
     * dialog is shown. Listeners set here replace the builder's null ones, so the positive button
     * no longer closes the dialog by itself and onSearchClick decides.
     */
    private void onDialogShow(AlertDialog dialog, DialogEditBinding binding, DialogInterface dia) {
        // 确认
        var positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // 取消
        var negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new ActionClickListener2(this, binding, dialog));
        negativeButton.setOnClickListener(new DialogActionListener(dialog, 4));
    }

    /**
     * Converts pairs of characters into bytes: each character's index in the lookup string gives
     * four bits, and the first character of a pair gives the high four. The key is keySeed XOR
     * 0x3a, so the seed 32 used throughout gives 0x1a. Byte 0 is XORed with 0x35, and each later
     * byte with the converted byte before it and the key. A trailing odd character is ignored, and
     * any exception yields an empty string.
     */
    @SuppressWarnings("SameParameterValue")
    public static String stringDecrypt(String encryptedString, int keySeed) {
        try {
            int len = encryptedString.length() / 2;
            byte[] decryptedBytes = new byte[len];
            char[] charArray = encryptedString.toCharArray();
            for (int i = 0; i < len; i++) {
                decryptedBytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }
            byte key = (byte) (keySeed ^ 0x3a);
            decryptedBytes[0] ^= 0x35;
            for (int i = 1; i < len; i++) {
                decryptedBytes[i] ^= decryptedBytes[i - 1] ^ key;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes
    public static void dispatchSearchClick(Cgw1Activity activity, DialogEditBinding binding, AlertDialog dialog, View view) {
        // Forwards its arguments, in the same order, to the private onSearchClick.
        activity.onSearchClick(binding, dialog, view);
    }

    /**
     * Returns the activity's own list rather than a copy.
     */
    public static ArrayList<Fragment> getFragments(Cgw1Activity activity) {
        return activity.fragments;
    }

    /**
     * Lets the show listener reach the private onDialogShow with the dialog, binding and
     * interface.
     */
    public static void dispatchDialogShow(Cgw1Activity activity, AlertDialog dialog, DialogEditBinding binding,
            DialogInterface dia) {
        activity.onDialogShow(dialog, binding, dia);
    }

    public static ArrayList<HashMap<String, Object>> getListmap(Cgw1Activity activity) {
        return activity.listmap;
    }

    /**
     * Only swaps the field; tabs already built from the old list are left as they are.
     */
    public static void setListmap(Cgw1Activity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }

    /**
     * Forwards toolbar navigation clicks to onBackClick.
     */
    public static void dispatchBackClick(Cgw1Activity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Tab titles in tab order. getTitles returns this same list.
     */
    public static ArrayList<String> getStrings(Cgw1Activity activity) {
        return activity.strings;
    }

    public static void dispatchDismissClick(AlertDialog dialog, View view) {
        onDismissClick(dialog, view);
    }

    /**
     * Adds a single item with id 0, always shown as an icon in the toolbar; onOptionsItemSelected
     * handles that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 32))
                .setIcon(R.drawable.ic_search_black_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only id 0 opens the search dialog. Every item, handled or not, is still passed to the
        // superclass.
        switch (item.getItemId()) {
            case 0:
                // 获取自定义视图
                DialogEditBinding dialogbinding = DialogEditBinding.inflate(LayoutInflater.from(context));
                // 创建对话框
                AlertDialog dialog =
                        new MaterialAlertDialogBuilder(context)
                                .setTitle(stringDecrypt("", 32))
                                .setMessage(stringDecrypt("", 32))
                                .setView(dialogbinding.getRoot())
                                .setPositiveButton(stringDecrypt("", 32), null)
                                .setNegativeButton(stringDecrypt("", 32), null)
                                .create();
                // The show listener is set before show so that it runs on this first display, when
                // the buttons can be fetched.
                dialog.setOnShowListener(new DialogShowListener3(this, dialog, dialogbinding, 4));
                dialog.show();
                dialogbinding.textInputEditText.addTextChangedListener(new Cgw1EditErrorClearWatcher(dialogbinding));
                dialogbinding.textInputLayout.setHint(stringDecrypt("", 32));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the same list object as getStrings.
     */
    public static ArrayList<String> getTitles(Cgw1Activity activity) {
        return activity.strings;
    }

    /**
     * Does the same as dispatchBackClick.
     */
    public static void onViewClick(Cgw1Activity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * Does the same forwarding as dispatchDialogShow.
     */
    public static void onEditDialogShow(Cgw1Activity activity, AlertDialog dialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        activity.onDialogShow(dialog, binding, dialogInterface);
    }

    /**
     * Runs onSearchClick, which checks the text, closes the dialog and launches the search screen,
     * just as dispatchSearchClick does.
     */
    public static void saveEditedText(Cgw1Activity activity, DialogEditBinding binding, AlertDialog dialog, View view) {
        activity.onSearchClick(binding, dialog, view);
    }

    /**
     * Same as dispatchDismissClick: closes the given dialog.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        onDismissClick(dialog, v);
    }
}

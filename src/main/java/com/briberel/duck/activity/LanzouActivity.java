/*
 * Keeps a user-editable list of entries, each a map of string fields, and shows each entry as a
 * tab over a ViewPager2. initActivity reads the list as JSON from SharedPreferences into the
 * static lanzou list and builds one AppListFragment and one tab title per entry. The options menu
 * opens an add dialog whose positive button appends an entry, and a long press on a tab offers to
 * delete it. lanzou, titles and mFragments stay index-aligned, and every add or delete writes the
 * whole list back as JSON to the same preferences file and key it was read from.
 */
package com.briberel.duck.activity;
import com.google.android.material.tabs.TabLayout;
import android.content.DialogInterface;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.LanZouViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLanzou1Binding;
import com.briberel.duck.databinding.DialogAddLanzouBinding;
import com.briberel.duck.fragment.AppListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen whose tabs mirror the stored entries; the "card" view replaces the tabs whenever the list
 * is empty.
 */
public class LanzouActivity extends BaseActivity<ActivityLanzou1Binding> {
    /**
     * Static, so it outlives this activity instance, and each initActivity call replaces it with
     * the stored list; index i here matches titles and mFragments.
     */
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private LanZouViewPager2Adapter mAdapter;
    private List<String> titles = new ArrayList<>();

    /**
     * Sets up the bars and toolbar, then loads the stored entries and builds the tabs and pages
     * from them.
     */
    @Override
    @SuppressLint("NewApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("",119));
        binding.ctl.setSubtitle(stringDecrypt("",119));

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed()
        );

        try {
            // Malformed JSON throws JsonSyntaxException, and a null result makes lanzou.isEmpty()
            // throw NullPointerException; both are caught below, which skips the rest of the tab
            // setup.
            lanzou = new Gson().fromJson(getSharedPreferences(stringDecrypt("",119), MODE_PRIVATE).getString(stringDecrypt("",119), stringDecrypt("",119)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            if (lanzou.isEmpty()) {
                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                binding.tabs.setVisibility(View.GONE);
                binding.card.setVisibility(View.VISIBLE);
            } else {
                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                binding.tabs.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.GONE);
                // The page limit equals the entry count, so with 3 entries all 3 fragments are
                // kept alive while swiping.
                binding.viewpager.setOffscreenPageLimit(lanzou.size());
            }

            // One stored field becomes the fragment's argument and another becomes the tab title,
            // in list order.
            for (int i = 0; i < lanzou.size(); i++) {
                mFragments.add(new AppListFragment(String.valueOf(lanzou.get(i).get(stringDecrypt("",119)))));
                titles.add(String.valueOf(lanzou.get(i).get(stringDecrypt("",119))));
            }
            mAdapter = new LanZouViewPager2Adapter((FragmentActivity) context, mFragments);

            binding.viewpager.setAdapter(mAdapter);

            // 使用TabLayoutMediator关联TabLayout与ViewPager2
            TabLayoutMediator linker = new TabLayoutMediator(binding.tabs, binding.viewpager, this::configureTab);
            // Attaching makes the mediator call configureTab once for each adapter position.
            linker.attach();

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks to open the add dialog.
        menu.add(0, 0, 0, stringDecrypt("",119)).setIcon(R.drawable.add_r).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            DialogAddLanzouBinding inflate = DialogAddLanzouBinding.inflate(LayoutInflater.from(context));
            AlertDialog add = new MaterialAlertDialogBuilder(context)
                    .setTitle(stringDecrypt("",119))
                    .setMessage(stringDecrypt("",119))
                    .setView(inflate.getRoot())
                    .setPositiveButton(stringDecrypt("",119), null)
                    .setNegativeButton(stringDecrypt("",119), null)
                    .setNeutralButton(stringDecrypt("",119), null)
                    .create();
            // Buttons are rewired in the show listener because getButton only returns them once
            // the dialog is showing; this also lets an invalid entry keep the dialog open.
            add.setOnShowListener(dialog -> onAddLanzouConfirm(this, add, inflate, dialog));
            add.show();
        }

        return super.onOptionsItemSelected(item);
    }

    // 解码混淆的字符串
    public static String stringDecrypt(String string, int key) {
        // Each pair of characters becomes one byte, and each decoded byte after the first depends
        // on the one before it.
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                // The first character's index in the lookup string gives the high four bits and
                // the second's gives the low four.
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // k comes from the key; for 119 (0x77) it is 0x4a ^ 0x77 = 0x3d.
            byte k = (byte) (0x4a ^ key);
            byte temp = (byte) (bytes[0] ^ 0x20);
            bytes[0] = temp;
            // Each output byte is the previous output byte XOR the input byte XOR k, so bytes must
            // be decoded strictly left to right.
            for (int i = 1; i < length; ++i) {
                temp = (byte) (temp ^ bytes[i] ^ k);
                bytes[i] = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding threw; the trace is printed and an empty string is returned.
        return "";
    }

    /**
     * The clicked view is ignored; it only matches the click-listener signature.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void addLanzou(DialogAddLanzouBinding inflate, AlertDialog add, View v) {
                    // Both fields are required; otherwise a toast is shown and the dialog stays
                    // open.
                    if (TextUtils.isEmpty(inflate.textInputEditText1.getText()) || TextUtils.isEmpty(inflate.textInputEditText2.getText())) {
                        Toast.makeText(context, stringDecrypt("",119), Toast.LENGTH_SHORT).show();
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("",119), String.valueOf(inflate.textInputEditText1.getText()));
                        map.put(stringDecrypt("",119), String.valueOf(inflate.textInputEditText2.getText()));
                        lanzou.add(map);
                        // The whole list is rewritten after each addition, so storage always holds
                        // every entry.
                        getSharedPreferences(stringDecrypt("",119), MODE_PRIVATE).edit().putString(stringDecrypt("",119), new Gson().toJson(lanzou)).apply();
                        TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                        binding.tabs.setVisibility(View.VISIBLE);
                        binding.card.setVisibility(View.GONE);
                        // The first field becomes the title and the second the fragment argument,
                        // appended at the same index as the new map in lanzou.
                        titles.add(String.valueOf(inflate.textInputEditText1.getText()));
                        mFragments.add(new AppListFragment(String.valueOf(inflate.textInputEditText2.getText())));
                        // The new page is at the last index; after a third entry that is position
                        // 2.
                        mAdapter.notifyItemInserted(mFragments.size() - 1);
                        binding.viewpager.setOffscreenPageLimit(mFragments.size());
                        // Jumps to the newly added tab.
                        binding.viewpager.setCurrentItem(mFragments.size() - 1);
                        add.dismiss();
                    }
                }

    /**
     * Runs when the add dialog is shown, giving each of the three buttons its own click handler.
     */
    private void setupAddDialog(AlertDialog add, DialogAddLanzouBinding inflate, DialogInterface dialog) {
                View okAdd = add.getButton(AlertDialog.BUTTON_POSITIVE);
                View noAdd = add.getButton(AlertDialog.BUTTON_NEGATIVE);
                View neAdd = add.getButton(AlertDialog.BUTTON_NEUTRAL);
                okAdd.setOnClickListener(v -> onAddDialogClick(this, inflate, add, v));
                noAdd.setOnClickListener(v -> dismissDialog(add, v));
                // Starts an intent whose action and data come from stringDecrypt; any failure to
                // start it is caught and printed.
                neAdd.setOnClickListener(v -> {
                    try {
                        Intent lanUrl = new Intent();
                        lanUrl.setAction(stringDecrypt("",119));
                        lanUrl.setData(Uri.parse(stringDecrypt("",119)));
                        context.startActivity(lanUrl);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

    /**
     * Static bridge so the lambda can call the private addLanzou.
     */
    public static void onAddDialogClick(LanzouActivity activity, DialogAddLanzouBinding inflate, AlertDialog add, View v) {
        activity.addLanzou(inflate, add, v);
    }

    /**
     * Static bridge from the show listener to the private setupAddDialog.
     */
    public static void onAddLanzouConfirm(LanzouActivity activity, AlertDialog add, DialogAddLanzouBinding inflate, DialogInterface dialog) {
        activity.setupAddDialog(add, inflate, dialog);
    }

    public static void onLanzouClick(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    /**
     * Gives tab i its title from titles and a long-press handler that asks before deleting entry
     * i.
     */
    private void configureTab(TabLayout.Tab tab, int i) {
                tab.setText(titles.get(i));
                // Clears the tab's tooltip text.
                tab.view.setTooltipText(null);
                tab.view.setOnLongClickListener(v -> {
                    AlertDialog delete = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(stringDecrypt("",119), null)
                            .setNegativeButton(stringDecrypt("",119), null)
                            .create();
                    delete.setTitle(stringDecrypt("",119));
                    delete.setMessage(stringDecrypt("",119) + tab.getText() + stringDecrypt("",119));
                    delete.setOnShowListener(deleteDialog -> {
                        View okDelete = delete.getButton(AlertDialog.BUTTON_POSITIVE);
                        View noDelete = delete.getButton(AlertDialog.BUTTON_NEGATIVE);
                        okDelete.setOnClickListener(okDeleteView -> {
                            delete.dismiss();
                            // The same index i is removed from lanzou, titles, mFragments and the
                            // tab strip so the lists stay aligned.
                            lanzou.remove(i);
                            titles.remove(i);
                            mFragments.remove(i);
                            binding.tabs.removeTabAt(i);

                            // Tells the adapter page i is gone so ViewPager2 drops that fragment.
                            mAdapter.notifyItemRemoved(i);

                            // Shows the tabs while entries remain and the card once the last one
                            // is deleted.
                            if (!lanzou.isEmpty()) {
                                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                                binding.tabs.setVisibility(View.VISIBLE);
                                binding.card.setVisibility(View.GONE);
                                binding.viewpager.setOffscreenPageLimit(lanzou.size());
                            } else {
                                TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition());
                                binding.tabs.setVisibility(View.GONE);
                                binding.card.setVisibility(View.VISIBLE);
                            }

                            // Persists the shortened list under the same key the screen loads
                            // from.
                            getSharedPreferences(stringDecrypt("",119), MODE_PRIVATE).edit().putString(stringDecrypt("",119), new Gson().toJson(lanzou)).apply();
                            Toast.makeText(context, stringDecrypt("",119), Toast.LENGTH_SHORT).show();
                        });
                        noDelete.setOnClickListener(noDeleteView -> dismissDialog(delete, noDeleteView));
                    });
                    delete.show();
                    // Returning false reports the long click as not consumed.
                    return false;
                });
            }

    /**
     * Static bridge to the private configureTab, taking the tab and its position.
     */
    public static void runTabConfigure(LanzouActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }
}

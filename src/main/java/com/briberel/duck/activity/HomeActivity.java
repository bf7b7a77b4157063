/*
 * Builds the main screen: a pager of fragment pages that cannot be swiped, driven by a bottom
 * navigation bar and a side drawer whose checked items follow each other. During setup it sends an
 * asynchronous request; the JSON reply is unwrapped through three nested maps into the shared
 * static task map, and it may add a fourth page and tab. It also checks one permission so it can
 * create folders under external storage, and it compares remote config values with the installed
 * version name to decide whether to show a dialog with up to three link buttons. The static
 * methods at the end forward to the private handlers, and two decode helpers turn hex text into
 * bytes chained by XOR.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ImageDiskCacheClearRunnable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityHomeBinding;
import com.briberel.duck.databinding.DialogTaskBinding;
import com.briberel.duck.fragment.HomeOneFragment;
import com.briberel.duck.fragment.HomeThreeFragment;
import com.briberel.duck.fragment.HomeTwoFragment;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.HttpRequest;
import permission.PermissionChecker;
import permission.PermissionRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.MenuItem;
import java.util.Objects;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * Holds the pages in pager order. The task callback appends to this list and then reports an
     * insertion at index 3, the slot after the three fixed pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by every instance, because it is static. The network callback replaces it as a whole.
     * If the request fails or parsing throws before the assignment, it keeps its earlier value,
     * which is an empty map on the first run.
     */
    public static HashMap<String, Object> task = new HashMap<>();
    /**
     * Taken from FirstActivity when this object is constructed, before initActivity runs. Every
     * config.get below reads this same map.
     */
    public HashMap<String, Object> config = FirstActivity.config1;

    /**
     * Exposes the inherited view binding so code outside the activity can reach its views.
     */
    public ActivityHomeBinding getBinding() {
        return binding;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Uses a transparent status bar. Dark status-bar text and dark navigation icons are chosen
        // for every uiMode value except 33. init() applies the settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The three fixed pages sit at indices 0, 1 and 2.
        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        // The offscreen limit equals the page count, so all pages stay created. Turning off user
        // input means only menu selections can change the page.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(viewPager2Adapter);
        binding.viewPager.setUserInputEnabled(false);
        // Bottom tabs switch the page and keep the drawer selection in sync
        binding.bottomNavigationView.setOnItemSelectedListener(this::onBottomNavItemSelected);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 37);
        // The callback runs after the reply arrives, usually after the rest of initActivity has
        // finished. By then the drawer, permission and update logic have already run.
        httpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String value = (String) o;
                try {
                    // The top-level JSON becomes a map. Each of the next two levels is serialized
                    // back to JSON and parsed again, which turns the nested value into a HashMap
                    // of its own. If a key is missing, get returns null and a later step throws
                    // NullPointerException.
                    HashMap<String, Object> result = new Gson().fromJson(value, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    result = new Gson().fromJson(new Gson().toJson(result.get(decodeLocalString(""))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    result = new Gson().fromJson(new Gson().toJson(result.get(decodeLocalString(""))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The innermost value goes through String.valueOf and is parsed again. It is
                    // therefore expected to be JSON text, not an object.
                    task = new Gson().fromJson(String.valueOf(result.get(decodeLocalString(""))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The extra tab appears only if a file exists at the app's files directory
                    // plus a path segment plus the task value. Its item id 1602965165 is the one
                    // onBottomNavItemSelected checks, and order 0 places it among the menu items.
                    if (FileUtils.isFile2(context.getFilesDir() + decodeLocalString("") + task.get(decodeLocalString("")))) {
                        fragments.add(new HomeThreeFragment());
                        if (binding.viewPager.getAdapter() != null) {
                            Objects.requireNonNull(binding.viewPager.getAdapter()).notifyItemInserted(3);
                        }
                        binding.bottomNavigationView.getMenu().add(Menu.NONE, 1602965165, 0, decodeLocalString("")).setIcon(R.drawable.tip);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the screen stays as it was built.
            @Override
            public final void onError(Exception e) {
            }

            // Reads each pair of hex characters as one byte, looking up each character's position
            // in a fixed alphabet string. The first byte is XORed with 0x25. Each later byte is
            // XORed with the already decoded byte before it and with 81 (0x51). For example, 0x41
            // and 0x10 give 0x64, then 0x10^0x64^0x51 = 0x25. If the length is odd, the last
            // character is dropped. Any exception is logged, and the method returns an empty
            // string.
            public static String decodeLocalString(String local) {
                try {
                    int length = local.length() / 2;
                    final char[] hexChars = local.toCharArray();
                    byte[] data = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int high = "".indexOf(hexChars[i * 2]) << 4;
                        int low = "".indexOf(hexChars[i * 2 + 1]);
                        data[i] = (byte) (high | low);
                    }
                    int key = 81;
                    data[0] = (byte) (data[0] ^ 0x25);
                    for (int i = 1; i < data.length; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                    }
                    return new String(data,"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // Starts with the drawer item that matches page 0 already checked.
        binding.drawerRoot.setCheckedItem(2131231340);
        // Drawer entries either select a bottom tab or run an action
        binding.drawerRoot.setNavigationItemSelectedListener(menuItem -> {
            // Only the three items that forward to a bottom tab return true, so only they become
            // checked in the drawer. The action items return false and leave the checked item as
            // it was.
            if (menuItem.getItemId() == 2131231061) {
                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 37), stringDecrypt("", 37)));
                return false;
            } else if (menuItem.getItemId() == 2131231340) {
                // setSelectedItemId calls the bottom listener. That listener moves the pager and
                // checks the matching drawer item again.
                binding.bottomNavigationView.setSelectedItemId(2131231449);
                return true;
            } else if (menuItem.getItemId() == 2131231708) {
                binding.bottomNavigationView.setSelectedItemId(2131231665);
                return true;
            } else if (menuItem.getItemId() == 2131231647) {
                binding.bottomNavigationView.setSelectedItemId(2131230741);
                return true;
            } else if (menuItem.getItemId() == 2131231024) {
                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 37), stringDecrypt("", 37)));
            } else if (menuItem.getItemId() == 2131231729) {
                // Shows a confirm dialog whose text comes from config. If the key is missing,
                // String.valueOf turns null into the text "null".
                Utils.showConfirmDialog(context, stringDecrypt("", 37), String.valueOf(config.get(stringDecrypt("", 37))));
            } else if (menuItem.getItemId() == 2131231484) {
                // Runs the runnable on a new background thread so the work stays off the main
                // thread.
                new Thread(new ImageDiskCacheClearRunnable(9, context)).start();
            } else if (menuItem.getItemId() == 2131231646) {
                // There are six fixed choices. The dialog preselects the index saved in
                // preferences, defaulting to 0. On confirm, the label and the index are stored as
                // two preference entries, each written with apply().
                CharSequence[] items = new CharSequence[]{stringDecrypt("", 37), stringDecrypt("", 37), stringDecrypt("", 37), stringDecrypt("", 37), stringDecrypt("", 37), stringDecrypt("", 37)};
                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 37), (dialogInterface, i) -> {
                    int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    // getCheckedItemPosition returns -1 when nothing is checked. In that case the
                    // confirm does nothing.
                    if (checked != -1) {
                        getSharedPreferences(stringDecrypt("", 37), MODE_PRIVATE).edit().putString(stringDecrypt("", 37), String.valueOf(items[checked])).apply();
                        getSharedPreferences(stringDecrypt("", 37), MODE_PRIVATE).edit().putInt(stringDecrypt("", 37), checked).apply();
                        // Below Android 12, and when the process uid is an application uid, the
                        // activity saves its state, finishes itself and starts MainActivity with a
                        // fade. In any other case, or if that path throws, recreate() rebuilds
                        // this activity instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Process.isApplicationUid(Process.myUid())) {
                            try {
                                Bundle outState = new Bundle();
                                onSaveInstanceState(outState);
                                finish();
                                Intent i2 = new Intent(context, MainActivity.class);
                                startActivity(i2, outState);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                return;
                            } catch (Throwable ignored) {
                            }
                        }
                        recreate();
                    }
                }).setNegativeButton(stringDecrypt("", 37), null).setSingleChoiceItems(items, getSharedPreferences(stringDecrypt("", 37), MODE_PRIVATE).getInt(stringDecrypt("", 37), 0), null).create();
                dialog.setTitle(stringDecrypt("", 37));
                dialog.show();
            }
            return false;
        });
        // With the permission already granted, it creates four folders under the external storage
        // path, each built from a prefix, the app name and a suffix. Without it, it shows the
        // explanation dialog first.
        if (checkPermission()) {
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
        } else {
            getPermission();
        }
        // The dialog shows if either of two config values differs from its expected text. If
        // getVersionName returned null, the second comparison fails and the dialog shows.
        if (!String.valueOf(config.get(stringDecrypt("", 37))).equals(stringDecrypt("", 37)) || !String.valueOf(config.get(stringDecrypt("", 37))).equals(getVersionName(context))) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(config.get(stringDecrypt("", 37)))).setMessage(String.valueOf(config.get(stringDecrypt("", 37)))).setPositiveButton(String.valueOf(config.get(stringDecrypt("", 37))), null).setNegativeButton(String.valueOf(config.get(stringDecrypt("", 37))), null).setNeutralButton(String.valueOf(config.get(stringDecrypt("", 37))), null).create();
            // The buttons only exist once the dialog is shown, so they are wired here. A button is
            // hidden only when its config text is empty. A missing key becomes "null", which is
            // not empty. Replacing each click listener also replaces the default auto-dismiss, so
            // the dialog stays open after a successful launch.
            dialog.setOnShowListener(dialogInterface -> {
                Button cancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button update = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 37))))) {
                    cancel.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 37))))) {
                    no.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 37))))) {
                    update.setVisibility(View.GONE);
                }
                // The positive button calls openConfigUrl, the negative calls openConfigUrlAlt and
                // the neutral calls openConfigUrlThird.
                cancel.setOnClickListener(v -> {
                    openConfigUrl(dialog, v);
                });
                no.setOnClickListener(v -> {
                    openConfigUrlAlt(dialog, v);
                });
                update.setOnClickListener(v -> {
                    openConfigUrlThird(dialog, v);
                });
            });
            dialog.show();
            // The dialog can be dismissed with back or an outside tap unless the config value
            // equals the compared text. This is set after show().
            dialog.setCancelable(!String.valueOf(config.get(stringDecrypt("", 37))).equals(stringDecrypt("", 37)));
        }
    }

    /**
     * Checks one permission name through PermissionChecker. The result decides between creating
     * the folders and asking the user.
     */
    private boolean checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 37));
        return PermissionChecker.check(this, permissions);
    }

    /**
     * Shows an explanation dialog first. The positive button leads to the system request, and the
     * negative button only closes the dialog.
     */
    private void getPermission() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 37), null).setNegativeButton(stringDecrypt("", 37), null).create();
        dialog.setTitle(stringDecrypt("", 37));
        dialog.setMessage(stringDecrypt("", 37));
        dialog.setOnShowListener(dialogInterface -> {
            Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            ok.setOnClickListener(v -> {
                        requestPermission(dialog, v);
                    }
            );
            no.setOnClickListener(v -> dismissDialog(dialog, v));
        });
        dialog.show();
    }

    /**
     * Closes the explanation dialog before requesting the single permission. The outcome goes to
     * onPermissionResult.
     */
    private void requestPermission(AlertDialog dialog, View v) {
        dialog.dismiss();
        PermissionRequester permissionRequester = new PermissionRequester(context);
        permissionRequester.permission(stringDecrypt("", 37));
        permissionRequester.request(this::onPermissionResult);
    }

    /**
     * Returns the installed versionName. If the package lookup throws, it logs the error and
     * returns null.
     */
    private String getVersionName(@NonNull Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * When everything is granted, it shows a toast and creates the same four folders as
     * initActivity. Otherwise it shows a different toast and creates nothing.
     */
    private void onPermissionResult(List<String> success, boolean allGranted) {
        if (allGranted) {
            Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37));
        } else {
            Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used as the negative button handler of the permission dialog.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds an intent from an action and a URI read from config, then starts it. A launch
     * failure, such as no matching activity, is logged and closes the dialog. On success the
     * dialog stays open. The same pattern repeats in the two methods below, each with its own
     * config key.
     */
    private void openConfigUrlThird(AlertDialog dialog, View v) {
        try {
            startActivity(new Intent().setAction(stringDecrypt("", 37)).setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 37))))));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    private void openConfigUrl(AlertDialog dialog, View v) {
        try {
            startActivity(new Intent().setAction(stringDecrypt("", 37)).setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 37))))));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    private void openConfigUrlAlt(AlertDialog dialog, View v) {
        try {
            startActivity(new Intent().setAction(stringDecrypt("", 37)).setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 37))))));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Finishes this activity and every activity below it in the same task, without calling super.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * 混淆处理
     */
    public static String stringDecrypt(String val, int keyc) {
        // Uses the same hex step as decodeLocalString. The key is keyc ^ 0x6f cut to one byte, so
        // 37 (0x25) gives 0x4a. The first byte is XORed with the byte of "f" (0x66). Each later
        // byte is XORed with the decoded byte before it and with the key. For example, 0x70 and
        // 0x20 give 0x16, then 0x20^0x16^0x4a = 0x7c. On any exception the method returns an empty
        // string.
        try {
            int len = val.length() / 2;
            final char[] hexChar = val.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                bs[i] = (byte) (("".indexOf(hexChar[i * 2]) << 4) | "".indexOf(hexChar[i * 2 + 1]));
            }
            byte toKey = (byte) (keyc ^ 0x6f);
            bs[0] = (byte) (bs[0] ^ "f".getBytes()[0]);
            for (int i = 1; i < bs.length; i++) {
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ toKey);
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returning true makes the tapped item the selected tab. Returning false keeps the previous
     * tab selected.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
            if (item.getItemId() == 1602965165) {
                // Task tab, added at runtime; shows a dialog while the task file is missing
                if (FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 37) + task.get(stringDecrypt("", 37)))) {
                    binding.viewPager.setCurrentItem(3);
                    return true;
                }
                // The dialog's view is inflated from its own binding. The first button only closes
                // it. The second closes it and opens the browser with the task value as an extra.
                DialogTaskBinding dialogTaskBinding = DialogTaskBinding.inflate(LayoutInflater.from(context));
                final AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogTaskBinding.getRoot()).create();
                dialog.show();
                dialogTaskBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
                dialogTaskBinding.lottie.setAnimation(Utils.decodeString(""));
                dialogTaskBinding.button1.setOnClickListener(v -> dialog.dismiss());
                dialogTaskBinding.button2.setOnClickListener(v -> {
                    dialog.dismiss();
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra(stringDecrypt("", 37), String.valueOf(task.get(stringDecrypt("", 37))));
                    startActivity(intent);
                });
                return false;
            } else if (item.getItemId() == 2131230741) {
                // Each fixed tab sets its page index and checks its drawer partner: this one gives
                // page 2, and the two below give pages 0 and 1.
                binding.viewPager.setCurrentItem(2);
                binding.drawerRoot.setCheckedItem(2131231647);
                return true;
            } else if (item.getItemId() == 2131231449) {
                binding.viewPager.setCurrentItem(0);
                binding.drawerRoot.setCheckedItem(2131231340);
                return true;
            } else if (item.getItemId() == 2131231665) {
                binding.viewPager.setCurrentItem(1);
                binding.drawerRoot.setCheckedItem(2131231708);
                return true;
            }
            // Unknown item ids change nothing.
            return false;
        }

    /**
     * These static forwarders let code that holds an instance call its private handlers directly,
     * with the same effects as the instance methods.
     */
    public static boolean handleBottomNavItemSelected(HomeActivity activity, MenuItem item) {
        return activity.onBottomNavItemSelected(item);
    }

    public static void onPermissionDialogConfirmed(HomeActivity activity, AlertDialog dialog, View v) {
        activity.requestPermission(dialog, v);
    }

    public static void openConfigUrlAlt(HomeActivity activity, AlertDialog dialog, View v) {
        activity.openConfigUrlAlt(dialog, v);
    }

    public static void onDialogButtonClick(HomeActivity activity, AlertDialog dialog, View v) {
        activity.openConfigUrl(dialog, v);
    }

    public static void onPermissionResult(HomeActivity activity, List<String> success, boolean allGranted) {
        activity.onPermissionResult(success, allGranted);
    }
}

/*
 * Lists the installed packages, which are loaded on a background thread and sorted by label, under
 * three tabs: position 0 shows all, 1 non-system and 2 system apps. apps holds the full list,
 * filled once on the UI thread, and showTab and SearchQueryListener build a new adapter from it on
 * each call. The static click handlers at the end all open showActionDialog, whose four choices
 * launch the app, open its settings page, ask to uninstall it or copy its APK through extractApk.
 * extractApk reports its result through showSavedSnackbar.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briberel.duck.adapter.AppManagerAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAppManagerBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.lorvavo.app.R;
import com.lorvavo.app.TaskRunnable;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.dispatch.CallbackDispatcher;
import app.dispatch.CallbackDispatcher2;
import apps.AppInfo;

/** Installed apps (all, user, system) with search; an app can be opened, inspected, uninstalled or saved as APK. */
public class AppManagerActivity extends BaseActivity<ActivityAppManagerBinding> {
    /**
     * Full, unfiltered list. It is final, so loading clears and refills it instead of replacing
     * it, and it is only written inside runOnUiThread.
     */
    private final ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * A single listener instance serves every query.
     */
    private final SearchQueryListener searchListener = new SearchQueryListener(this);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // light is true for every uiMode value except 33, and it selects dark bar text and icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 70));
        binding.ctl.setSubtitle(stringDecrypt("", 70));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(2, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Adds three tabs whose positions 0 to 2 are the filter codes that showTab reads.
        for (int i = 0; i < 3; i++) binding.tabLayout.addTab(binding.tabLayout.newTab().setText(stringDecrypt("", 71 + i)));
        // Only a selection rebuilds the list; unselecting or reselecting a tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.searchView.setOnQueryTextListener(searchListener);
        // The dialog stays open until the loaded list has been handed back below.
        Utils.showLoadingDialog(context);
        // Package queries and icon loading run off the UI thread; only the copy into apps and the
        // redraw run on it.
        new Thread(() -> {
            ArrayList<AppInfo> loaded = loadApps();
            runOnUiThread(() -> {
                Utils.dialog.dismiss();
                apps.clear();
                apps.addAll(loaded);
                // Redraws whichever tab is selected by the time loading finishes.
                showTab(binding.tabLayout.getSelectedTabPosition());
            });
        }).start();
    }

    private ArrayList<AppInfo> loadApps() {
        PackageManager pm = getPackageManager();
        ArrayList<AppInfo> list = new ArrayList<>();
        // Flags 0 asks for no extra package details.
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped because isSystem and extractApk both
            // read it.
            if (pkg.applicationInfo == null) continue;
            AppInfo info = new AppInfo();
            info.packageName = pkg.packageName;
            info.versionName = pkg.versionName;
            info.applicationInfo = pkg.applicationInfo;
            info.appName = String.valueOf(pkg.applicationInfo.loadLabel(pm));
            info.icon = pkg.applicationInfo.loadIcon(pm);
            list.add(info);
        }
        // The sort ignores case, so "alpha" comes before "Beta".
        list.sort((a, b) -> a.appName.compareToIgnoreCase(b.appName));
        return list;
    }

    private static boolean isSystem(AppInfo app) {
        // An app counts as system when the FLAG_SYSTEM bit is set in its flags.
        return (app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private void showTab(int tab) {
        ArrayList<AppInfo> shown = new ArrayList<>();
        // Tab 0, or -1 when no tab is selected, keeps every app. Otherwise an app is kept when
        // (tab == 2) equals isSystem: a system app on tab 1 gives false == true and is dropped,
        // and any tab above 2 filters like tab 1.
        for (AppInfo app : apps) if (tab <= 0 || (tab == 2) == isSystem(app)) shown.add(app);
        AppManagerAdapter adapter = new AppManagerAdapter(shown);
        // Each tab gets its own dispatcher built with a different code and this activity.
        if (tab == 1) adapter.setOnItemClickListener(new androidx.activity.result.ListTabRefreshCallbackHub(7, this));
        else if (tab == 2) adapter.setOnItemClickListener(new CallbackDispatcher(4, this));
        else adapter.setOnItemClickListener(new androidx.activity.result.ActivityResultItemClickDispatcher(5, this));
        binding.rv.setAdapter(adapter);
    }

    /** Filters all apps by name or package as the user types. */
    public static final class SearchQueryListener implements SearchView.OnQueryTextListener {
        /**
         * Activity whose apps and list this listener reads and replaces.
         */
        public final AppManagerActivity owner;

        public SearchQueryListener(AppManagerActivity owner) {
            this.owner = owner;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting filters exactly as typing does.
            return onQueryTextChange(query);
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // A null or blank query restores the plain list of the selected tab.
            if (query == null || query.trim().isEmpty()) {
                owner.showTab(owner.binding.tabLayout.getSelectedTabPosition());
                return true;
            }
            // Trimming and lowercasing with Locale.ROOT make the match independent of the device
            // language's case rules.
            String key = query.trim().toLowerCase(Locale.ROOT);
            ArrayList<AppInfo> found = new ArrayList<>();
            // Search covers all apps, whatever tab is selected.
            for (AppInfo app : owner.apps) {
                // Substring match on label or package name: the key "maps" matches a package named
                // "net.demo.maps".
                if (app.appName.toLowerCase(Locale.ROOT).contains(key) || app.packageName.toLowerCase(Locale.ROOT).contains(key)) found.add(app);
            }
            AppManagerAdapter adapter = new AppManagerAdapter(found);
            // Search results get their own dispatcher, separate from the tab listeners.
            adapter.setOnItemClickListener(new CallbackDispatcher2(6, this));
            owner.binding.rv.setAdapter(adapter);
            return true;
        }
    }

    public static void showActionDialog(AppManagerActivity activity, AppInfo app, int position) {
        // The order of the labels matches the branches below: 0 launch, 1 details, 2 uninstall,
        // and any other index copies the APK.
        String[] actions = {stringDecrypt("", 74), stringDecrypt("", 75), stringDecrypt("", 76), stringDecrypt("", 77)};
        new MaterialAlertDialogBuilder(activity.context).setTitle(app.appName).setItems(actions, (dialog, which) -> {
            if (which == 0) {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
                // Packages with no launch intent show a toast instead of starting anything.
                if (launch != null) activity.startActivity(launch);
                else Toast.makeText(activity.context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
            } else if (which == 1) {
                // The "package:" URI names the app for both the settings page and the delete
                // intent.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)));
            } else if (which == 2) {
                activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
            } else {
                activity.extractApk(app);
            }
        }).show();
    }

    /** Copies the app's APK into the app folder, then reports the path on the UI thread. */
    private void extractApk(AppInfo app) {
        Utils.showLoadingDialog(context);
        new Thread(() -> {
            // Target folder is the external storage path, then the app name, then a fixed
            // subfolder.
            File folder = new File(FileUtils.getExternalStoragePath() + File.separator + getString(R.string.app_name)
                    + File.separator + stringDecrypt("", 79));
            // Characters not allowed in file names become "_": label "A/B" with version "1.0"
            // gives "A_B_1.0.apk", and a null versionName gives "..._null.apk".
            File target = new File(folder, app.appName.replaceAll("[\\\\/:*?\"<>|]", "_") + "_" + app.versionName + ".apk");
            // path stays null unless the copy completes, and showSavedSnackbar treats null as
            // failure.
            String path = null;
            try {
                // The result of mkdirs is not checked; if the folder is missing the
                // FileOutputStream throws and path stays null.
                folder.mkdirs();
                // sourceDir is the installed APK file; try-with-resources closes both streams even
                // when a write fails.
                try (InputStream in = new FileInputStream(app.applicationInfo.sourceDir); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    // Copies 64 KiB at a time until read returns -1 at end of file.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                path = target.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted to the UI thread whether or not the copy worked.
            runOnUiThread(new TaskRunnable(1, path, this, app));
        }).start();
    }

    public static void showSavedSnackbar(AppManagerActivity activity, String path, AppInfo app) {
        Utils.dialog.dismiss();
        // A null path shows the failure text, otherwise the success text followed by the path.
        Snackbar.make(activity.binding.getRoot(), path == null ? stringDecrypt("", 80) : stringDecrypt("", 81) + path,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * These click entry points differ only in signature; each opens the same dialog and none uses
     * position.
     */
    public static void onAppItemClick(AppManagerActivity activity, AppInfo app, int position) {
        showActionDialog(activity, app, position);
    }

    public static void onAppItemClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        showActionDialog(activity, app, position);
    }

    public static void onAppClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        showActionDialog(activity, app, position);
    }

    public static void onUserItemClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        showActionDialog(activity, app, position);
    }

    public static void onSystemItemClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        showActionDialog(activity, app, position);
    }

    public static void onNoOpClick(View view) {
    }

    /**
     * Navigation handler that closes the screen.
     */
    public static void onNavigationClick(AppManagerActivity activity, View view) {
        activity.finish();
    }
}

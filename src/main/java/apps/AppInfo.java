package apps;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One installed app: its package info plus the label and icon the launcher shows.
 */
public class AppInfo extends PackageInfo {
    public String appName;
    public Drawable icon;

    public AppInfo() {
    }

    /** Copies info's package fields and loads its label and icon. */
    public AppInfo(PackageInfo info, PackageManager packageManager) {
        this.packageName = info.packageName;
        this.versionName = info.versionName;
        this.firstInstallTime = info.firstInstallTime;
        this.lastUpdateTime = info.lastUpdateTime;
        this.applicationInfo = info.applicationInfo;
        this.setLongVersionCode(info.getLongVersionCode());
        if (info.applicationInfo != null) {
            this.appName = info.applicationInfo.loadLabel(packageManager).toString();
            this.icon = info.applicationInfo.loadIcon(packageManager);
        }
    }
}

// Stand-in for the runtime-permission library's settings-intent helper: a small working
// replacement written from the app's calls.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public final class PermissionIntents {
    private PermissionIntents() {
    }

    /** The settings page where the first special permission of permissions is granted, else the app's details page. */
    public static Intent createSettingsIntent(Context context, List<String> permissions) {
        Uri app = Uri.fromParts("package", context.getPackageName(), null);
        if (permissions != null) {
            for (String permission : permissions) {
                String action = specialAction(permission);
                if (action != null) {
                    return new Intent(action, app);
                }
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
    }

    /** The settings action that grants permission, or null for a permission asked at run time. */
    static String specialAction(String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.ACTION_MANAGE_WRITE_SETTINGS;
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        }
        return null;
    }
}

// Stand-in for the runtime-permission requester library: a small working replacement written
// from the app's calls. Collects permissions, optionally explains them first (setMessage), asks
// for them through the platform (runtime permissions through the activity's result registry;
// overlay, write-settings, all-files and install permissions through their settings pages) and
// reports granted / denied to the callback once the user has answered.
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PermissionRequester {

    /** Result of a request: the granted permissions and whether every asked one is granted. */
    public interface ResultListener {
        void onResult(List<String> granted, boolean allGranted);
    }

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final LinkedHashSet<String> permissions = new LinkedHashSet<>();
    /** Permissions this request has already put to the user. */
    private final LinkedHashSet<String> asked = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String message;
    private PermissionCallback callback;
    private ResultListener resultListener;
    private boolean started;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public PermissionRequester addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionRequester permission(String permission) {
        return addPermission(permission);
    }

    /** Text shown in a dialog before the permissions are asked for; cancelling it denies them. */
    public PermissionRequester setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Sets where the result goes and starts the request if it has not started yet. */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
        start();
    }

    public void setCallback(ResultListener listener) {
        resultListener = listener;
        start();
    }

    public void request(PermissionCallback callback) {
        setCallback(callback);
    }

    public void request(ResultListener listener) {
        setCallback(listener);
    }

    /** Adds permission and starts the request; the result goes to the callback set now or later. */
    public void request(String permission) {
        addPermission(permission);
        start();
    }

    public static boolean isGranted(Context context, String permission) {
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        if (android.Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /** Opens the settings page where permissions can be granted. */
    public static void openPermissionSettings(Activity activity, List<String> permissions) {
        ActivityStarter.start(new ActivityStarter.ContextStarter(activity), PermissionIntents.createSettingsIntent(activity, permissions));
    }

    public static void openSettings(Activity activity, List<String> permissions) {
        openPermissionSettings(activity, permissions);
    }

    /** Lists permissions by their system labels in a dialog whose OK button opens their settings page. */
    public static void showPermissionList(Activity activity, List<String> permissions) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        StringBuilder labels = new StringBuilder();
        for (String permission : permissions) {
            CharSequence label;
            try {
                label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = permission;
            }
            if (labels.length() > 0) {
                labels.append('\n');
            }
            labels.append(label);
        }
        new AlertDialog.Builder(activity)
                .setMessage(labels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openPermissionSettings(activity, permissions))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showRationale(Activity activity, List<String> permissions) {
        showPermissionList(activity, permissions);
    }

    private void start() {
        if (started) {
            return;
        }
        started = true;
        Activity activity = ContextUtils.findActivity(context);
        if (activity != null && !TextUtils.isEmpty(message) && !allGranted()) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> askNext(activity))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish(activity))
                    .setCancelable(false)
                    .show();
        } else {
            askNext(activity);
        }
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the first special permission still missing, then for all missing runtime ones, then reports. */
    private void askNext(Activity activity) {
        if (!(activity instanceof ComponentActivity)) {
            finish(activity);
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        String key = "permission.PermissionRequester#" + NEXT_KEY.getAndIncrement();
        for (String permission : permissions) {
            String action = PermissionIntents.specialAction(permission);
            if (action != null && !isGranted(context, permission) && !asked.contains(permission)) {
                asked.add(permission);
                Intent intent = PermissionIntents.createSettingsIntent(activity, Collections.singletonList(permission));
                AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
                launcher.set(host.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get().unregister();
                    askNext(activity);
                }));
                try {
                    launcher.get().launch(intent);
                } catch (ActivityNotFoundException e) {
                    launcher.get().unregister();
                    askNext(activity);
                }
                return;
            }
        }
        ArrayList<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionIntents.specialAction(permission) == null && !isGranted(context, permission) && !asked.contains(permission)) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            finish(activity);
            return;
        }
        asked.addAll(runtime);
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register(key, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            launcher.get().unregister();
            finish(activity);
        }));
        launcher.get().launch(runtime.toArray(new String[0]));
    }

    /** Reports the state of every asked permission, on the main thread and after the caller's own set-up has run. */
    private void finish(Activity activity) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A runtime permission the system no longer asks about can only be granted in settings.
                if (activity != null && asked.contains(permission) && PermissionIntents.specialAction(permission) == null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        boolean all = !permissions.isEmpty() && denied.isEmpty();
        boolean deniedForGood = never;
        mainHandler.post(() -> {
            if (callback != null) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, all);
                }
                if (!all) {
                    callback.onDenied(denied, deniedForGood);
                }
                callback.onDataLoaded(granted, all);
            }
            if (resultListener != null) {
                resultListener.onResult(granted, all);
            }
        });
    }
}

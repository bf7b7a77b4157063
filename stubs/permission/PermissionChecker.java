// Stand-in for the runtime-permission library's checker: a small working replacement written
// from the app's calls.
package permission;

import android.content.Context;

import java.util.List;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Whether every one of permissions is granted. */
    public static boolean check(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!PermissionRequester.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }
}

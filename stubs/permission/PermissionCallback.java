// Stand-in for the runtime-permission library's result callback: a small working replacement
// written from the app's calls. PermissionRequester reports each request here. The app's callers
// override the outcome under different names, so each name is one step of the same report:
// onGranted -> onPermissionGranted, onDenied -> onPermissionDenied -> onResult, and onDataLoaded
// once per request with the overall outcome.
package permission;

import java.util.ArrayList;

public interface PermissionCallback {

    /** Some of the asked permissions are granted; all tells whether every asked one is. */
    default void onGranted(ArrayList<String> granted, boolean all) {
        onPermissionGranted(granted, all);
    }

    /** Some asked permissions are not granted; never tells whether one was denied for good, so only the settings page can grant it now. */
    default void onDenied(ArrayList<String> denied, boolean never) {
        onPermissionDenied(denied, never);
    }

    /** The granted report of onGranted, for callers that take it under this name. */
    default void onPermissionGranted(ArrayList<String> granted, boolean all) {
    }

    /** The denied report of onDenied, for callers that take it under this name; passed on to onResult. */
    default void onPermissionDenied(ArrayList<String> denied, boolean never) {
        onResult(denied, never);
    }

    /** The denied report of onDenied (denied permissions, denied for good), for callers that take it under this name. */
    default void onResult(ArrayList<String> denied, boolean never) {
    }

    /** Called once at the end of every request: the granted permissions and whether all asked ones are. */
    default void onDataLoaded(ArrayList<String> granted, boolean all) {
    }
}

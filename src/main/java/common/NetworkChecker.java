/*
 * Reports whether the active network claims internet capability. A missing connectivity service,
 * no active network or null capabilities each give false instead of an exception. Only the
 * capability flag is checked, not whether traffic actually gets through.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device currently has a network that can reach the internet.
 */
public final class NetworkChecker {
    private NetworkChecker() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}

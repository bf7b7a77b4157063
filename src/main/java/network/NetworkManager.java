package network;

import okhttp3.OkHttpClient;

/** Holds the HTTP client that the Application builds for the app's requests. */
public final class NetworkManager {
    private static OkHttpClient client;

    private NetworkManager() {
    }

    public static void initialize(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}

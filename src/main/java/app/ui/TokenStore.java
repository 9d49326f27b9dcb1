package app.ui;

import app.client.ApiClient;

/**
 * The access token sent with every API call, and the one API service built on first use.
 */
public final class TokenStore {
    public static volatile String accessToken;
    private static ApiService service;

    public static synchronized ApiService apiService() {
        if (service == null) {
            service = new ApiClient().getService();
        }
        return service;
    }
}

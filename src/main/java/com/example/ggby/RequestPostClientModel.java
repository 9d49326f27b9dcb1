package com.example.ggby;

/**
 * The push token and the portal's user id of this install.
 */
public final class RequestPostClientModel {
    public final String token;
    public final int userId;

    public RequestPostClientModel(String token, int userId) {
        this.token = token;
        this.userId = userId;
    }
}

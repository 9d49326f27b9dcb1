/*
 * Holds one mutable field: the access token read from a token refresh answer.
 */
package com.example.ggby;

public final class ResponseRefreshToken {
    public String accessToken;
}

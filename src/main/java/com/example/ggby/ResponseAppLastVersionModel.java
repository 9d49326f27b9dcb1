package com.example.ggby;

/**
 * One release in the server's release list.
 */
public final class ResponseAppLastVersionModel {
    private String appVersion;
    private String updateUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}

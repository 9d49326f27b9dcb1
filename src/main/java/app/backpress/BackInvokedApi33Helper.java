/*
 * Stateless singleton that wraps a back-press lambda as a platform OnBackInvokedCallback and adds
 * it to or removes it from a window's OnBackInvokedDispatcher.
 */
package app.backpress;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * API 33 platform calls: one OnBackInvokedCallback, and its registration.
 */
public final class BackInvokedApi33Helper {
    public static final BackInvokedApi33Helper INSTANCE = new BackInvokedApi33Helper();

    public final OnBackInvokedCallback register(BackCallbackLambda onBackInvoked) {
        // The returned callback runs the lambda on each back invocation. unregisterCallback needs
        // this same instance to remove it.
        return onBackInvoked::invoke;
    }

    /**
     * Callbacks with a higher priority are offered the back event before lower ones.
     */
    public final void registerCallback(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void unregisterCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}

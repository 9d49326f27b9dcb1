/*
 * Singleton that builds an OnBackAnimationCallback. Each of its four methods calls one supplied
 * lambda, so the start, progress, invoke and cancel stages of a back gesture each reach their own
 * handler.
 */
package app.backpress;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * API 34 platform callback that forwards all four stages of a back gesture.
 */
public final class BackInvokedApi34Helper {
    public static final BackInvokedApi34Helper INSTANCE = new BackInvokedApi34Helper();

    public final OnBackAnimationCallback register(final BackEventLambda onBackStarted, final BackEventLambda onBackProgressed, final BackCallbackLambda onBackInvoked, final BackCallbackLambda onBackCancelled) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                // The event is passed on unchanged; the started handler chooses the callback that
                // later stages act on.
                onBackStarted.invoke(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.invoke(backEvent);
            }

            @Override
            public void onBackInvoked() {
                // Invoke and cancel carry no event, so they take Function0 lambdas.
                onBackInvoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.invoke();
            }
        };
    }
}

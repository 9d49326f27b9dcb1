package app.backpress;

import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;

import app.ui.ClientState;

/**
 * Keeps a ClientState in the dispatcher while its owner is started. Once the owner is destroyed it
 * stops observing. Each change recounts the enabled callbacks.
 */
public final class LifecycleCallbackCancel implements x_2.Observer {
    public final BackPressDispatcher dispatcher;
    public final x_2 lifecycle;
    public final ClientState callback;

    public LifecycleCallbackCancel(BackPressDispatcher backPressDispatcher, x_2 lifecycle, ClientState clientState) {
        this.dispatcher = backPressDispatcher;
        this.lifecycle = lifecycle;
        this.callback = clientState;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(o_2 state) {
        boolean started = state.compareTo(o_2.STARTED) >= 0;
        if (started && !dispatcher.callbacks.contains(callback)) {
            dispatcher.callbacks.addLast(callback);
        } else if (!started) {
            dispatcher.callbacks.remove(callback);
        }
        if (state == o_2.DESTROYED) {
            lifecycle.removeObserver(this);
        }
        dispatcher.updateEnabledCallbacks();
    }
}

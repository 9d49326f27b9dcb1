/*
 * Function1 that the API 34 back callback calls with the gesture's BackEvent. The index, fixed at
 * construction, decides which gesture stage it serves.
 */
package app.backpress;

import android.window.BackEvent;

import app.ui.ClientState;

import java.util.ListIterator;

/**
 * Index 0 handles a started back gesture: the last enabled callback becomes currentCallback.
 * Index 1 handles its progress, which no ClientState listens to.
 */
public final class BackEventLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final BackPressDispatcher dispatcher;

    public BackEventLambda(int i, BackPressDispatcher backPressDispatcher) {
        super(1);
        this.index = i;
        this.dispatcher = backPressDispatcher;
    }

    @Override
    public final Object invoke(Object backEvent) {
        // Any index other than 0, progress included, ignores the event and only returns Unit.
        if (this.index == 0) {
            // The iterator starts at size() and walks backwards, so the most recently added
            // enabled callback wins. With none enabled, currentCallback keeps its old value.
            ListIterator listIterator = dispatcher.callbacks.listIterator(dispatcher.callbacks.size());
            while (listIterator.hasPrevious()) {
                ClientState callback = (ClientState) listIterator.previous();
                if (callback.enabled) {
                    dispatcher.currentCallback = callback;
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

package app.backpress;

/**
 * Index 0 (API 34 invoked) and 2 (API 33) run the back press; index 1 (API 34 cancelled) forgets
 * the callback the gesture started with.
 */
public final class BackCallbackLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BackPressDispatcher dispatcher;
    public final int index;

    public BackCallbackLambda(BackPressDispatcher backPressDispatcher, int i) {
        super(0);
        this.dispatcher = backPressDispatcher;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        if (this.index == 1) {
            dispatcher.currentCallback = null;
        } else {
            dispatcher.onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Bound function reference whose receiver must be a BackPressDispatcher. Invoking it recounts that
 * dispatcher's enabled callbacks.
 */
package app.backpress;

/**
 * Reference to BackPressDispatcher.updateEnabledCallbacks, handed to each added ClientState.
 */
public final class EnabledCallbacksReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public EnabledCallbacksReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * If the receiver is of any other type, the cast throws ClassCastException.
     */
    @Override
    public final Object invoke() {
        ((BackPressDispatcher) this.receiver).updateEnabledCallbacks();
        return kotlin.Unit.INSTANCE;
    }
}

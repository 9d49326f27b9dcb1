// Stand-in for Kotlin's SuspendLambda under its shrunk names: create runs h, invokeSuspend runs k.
package l3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h extends SuspendLambda {
    public h(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public abstract Continuation h(Continuation continuation, Object value);

    public abstract Object k(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return h(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return k(result);
    }
}

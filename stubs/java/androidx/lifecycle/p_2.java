// Stand-in for AndroidX's lifecycle-scope register block: observes the lifecycle, or cancels at once when it is destroyed.
package androidx.lifecycle;

import kotlin.coroutines.Continuation;

public final class p_2 extends l3.h implements s3.p_2 {
    public final q_2 scope;

    public p_2(q_2 scope, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
    }

    @Override
    public Object f(Object coroutineScope, Object continuation) {
        return ((p_2) h((Continuation) continuation, coroutineScope)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation h(Continuation continuation, Object value) {
        return new p_2(scope, continuation);
    }

    @Override
    public Object k(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        scope.lifecycle.addObserver(scope);
        return kotlin.Unit.INSTANCE;
    }
}

// Stand-in for AndroidX's LifecycleCoroutineScope: cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class q_2 implements CoroutineScope, x_2.Observer {
    public final x_2 lifecycle;
    private final CoroutineContext context;

    /**
     * Unlike AndroidX's, this scope built on a destroyed lifecycle cancels only once it is
     * observed.
     */
    public q_2(x_2 lifecycle, CoroutineContext context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void onStateChanged(o_2 state) {
        if (state == o_2.DESTROYED) {
            lifecycle.removeObserver(this);
            JobKt.cancel(context, null);
        }
    }
}

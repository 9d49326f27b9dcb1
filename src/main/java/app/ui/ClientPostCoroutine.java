/*
 * Two-parameter suspend lambda that posts a RequestPostClientModel, built from the captured token
 * and user id, through the shared API service. Any failure is logged and not rethrown, so the
 * launching scope always sees a normal finish.
 */
package app.ui;

import android.util.Log;

import com.example.ggby.RequestPostClientModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine body that reports the push token and the user id to the portal.
 */
public final class ClientPostCoroutine extends l3.h implements s3.p_2 {
    public final String token;
    public final int userId;
    /**
     * 0 means the post has not been sent yet; 1 means it was sent and k is being resumed with its
     * result.
     */
    public int label;

    public ClientPostCoroutine(String token, int userId, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.userId = userId;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Each invocation binds a new copy to the given continuation and runs it with Unit, so
        // every launch starts at label 0.
        return ((ClientPostCoroutine) h((Continuation) obj2, obj)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation h(Continuation continuation, Object obj) {
        return new ClientPostCoroutine(this.token, this.userId, continuation);
    }

    @Override
    public final Object k(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            // On resume label is already 1, so this block is skipped and Unit is returned. A
            // failed post arrives as a failure result, which throwOnFailure throws into the catch.
            if (this.label == 0) {
                this.label = 1;
                if (TokenStore.apiService().postClient(new RequestPostClientModel(this.token, this.userId), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        } catch (Exception e) {
            Log.e("ClientPostCoroutine", "Posting the client failed", e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

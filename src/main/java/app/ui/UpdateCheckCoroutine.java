/*
 * Carries a fetched ResponseAppLastVersionModel and an update-prompt function, and hands the
 * model's update URL and version to that function. f makes a fresh copy through h bound to the
 * given continuation, then runs that copy's body k at once with Unit.
 */
package app.ui;

import com.example.ggby.ResponseAppLastVersionModel;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckCoroutine extends l3.h implements s3.p_2 {
    public final DispatchFunction2 onUpdateAvailable;
    public final ResponseAppLastVersionModel versionModel;

    public UpdateCheckCoroutine(DispatchFunction2 dispatchFunction2, ResponseAppLastVersionModel responseAppLastVersionModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onUpdateAvailable = dispatchFunction2;
        this.versionModel = responseAppLastVersionModel;
    }

    /**
     * The scope argument is cast but goes no further, because h keeps only the continuation.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        UpdateCheckCoroutine updateCheckCoroutine = (UpdateCheckCoroutine) h((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updateCheckCoroutine.k(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation h(kotlin.coroutines.Continuation continuation, Object obj) {
        return new UpdateCheckCoroutine(this.onUpdateAvailable, this.versionModel, continuation);
    }

    @Override
    public final Object k(Object obj) {
        // The resume value is handled by throwOnFailure before any field is read.
        kotlin.ResultKt.throwOnFailure(obj);
        ResponseAppLastVersionModel lastVersionModel = this.versionModel;
        // A null update URL stops here with a NullPointerException before the prompt. A null
        // version passes on and, for a type 0 prompt, is rejected by DispatchFunction2's parameter
        // check.
        String updateUrl = lastVersionModel.getUpdateUrl();
        Intrinsics.checkNotNull(updateUrl);
        String appVersion = lastVersionModel.getAppVersion();
        this.onUpdateAvailable.f(updateUrl, appVersion);
        return kotlin.Unit.INSTANCE;
    }
}

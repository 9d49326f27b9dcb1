package app.ui;

import com.example.ggby.ResponseAppLastVersionModel;

import n2.u0_2;

/**
 * Coroutine body that passes the server's update URL and version to the type-0 DispatchFunction2,
 * which shows the update dialog.
 */
public final class UpdateCheckCoroutine extends l3.h implements s3.p_2 {
    public final DispatchFunction2 onUpdateAvailable;
    public final ResponseAppLastVersionModel versionModel;

    public UpdateCheckCoroutine(DispatchFunction2 dispatchFunction2, ResponseAppLastVersionModel responseAppLastVersionModel, j3.c_2 continuation) {
        super(2, continuation);
        this.onUpdateAvailable = dispatchFunction2;
        this.versionModel = responseAppLastVersionModel;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body at once with unit.
        UpdateCheckCoroutine updateCheckCoroutine = (UpdateCheckCoroutine) h((j3.c_2) obj2, (B3.x_2) obj);
        f3.i_2 unit = f3.i_2.a;
        updateCheckCoroutine.k(unit);
        return unit;
    }

    @Override
    public final j3.c_2 h(j3.c_2 continuation, Object obj) {
        // Each copy keeps the same callback and model; only the continuation differs.
        return new UpdateCheckCoroutine(this.onUpdateAvailable, this.versionModel, continuation);
    }

    @Override
    public final Object k(Object obj) {
        // The resume value is handled by u0_2.G before any field is read.
        u0_2.G(obj);
        ResponseAppLastVersionModel lastVersionModel = this.versionModel;
        String updateUrl = lastVersionModel.getUpdateUrl();
        t3.g_2.b(updateUrl);
        String appVersion = lastVersionModel.getAppVersion();
        this.onUpdateAvailable.f(updateUrl, appVersion);
        return f3.i_2.a;
    }
}

/*
 * Suspend lambda run as a label state machine: f binds a copy through h and runs k, which branches
 * on type. The update branch can suspend twice: on the version request, then on withContext to the
 * main dispatcher. Each time it resumes in the next switch case.
 */
package app.ui;

import android.util.Log;

import com.example.ggby.MainActivity;
import com.example.ggby.ResponseAppLastVersionModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Response;

/**
 * Coroutine body with two uses. Type 0 (first the activity, second a selector) waits a second and
 * then looks for the element again. Type 1 (first the AppViewModel, second the update prompt) asks
 * the server for the latest release and, when its version is not the installed one, runs
 * UpdateCheckCoroutine on the main dispatcher.
 */
public final class StartupCoroutine extends l3.h implements s3.p_2 {
    public final Object first;
    public final Object second;
    /**
     * 0 selects the delayed selector retry; any other value runs the update check.
     */
    public final int type;
    /**
     * Resume point: 0 before the first suspension, 1 after the delay or the version request, 2
     * after the update prompt on the main dispatcher.
     */
    public int label;

    public StartupCoroutine(Object first, Object second, Continuation continuation, int type) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Each launch copies the captured values into a new instance with its own continuation, so
        // a label never carries over from an earlier run.
        return ((StartupCoroutine) h((Continuation) obj2, obj)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation h(Continuation continuation, Object obj) {
        return new StartupCoroutine(this.first, this.second, continuation, this.type);
    }

    @Override
    public final Object k(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.type == 0) {
            if (this.label == 0) {
                kotlin.ResultKt.throwOnFailure(obj);
                this.label = 1;
                // When delay suspends, k is called again later with label 1, takes the else branch
                // and runs the selector.
                if (DelayKt.delay(1000L, this) == suspended) {
                    return suspended;
                }
            } else {
                kotlin.ResultKt.throwOnFailure(obj);
            }
            MainActivity.runQuerySelector((MainActivity) this.first, (String) this.second);
            return kotlin.Unit.INSTANCE;
        }
        try {
            // Cases fall through: when a call returns its value without suspending, control goes
            // straight into the next case with obj holding that result.
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(obj);
                    this.label = 1;
                    obj = TokenStore.apiService().getVersion(this);
                    if (obj == suspended) {
                        return suspended;
                    }
                case 1:
                    kotlin.ResultKt.throwOnFailure(obj);
                    // Retrofit gives a null body for an unsuccessful response, which ends the
                    // check just as an empty list does.
                    List versions = (List) ((Response) obj).body();
                    if (versions == null || versions.isEmpty()) {
                        return kotlin.Unit.INSTANCE;
                    }
                    // Only the first release is compared. A list of 1.0.8 then 1.0.7 prompts for
                    // 1.0.8.
                    ResponseAppLastVersionModel latest = (ResponseAppLastVersionModel) versions.get(0);
                    // 1.0.7 is the installed versionName.
                    if ("1.0.7".equals(latest.getAppVersion())) {
                        return kotlin.Unit.INSTANCE;
                    }
                    // The comparison is an exact string match, so any other version, older ones
                    // and 1.0.07 included, leads to the prompt.
                    this.label = 2;
                    // For type 1, second must be a DispatchFunction2; otherwise the cast throws
                    // and the catch logs it.
                    obj = BuildersKt.withContext(Dispatchers.getMain(), new UpdateCheckCoroutine((DispatchFunction2) this.second, latest, null), this);
                    if (obj == suspended) {
                        return suspended;
                    }
                // Label 2: the prompt has finished on the main dispatcher, so the check ends.
                default:
                    kotlin.ResultKt.throwOnFailure(obj);
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Exception e) {
            // With no answer from the server, no update is offered.
            Log.e("StartupCoroutine", "Update check failed", e);
            return kotlin.Unit.INSTANCE;
        }
    }
}

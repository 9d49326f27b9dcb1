/*
 * Acts on the string a WebView returns for a JavaScript query about a CSS selector. The literal
 * text "null" means nothing was found, and a StartupCoroutine for the same selector is then
 * started on the activity's lifecycle scope. Any other value makes the page remove the first
 * element that matches the selector. Callbacks built with the same IntRef share one retry budget.
 */
package app.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.V_2;

import com.example.ggby.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles the result of a JavaScript query for selector's element. If it is absent, a retry
 * coroutine is scheduled, at most three times, counted by state. If it is present, the element is
 * removed.
 */
public final class ElementRemovalCallback implements ValueCallback{

    public final Ref.IntRef state;
    public final MainActivity activity;
    public final String selector;

    public ElementRemovalCallback(Ref.IntRef state, MainActivity activity, String selector){
        this.state = state;
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String string = (String) value;
        // evaluateJavascript returns results as JSON text, so a missing element arrives as the
        // four-character string null, not as a Java null.
        boolean result = Intrinsics.areEqual(string, "null");
        var activity = this.activity;
        String selector = this.selector;

        if (result) {
            // state.element is shared across callbacks; retries run for counts 0, 1 and 2 only.
            if (state.element < 3) {
                androidx.lifecycle.x_2 callbackScope = activity.s;
                Intrinsics.checkNotNullParameter(callbackScope, "<this>");
                androidx.lifecycle.q_2 scope;
                // Get the lifecycle coroutine scope, creating and publishing it atomically if absent
                retry:
                for (; ; ) {
                    V_2 viewModelStore = callbackScope.a;
                    scope = (androidx.lifecycle.q_2) ((AtomicReference) viewModelStore.a).get();
                    if (scope != null) {
                        break;
                    }
                    kotlin.coroutines.CoroutineContext scopeContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());
                    scope = new androidx.lifecycle.q_2(callbackScope, scopeContext);

                    AtomicReference atomicCell = (AtomicReference) viewModelStore.a;
                    do {
                        if (atomicCell.compareAndSet(null, scope)) {
                            BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new androidx.lifecycle.p_2(scope, null));
                            break retry;
                        }
                    } while (atomicCell.get() == null);
                }
                a.a_2.l(scope, new StartupCoroutine(activity, selector, null, 0));
                // The counter goes up only after a retry has been scheduled, so each "null" result
                // seen while the count is below 3 uses up exactly one retry.
                state.element++;
            }

        } else {
            WebView webView = activity.webView;
            if (webView != null) {
                // The selector is placed between double quotes without escaping, so it must not
                // contain a double quote itself.
                webView.evaluateJavascript("document.querySelector(\"" + selector + "\").remove();", null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        }
    }
}

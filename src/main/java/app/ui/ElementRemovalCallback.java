package app.ui;

import B3.A_2;
import B3.I_2;
import B3.l0_2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.V_2;

import com.example.ggby.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles the result of a JavaScript query for selector's element. If it is absent, a retry
 * coroutine is scheduled, at most three times counted in state.p. If it is present, the element is
 * removed.
 */
public final class ElementRemovalCallback implements ValueCallback{

    public final t3.k_2 state;
    public final MainActivity activity;
    public final String selector;

    public ElementRemovalCallback(t3.k_2 kVal, MainActivity activity, String selector){
        state = kVal;
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String string = (String) value;
        // evaluateJavascript returns JSON text, so a missing element arrives as the string "null",
        // not Java null.
        boolean result = t3.g_2.a(string, "null");
        var activity = this.activity;
        String selector = this.selector;

        if (result) {
            // state.p is shared across callbacks; retries run for counts 0, 1 and 2 only.
            if (state.p < 3) {
                androidx.lifecycle.x_2 callbackScope = activity.s;
                t3.g_2.e(callbackScope, "<this>");
                androidx.lifecycle.q_2 scope;
                // Get the lifecycle coroutine scope, creating and publishing it atomically if absent
                retry:
                for (; ; ) {
                    // Under a race, the losing thread drops its scope and uses the published one.
                    // The inner loop repeats only while the cell is still empty.
                    V_2 viewModelStore = callbackScope.a;
                    scope = (androidx.lifecycle.q_2) ((AtomicReference) viewModelStore.a).get();
                    if (scope != null) {
                        break;
                    }
                    l0_2 supervisorJob = new l0_2();
                    I3.e mainImmediate = I_2.a;
                    j3.h scopeContext = Z1.b_2.p(supervisorJob, G3.n_2.a.t);
                    scope = new androidx.lifecycle.q_2(callbackScope, scopeContext);

                    AtomicReference atomicCell = (AtomicReference) viewModelStore.a;
                    do {
                        if (atomicCell.compareAndSet(null, scope)) {
                            I3.e mainImmediate2 = I_2.a;
                            // Only the thread that published the scope launches this.
                            A_2.j(scope, G3.n_2.a.t, new androidx.lifecycle.p_2(scope, null), 2);
                            break retry;
                        }
                    } while (atomicCell.get() == null);
                }
                a.a_2.l(scope, new StartupCoroutine(activity, selector, null, 0));
                state.p++;
            }

        } else {
            WebView webView = activity.webView;
            if (webView != null) {
                // selector goes between double quotes in the script, so it must not contain an
                // unescaped double quote.
                webView.evaluateJavascript("document.querySelector(\"" + selector + "\").remove();", null);
            } else {
                t3.g_2.i("webView");
                throw null;
            }
        }
    }
}

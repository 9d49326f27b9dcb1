// Stand-in for AppCompat's context-available listener: the delegate here needs no set-up.
package appcompat;

import android.content.Context;

public final class ContextAwareListener {
    public final AppCompatActivity activity;

    public ContextAwareListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
    }
}

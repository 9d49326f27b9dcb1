// Stand-in for AppCompat's context-available listener: the delegate here needs no set-up.
package appcompat;

import android.content.Context;

public final class ContextAwareListener {
    public ContextAwareListener(AppCompatActivity activity) {
    }

    public void onContextAvailable(Context context) {
    }
}

// Stand-in for AppCompat's saved-state provider: the delegate here keeps no state of its own.
package appcompat;

import android.os.Bundle;

public final class AppCompatStateProvider {
    public AppCompatStateProvider(AppCompatActivity activity) {
    }

    public Bundle saveState() {
        return new Bundle();
    }
}

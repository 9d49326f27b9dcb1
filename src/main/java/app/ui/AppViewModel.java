package app.ui;

import androidx.lifecycle.S_2;

import java.util.ArrayList;
import java.util.Collection;

public final class AppViewModel extends S_2 {
    public boolean pageLoaded;
    public String defaultUrl = "https://www.portal.example/slot/slots/all?provider=all";
    public String currentUrl = "";
    public final E3.u_2 recentGames;

    public AppViewModel() {
        g3.q_2 emptyList = g3.q_2.p;
        recentGames = new E3.u_2(emptyList);
    }

    /**
     * Only values that equal a RecentGameTag tag are recorded. Repeats are appended again, not
     * moved.
     */
    public final void addRecentGame(String str) {
        m3.b_2 entries = RecentGameTag.entries;
        entries.getClass();
        com.google.android.gms.internal.measurement.d_2 it = new com.google.android.gms.internal.measurement.d_2(entries);
        while (it.hasNext()) {
            if (!((RecentGameTag) it.next())._tag.equals(String.valueOf(str))) {
                continue;
            }
            E3.u_2 navigationStateStore = this.recentGames;
            // The stored list is copied and replaced whole, so the store receives a new list
            // instead of a mutated one.
            ArrayList h0 = g3.h.c0((Collection) navigationStateStore.b());
            // Keep at most ten entries, dropping the oldest
            if (h0.size() >= 10) {
                h0.remove(0);
            }
            h0.add(String.valueOf(str));
            navigationStateStore.getClass();
            navigationStateStore.c(null, h0);
            break;
        }
        // Cleared on every call, even when str matched no tag.
        this.defaultUrl = "";
    }

}

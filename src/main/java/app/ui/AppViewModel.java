/*
 * Keeps page-session state for the web UI and a recent-games list in navigationStateStore, a state
 * flow that starts as an empty list and gets a new list object each time a tag is accepted.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppViewModel extends ViewModel {
    public boolean pageLoaded;
    public String defaultUrl = "https://www.portal.example/slot/slots/all?provider=all";
    public String currentUrl = "";
    public final MutableStateFlow navigationStateStore;

    public AppViewModel() {
        java.util.List emptyList = java.util.Collections.emptyList();
        navigationStateStore = StateFlowKt.MutableStateFlow(emptyList);
    }

    /**
     * A tag is recorded only if it equals some RecentGameTag entry's _tag, and a null str is
     * compared as the text "null". The loop breaks after the first match, so each call appends at
     * most once. defaultUrl is cleared on every call, whether or not a tag matched.
     */
    public final void addRecentGame(String str) {
        java.util.List entries = RecentGameTag.entries;
        entries.getClass();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            if (!((RecentGameTag) it.next())._tag.equals(String.valueOf(str))) {
                continue;
            }
            MutableStateFlow navigationStateStore = this.navigationStateStore;
            // Copying first means the flow receives a new list, so its value really changes. For
            // example, with ten entries held, index 0 goes before the add and the size stays at
            // ten.
            ArrayList h0 = new ArrayList<>((Collection) navigationStateStore.getValue());
            // Keep at most ten entries, dropping the oldest
            if (h0.size() >= 10) {
                h0.remove(0);
            }
            h0.add(String.valueOf(str));
            navigationStateStore.getClass();
            navigationStateStore.setValue(h0);
            break;
        }
        this.defaultUrl = "";
    }

}

// Stand-in for AndroidX's SavedStateRegistry: each provider's bundle goes into the out-state under its key.
package savedstate;

import android.os.Bundle;

import appcompat.AppCompatStateProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    private final Map<String, AppCompatStateProvider> providers = new LinkedHashMap<>();

    public void registerSavedStateProvider(String key, AppCompatStateProvider provider) {
        providers.put(key, provider);
    }

    public void saveInto(Bundle outState) {
        for (Map.Entry<String, AppCompatStateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}

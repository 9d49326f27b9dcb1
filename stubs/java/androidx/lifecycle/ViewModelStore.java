// Stand-in for AndroidX's ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;

public final class ViewModelStore {
    private final HashMap<String, ViewModel> viewModels = new HashMap<>();

    ViewModel get(String key) {
        return viewModels.get(key);
    }

    /**
     * A replaced model is not cleared here, unlike AndroidX.
     */
    void put(String key, ViewModel viewModel) {
        viewModels.put(key, viewModel);
    }

    public void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.clear();
        }
        viewModels.clear();
    }
}

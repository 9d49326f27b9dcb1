// Stand-in for AndroidX's ViewModelProvider: one instance per class per store.
package androidx.lifecycle;

import extras.CreationExtras;

import runtime.KotlinClass;

public final class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
    }

    public ViewModel get(KotlinClass modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.jClass.getName();
        ViewModel viewModel = store.get(key);
        if (!modelClass.jClass.isInstance(viewModel)) {
            viewModel = factory.create(modelClass.jClass);
            store.put(key, viewModel);
        }
        return viewModel;
    }
}

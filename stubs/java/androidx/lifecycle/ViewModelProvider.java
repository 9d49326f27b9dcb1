// Stand-in for AndroidX's ViewModelProvider: one instance per class per store.
package androidx.lifecycle;

import extras.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    /**
     * Drops extras, unlike AndroidX, which passes creation extras on to the factory.
     */
    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
    }

    public ViewModel get(KClass modelClass) {
        Class jClass = JvmClassMappingKt.getJavaClass(modelClass);
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + jClass.getName();
        ViewModel viewModel = store.get(key);
        if (!jClass.isInstance(viewModel)) {
            viewModel = factory.create(jClass);
            store.put(key, viewModel);
        }
        return viewModel;
    }
}

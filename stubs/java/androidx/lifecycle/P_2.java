// Stand-in for AndroidX's default view model factory: creates the view model by its no-arg constructor.
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;

public final class P_2 implements ViewModelProvider.Factory {
    public P_2(Application application, Object owner, Bundle defaultArgs) {
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}

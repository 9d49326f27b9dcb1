/*
 * Supplies one of three view-model objects for a MainActivity, chosen by index. 0 gives a P_2
 * built once and cached on the activity, 1 gives the activity's view-model store, and any other
 * value gives its default creation extras.
 */
package app.ui;

import androidx.lifecycle.P_2;

import com.example.ggby.MainActivity;

public final class ViewModelProviderLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MainActivity activity;

    public ViewModelProviderLambda(MainActivity mainActivity,int i) {
        super(0);
        this.index = i;
        this.activity = mainActivity;
    }
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0:
                final MainActivity mainActivity = this.activity;
                if (mainActivity.viewModelProvider == null) {
                    // The intent's extras are passed when an intent exists and null otherwise;
                    // later calls return the cached instance.
                    mainActivity.viewModelProvider = new P_2(mainActivity.getApplication(), mainActivity, mainActivity.getIntent() != null ? mainActivity.getIntent().getExtras() : null);
                }
                return mainActivity.viewModelProvider;
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

// Stand-in for AndroidX's AppCompatActivity (with the ComponentActivity parts that the app calls):
// a lifecycle, saved-state providers, activity-result launchers, a back-press dispatcher and a
// ViewModelStore that survives recreate().
package appcompat;

import activity.ActivityResultLauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.backpress.BackPressDispatcher;

import contract.ActivityResultContract;

import extras.CreationExtras;

import java.util.ArrayList;

import savedstate.StateRegistry;

public class AppCompatActivity extends Activity implements v_2 {
    // Request codes of the result launchers, clear of the codes the app passes itself.
    private static final int LAUNCHER_CODES = 0xFF00;

    public final SavedStateController savedStateRegistryController = new SavedStateController();
    public P_2 viewModelProvider;
    public final x_2 s = new x_2();
    private final ArrayList<ContextAwareListener> contextListeners = new ArrayList<>();
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    private BackPressDispatcher backPressDispatcher;
    private ViewModelStore viewModelStore;

    public static final class SavedStateController {
        public final Object savedStateRegistry = new StateRegistry();
    }

    @Override
    public final x_2 e() {
        return s;
    }

    public final void addOnContextAvailableListener(ContextAwareListener listener) {
        contextListeners.add(listener);
    }

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, d.b_2 callback) {
        // Codes run 0xFF00, 0xFF01 and so on in registration order, unlike AndroidX, whose
        // ActivityResultRegistry draws random codes.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, callback, LAUNCHER_CODES + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    public final BackPressDispatcher getOnBackPressedDispatcher() {
        if (backPressDispatcher == null) {
            backPressDispatcher = new BackPressDispatcher(super::onBackPressed);
        }
        return backPressDispatcher;
    }

    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * Always empty, unlike ComponentActivity, whose default extras carry the Application, the
     * saved-state and view-model-store owner, and the intent's extras.
     */
    public final CreationExtras getDefaultViewModelCreationExtras() {
        return new CreationExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextAwareListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            BackPressDispatcher dispatcher = getOnBackPressedDispatcher();
            dispatcher.backInvokedDispatcher = getOnBackInvokedDispatcher();
            dispatcher.updateBackInvokedCallback(dispatcher.hasEnabledCallbacks);
        }
        s.setState(o_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        s.setState(o_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        s.setState(o_2.RESUMED);
    }

    @Override
    protected void onPause() {
        s.setState(o_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        s.setState(o_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        s.setState(o_2.DESTROYED);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    /**
     * Retains the ViewModelStore itself, unlike ComponentActivity, which wraps it in a holder of
     * non-configuration instances.
     */
    @Override
    public final Object onRetainNonConfigurationInstance() {
        return getViewModelStore();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((StateRegistry) savedStateRegistryController.savedStateRegistry).saveInto(outState);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityResultLauncher launcher = launcherFor(requestCode);
        if (launcher != null) {
            launcher.callback.a(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultLauncher launcher = launcherFor(requestCode);
        if (launcher != null) {
            launcher.callback.a(new d.a_2(resultCode, data));
        }
    }

    private ActivityResultLauncher launcherFor(int requestCode) {
        int index = requestCode - LAUNCHER_CODES;
        return index >= 0 && index < launchers.size() ? launchers.get(index) : null;
    }
}

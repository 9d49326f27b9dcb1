/*
 * Hosts a single WebView that shows a fixed web portal, with a navigation drawer and bottom bar
 * whose items load other pages in it. onCreate sets up notification permission and the messaging
 * token, inflates the layout, configures the WebView and wires menu listeners. The current URL
 * lives in an AppViewModel obtained lazily through getViewModel, so it outlives recreation and
 * onRestoreInstanceState can reload it. Helper classes built here take the activity back as an
 * argument and call its public members, such as loadUrl, navigateAndCloseDrawer and showLoading,
 * or read and write its public fields.
 */
package com.example.ggby;

import app.ui.AppViewModel;
import app.ui.ClientState;
import app.ui.ElementRemovalCallback;
import app.ui.FileChooserCallback;
import app.ui.FileChooserChromeClient;
import app.ui.MenuTabListener;
import app.ui.NavigateMenuListener;
import app.ui.PageLoadClient;
import app.ui.PermissionDialogListener;
import app.ui.ViewModelProviderLambda;

import compat.Permissions;

import support.MainThreadExecutor;
import support.RequestBuilder;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import savedstate.StateRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import activity.ActivityResultLauncher;

import contract.ActivityResultContract;

import appcompat.AlertDialogBuilder;
import appcompat.AppCompatActivity;
import appcompat.AppCompatStateProvider;
import appcompat.ContextAwareListener;

import dialog.DialogBuilder;

import extras.CreationExtras;

import firebase.FirebaseApp;

import inject.TransportProvider;

import messaging.TaskRunnable;

import java.io.File;

import tasks.CompletionSource;
import tasks.ListenerEntry;
import tasks.ResultTask;
import tasks.TaskExecutors;

import runtime.Checks;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public WebView webView;
    public View loadingView;
    public ImageView loadingImage;
    public NavigationView navView;
    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNav;
    /**
     * Loaded only on a fresh start, when there is no saved bundle, and then stored as the view
     * model's current URL.
     */
    public final String homeUrl = "https://www.portal.example/slot/slots/all?provider=all";
    public final int maxRetries = 2;
    public String currentUrl;
    public boolean isFullscreen;
    public boolean isLoadingShown;
    public int retryCount;
    public String pendingPath;
    /**
     * Set while a file chooser request is outstanding; onResume answers it with null and clears
     * it, so it is answered at most once from there.
     */
    public ValueCallback filePathCallback;
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final ActivityResultLauncher fileChooserLauncher;
    public final String logTag = "MainActivity";
    /**
     * Holds the lazily created view model in its cachedValue field; getViewModel fills that field
     * on first use.
     */
    public final RequestBuilder viewModelLazy;

    /**
     * Saved-state and context listeners and both result launchers are registered here because
     * registerForActivityResult must be called before the activity reaches the started state,
     * which rules out doing it later in onCreate.
     */
    public MainActivity() {
        ((StateRegistry) savedStateRegistryController.savedStateRegistry).registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addOnContextAvailableListener(new ContextAwareListener(this));
        this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContract(2), new FileChooserCallback(this, 2));
        this.fileChooserLauncher = registerForActivityResult(new ActivityResultContract(3), new FileChooserCallback(this, 3));
        ViewModelProviderLambda factoryProducer = new ViewModelProviderLambda(this, 0);
        // The three producers are separate instances of the same lambda class, told apart by the
        // integer; getViewModel reads them as store, factory and extras producers.
        this.viewModelLazy = new RequestBuilder(Reflection.getOrCreateKotlinClass(AppViewModel.class), new ViewModelProviderLambda(this, 1), factoryProducer, new ViewModelProviderLambda(this, 2));
    }

    // Runs document.querySelector for the selector in the page and passes the result to the callback.
    public static final void runQuerySelector(MainActivity activity, String selector) {
        // Mutable counter shared with the result callback, which receives the activity and
        // selector as well.
        Ref.IntRef holder = new Ref.IntRef();
        WebView webView = activity.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        // The selector is placed inside a double-quoted JavaScript string, and the result arrives
        // asynchronously on the callback.
        webView.evaluateJavascript("document.querySelector(\"" + selector + "\");", new ElementRemovalCallback(holder, activity, selector));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate(bundle);
        // From API 28 each process that uses WebView needs its own data directory, so a process
        // other than the main one gets a suffix named after itself. This must run before any
        // WebView exists, which is why it comes before setContentView inflates one.
        if (sdkInt >= 28) {
            String processName = Application.getProcessName();
            if (!Checks.areEqual(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        getWindow().setNavigationBarColor(getColor(R.color.colorNavbarDark));
        // From API 33 posting notifications needs a runtime permission; on older versions the
        // token is fetched straight away.
        if (sdkInt >= 33) {
            // A result of 0 means granted.
            if (Permissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                retrieveFcmToken();
            } else if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                int permission = Permissions.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                // Re-checks the permission; -1 means denied, so the dialog only appears while it
                // is still refused.
                if (permission == -1) {
                    DialogBuilder dialogBuilder = new DialogBuilder(this);
                    AlertDialogBuilder params = (AlertDialogBuilder) dialogBuilder.params;
                    params.cancelable = false;
                    params.title = "Уведомления";
                    params.message = "Для корректной работы приложения необходимо предоставить разрешение на показ уведомлений, выбор можно изменить в любое время в настройках";
                    PermissionDialogListener listener = new PermissionDialogListener(this);
                    params.positiveButtonText = "Ок";
                    params.positiveButtonListener = listener;
                    dialogBuilder.create().show();
                }
            } else {
                // No rationale needed: ask the system directly, with the answer going to the
                // launcher's callback.
                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        } else {
            retrieveFcmToken();
        }
        setContentView(R.layout.activity_main);
        this.loadingView = findViewById(R.id.loadingView);
        this.loadingImage = (ImageView) findViewById(R.id.loadingImage);
        this.navView = (NavigationView) findViewById(R.id.navView);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        this.bottomNav = (BottomNavigationView) findViewById(R.id.bottomNav);
        this.webView = (WebView) findViewById(R.id.webView);
        View view = this.loadingView;
        if (view == null) {
            Checks.throwUninitialized("loadingView");
            throw null;
        }
        // Loading overlay and image start hidden (8 is GONE) and the WebView visible (0);
        // showLoading reverses the first two.
        view.setVisibility(8);
        ImageView imageView = this.loadingImage;
        if (imageView == null) {
            Checks.throwUninitialized("loadingImage");
            throw null;
        }
        imageView.setVisibility(8);
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        webView.setVisibility(0);
        File cacheDir = getCacheDir();
        Checks.checkExpressionNotNull(cacheDir, "getCacheDir(...)");
        // Makes sure the app cache directory exists; mkdirs creates any missing parents too.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        // JavaScript, DOM storage, and file and content access are enabled, and media may autoplay
        // without a user gesture.
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setAllowFileAccess(true);
        webView2.getSettings().setAllowContentAccess(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView2.getSettings().setCacheMode(1);
        // Passing false clears only the in-memory cache and keeps disk files.
        webView2.clearCache(false);
        webView2.getSettings().setUseWideViewPort(true);
        WebView webView3 = this.webView;
        if (webView3 == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        webView3.setWebChromeClient(new FileChooserChromeClient(this));
        WebView webView4 = this.webView;
        if (webView4 == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        // The page client receives the saved bundle as well, so it can tell a fresh start from a
        // recreation.
        webView4.setWebViewClient(new PageLoadClient(this, bundle));
        // Only on a fresh start. After recreation, onRestoreInstanceState restores the WebView and
        // reloads the URL kept in the view model instead.
        if (bundle == null) {
            // 1 requests portrait orientation.
            setRequestedOrientation(1);
            WebView webView5 = this.webView;
            if (webView5 == null) {
                Checks.throwUninitialized("webView");
                throw null;
            }
            String str = this.homeUrl;
            webView5.loadUrl(str);
            AppViewModel viewModel = getViewModel();
            Checks.checkParameterNotNull(str, "<set-?>");
            viewModel.currentUrl = str;
        }
        NavigationView navigationView = this.navView;
        if (navigationView == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        // Some drawer items get a MenuTabListener whose integer picks the action, while the rest
        // are bound to a fixed URL through bindMenuItemUrl; the index values 1 through 5 are used
        // once each.
        navigationView.getMenu().findItem(R.id.livecasinoinapp).setOnMenuItemClickListener(new MenuTabListener(this, 1));
        NavigationView navigationView2 = this.navView;
        if (navigationView2 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem = navigationView2.getMenu().findItem(R.id.livecasinootherapp);
        // findItem returns null if the id is missing from the menu, so this check fails fast
        // before a listener is attached.
        Checks.checkExpressionNotNull(findItem, "findItem(...)");
        bindMenuItemUrl(findItem, "https://www.portal.example/live-casino-app");
        NavigationView navigationView3 = this.navView;
        if (navigationView3 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        navigationView3.getMenu().findItem(R.id.livecasinoinappprovider).setOnMenuItemClickListener(new MenuTabListener(this, 2));
        NavigationView navigationView4 = this.navView;
        if (navigationView4 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem2 = navigationView4.getMenu().findItem(R.id.sliveinapp);
        Checks.checkExpressionNotNull(findItem2, "findItem(...)");
        bindMenuItemUrl(findItem2, "https://www.portal.example/sport-live-app");
        NavigationView navigationView5 = this.navView;
        if (navigationView5 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        navigationView5.getMenu().findItem(R.id.tvgames).setOnMenuItemClickListener(new MenuTabListener(this, 3));
        NavigationView navigationView6 = this.navView;
        if (navigationView6 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        navigationView6.getMenu().findItem(R.id.sinapp).setOnMenuItemClickListener(new MenuTabListener(this, 4));
        NavigationView navigationView7 = this.navView;
        if (navigationView7 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem3 = navigationView7.getMenu().findItem(R.id.tggamesinpp);
        Checks.checkExpressionNotNull(findItem3, "findItem(...)");
        bindMenuItemUrl(findItem3, "https://www.portal.example/tv-games-app");
        NavigationView navigationView8 = this.navView;
        if (navigationView8 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem4 = navigationView8.getMenu().findItem(R.id.virtualsinapp);
        Checks.checkExpressionNotNull(findItem4, "findItem(...)");
        bindMenuItemUrl(findItem4, "https://www.portal.example/virtual-sport-app");
        NavigationView navigationView9 = this.navView;
        if (navigationView9 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem5 = navigationView9.getMenu().findItem(R.id.interactivecwheel);
        Checks.checkExpressionNotNull(findItem5, "findItem(...)");
        bindMenuItemUrl(findItem5, "https://www.portal.example/wonder-wheel-app");
        NavigationView navigationView10 = this.navView;
        if (navigationView10 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem6 = navigationView10.getMenu().findItem(R.id.tounamentsinapp);
        Checks.checkExpressionNotNull(findItem6, "findItem(...)");
        bindMenuItemUrl(findItem6, "https://www.portal.example/tournaments-app");
        NavigationView navigationView11 = this.navView;
        if (navigationView11 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem7 = navigationView11.getMenu().findItem(R.id.bonusinapp);
        Checks.checkExpressionNotNull(findItem7, "findItem(...)");
        bindMenuItemUrl(findItem7, "https://www.portal.example/bonus-app");
        NavigationView navigationView12 = this.navView;
        if (navigationView12 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        navigationView12.getMenu().findItem(R.id.dropzoneinapp).setOnMenuItemClickListener(new MenuTabListener(this, 5));
        NavigationView navigationView13 = this.navView;
        if (navigationView13 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem8 = navigationView13.getMenu().findItem(R.id.atgonapp);
        Checks.checkExpressionNotNull(findItem8, "findItem(...)");
        bindMenuItemUrl(findItem8, "https://www.portal.example/company-app");
        NavigationView navigationView14 = this.navView;
        if (navigationView14 == null) {
            Checks.throwUninitialized("navView");
            throw null;
        }
        MenuItem findItem9 = navigationView14.getMenu().findItem(R.id.infoinapp);
        Checks.checkExpressionNotNull(findItem9, "findItem(...)");
        bindMenuItemUrl(findItem9, "https://www.portal.example/info-app");
        BottomNavigationView bottomNavigationView = this.bottomNav;
        if (bottomNavigationView == null) {
            Checks.throwUninitialized("bottomNav");
            throw null;
        }
        // Mode 0 of MenuTabListener is kept for the bottom bar's main item; the drawer items use 1
        // to 5.
        bottomNavigationView.getMenu().findItem(R.id.mainmenu).setOnMenuItemClickListener(new MenuTabListener(this, 0));
        BottomNavigationView bottomNavigationView2 = this.bottomNav;
        if (bottomNavigationView2 == null) {
            Checks.throwUninitialized("bottomNav");
            throw null;
        }
        // Reacts to selection of any bottom bar item, separately from the click listener on the
        // main item.
        bottomNavigationView2.setOnItemSelectedListener(new FileChooserCallback(this, 0));
        ClientState backCallback = new ClientState(this);
        // Tied to this activity's lifecycle, so the back callback is only active while the
        // activity is at least started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Kotlin-style null check on the parameter; it throws if the bundle is null.
        Checks.checkParameterNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            // The WebView's history and state go into the same bundle the framework saves.
            webView.saveState(bundle);
        } else {
            Checks.throwUninitialized("webView");
            throw null;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        Checks.checkParameterNotNull(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            throw null;
        }
        webView.restoreState(bundle);
        // Coming back on this particular page, the bottom bar shows no item selected, because that
        // page has no tab of its own.
        if (Checks.areEqual(getViewModel().currentUrl, "https://www.portal.example/games-app")) {
            BottomNavigationView bottomNavigationView = this.bottomNav;
            if (bottomNavigationView == null) {
                Checks.throwUninitialized("bottomNav");
                throw null;
            }
            uncheckBottomNavItems(bottomNavigationView);
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // Loads the URL kept in the view model after the history restore, so the page shown is
            // the last one recorded rather than whatever restoreState put back.
            webView2.loadUrl(getViewModel().currentUrl);
        } else {
            Checks.throwUninitialized("webView");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueCallback callback = this.filePathCallback;
        if (callback == null) {
            return;
        }
        // A pending file chooser request is answered with no result.
        Checks.checkNotNull(callback);
        // Passing null tells the WebView that no file was chosen, which ends the pending request.
        callback.onReceiveValue(null);
        this.filePathCallback = null;
    }

    public final void bindMenuItemUrl(MenuItem menuItem, String str) {
        // Each item gets its own listener holding its URL; on click, that listener reaches back to
        // the activity.
        menuItem.setOnMenuItemClickListener(new NavigateMenuListener(this, str));
    }

    /**
     * Lazily creates the AppViewModel on first call and caches it in viewModelLazy.
     * ViewModelProvider returns the instance already kept in the activity's store when there is
     * one, so after a configuration change this yields the same object and its currentUrl.
     */
    public final AppViewModel getViewModel() {
        RequestBuilder requestBuilder = this.viewModelLazy;
        ViewModel viewModel = (ViewModel) requestBuilder.cachedValue;
        if (viewModel == null) {
            ViewModelStore store = ((ViewModelProviderLambda) requestBuilder.storeProducer).activity.getViewModelStore();
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) ((ViewModelProviderLambda) requestBuilder.factoryProducer).invoke();
            CreationExtras defaultCreationExtras = ((ViewModelProviderLambda) requestBuilder.extrasProducer).activity.getDefaultViewModelCreationExtras();
            Checks.checkParameterNotNull(store, "store");
            Checks.checkParameterNotNull(factory, "factory");
            ViewModelProvider provider = new ViewModelProvider(store, factory, defaultCreationExtras);
            viewModel = provider.get((KClass) requestBuilder.viewModelClass);
            // Later calls return the cached instance without touching the provider again.
            requestBuilder.cachedValue = viewModel;
        }
        return (AppViewModel) viewModel;
    }

    /**
     * Clears the checked state of every item in menu group 0.
     */
    public static void uncheckBottomNavItems(BottomNavigationView bottomNavigationView) {
        // Exclusive mode is switched off first so each item can be unchecked on its own. With
        // exclusive mode on, one item stays checked.
        bottomNavigationView.getMenu().setGroupCheckable(0, true, false);
        Menu menu = bottomNavigationView.getMenu();
        Checks.checkExpressionNotNull(menu, "getMenu(...)");
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            Menu menu2 = bottomNavigationView.getMenu();
            Checks.checkExpressionNotNull(menu2, "getMenu(...)");
            menu2.getItem(i).setChecked(false);
        }
        // Exclusive mode is restored so that later selections again check exactly one item.
        bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
    }

    /**
     * Throws if called before onCreate has found the WebView.
     */
    public final void loadUrl(String str) {
        WebView webView = this.webView;
        if (webView != null) {
            webView.loadUrl(str);
        } else {
            Checks.throwUninitialized("webView");
            throw null;
        }
    }

    /**
     * Loads the page, then closes any open drawer so the page is visible.
     */
    public final void navigateAndCloseDrawer(String str) {
        loadUrl(str);
        DrawerLayout layout = this.drawerLayout;
        if (layout == null) {
            Checks.throwUninitialized("drawerLayout");
            throw null;
        }
        layout.closeDrawers(false);
    }

    public final void showLoading() {
        // The flag is set before the views change; other code can read it to tell whether the
        // overlay is up.
        this.isLoadingShown = true;
        View view = this.loadingView;
        if (view == null) {
            Checks.throwUninitialized("loadingView");
            throw null;
        }
        view.setVisibility(0);
        ImageView imageView = this.loadingImage;
        if (imageView == null) {
            Checks.throwUninitialized("loadingImage");
            throw null;
        }
        imageView.setVisibility(0);
        // The overlay and the image each get their own animation resource; setAnimation only
        // attaches it, without starting it at once.
        Animation animation = AnimationUtils.loadAnimation(this, 2130771968);
        View view2 = this.loadingView;
        if (view2 == null) {
            Checks.throwUninitialized("loadingView");
            throw null;
        }
        view2.setAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, 2130771980);
        View view3 = this.loadingImage;
        if (view3 == null) {
            Checks.throwUninitialized("loadingImage");
            throw null;
        }
        view3.setAnimation(animation2);
    }

    public final void retrieveFcmToken() {
        TransportProvider transportFactory = FirebaseMessaging.transportFactory;
        FirebaseMessaging firebaseMessaging;
        // The FirebaseMessaging instance is fetched for the default FirebaseApp while holding the
        // class lock.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        firebaseMessaging.getClass();
        // The token request runs on the messaging instance's init executor and completes this
        // source; its task is what the callback listens to.
        CompletionSource source = new CompletionSource();
        TaskRunnable tokenRunnable = new TaskRunnable(firebaseMessaging, 3, source);
        firebaseMessaging.initExecutor.execute(tokenRunnable);
        ResultTask task = source.task;
        // Mode 1 of FileChooserCallback receives the finished token task.
        FileChooserCallback callback = new FileChooserCallback(this, 1);
        task.getClass();
        MainThreadExecutor executor = TaskExecutors.mainThread;
        // The listener is queued with the main-thread executor, so it runs on the UI thread.
        ListenerEntry entry = new ListenerEntry(executor, callback);
        task.listenerQueue.add(entry);
        // If the task already finished before the listener was added, this delivers the result
        // right away instead of waiting for a completion that has already happened.
        task.flushIfComplete();
    }
}

/*
 * Sends each system Back press to the newest enabled ClientState, or to a fallback Runnable when
 * none is enabled. On API 33+ it also keeps one platform OnBackInvokedCallback registered only
 * while at least one handler is enabled. addCallback ties a ClientState to its owner's lifecycle
 * and points the handler's enabled-change hook at updateEnabledCallbacks. That method recomputes
 * hasEnabledCallbacks and calls updateBackInvokedCallback only when the flag flips. For kind 0,
 * onBackPressed runs a URL-driven navigation table over the activity's WebView, drawer, bottom
 * menu and a history list held in a MutableStateFlow.
 */
package app.backpress;

import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.x_2;

import com.example.ggby.MainActivity;

import d0.G_2;

import app.ui.ClientState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Диспатчер системной кнопки «Назад».
 *
 * <p>Хранит стек обработчиков ({@link ClientState}) и обрабатывает нажатие «Назад».
 * Для API 33+ использует нативный {@link android.window.OnBackInvokedCallback},
 * регистрируя единый коллбек через {@link BackInvokedApi33Helper}.</p>
 *
 * <p>Логика выбора обработчика при нажатии: callbacks проходит список от последнего к первому и
 * выбирает первый включённый ({@code enabled == true}). Если включённых нет — вызывается
 * {@link #fallbackAction}.</p>
 */

public final class BackPressDispatcher {

    /**
     * Run by onBackPressed when no entry in callbacks is enabled, including when the deque is
     * empty.
     */
    public final Runnable fallbackAction;
    /**
     * Raw kotlin ArrayDeque ordered oldest to newest, so entries are cast to ClientState on read.
     * onBackPressed walks it from the tail and updateEnabledCallbacks from the head; only each
     * entry's enabled flag matters to those scans.
     */
    public final kotlin.collections.ArrayDeque callbacks = new kotlin.collections.ArrayDeque();
    /**
     * Result of the last updateEnabledCallbacks scan, compared with the next scan so the platform
     * callback is touched only on a change. For example, false to true registers, while true to
     * true does nothing.
     */
    public boolean hasEnabledCallbacks;
    /**
     * Mirrors whether backInvokedCallback is currently registered, so register and unregister are
     * each issued at most once per state change.
     */
    public boolean isBackInvokedRegistered;
    /**
     * Public and not assigned in this class; while it is null, updateBackInvokedCallback returns
     * early and nothing is registered.
     */
    public android.window.OnBackInvokedDispatcher backInvokedDispatcher;
    /**
     * Built once in the constructor on API 33 and above; below API 33 it stays null, which also
     * makes updateBackInvokedCallback a no-op.
     */
    public android.window.OnBackInvokedCallback backInvokedCallback;
    /**
     * Set to null by every onBackPressed call after the handler search, before any handler runs.
     */
    public ClientState currentCallback;

    /**
     * Создаёт диспатчер с переданным fallback-действием.
     *
     * <p>На API 33+ сразу создаёт нативный {@link android.window.OnBackInvokedCallback};
     * регистрируется он позже, когда появляются включённые обработчики.</p>
     */
    public BackPressDispatcher(Runnable fallbackAction) {
        this.fallbackAction = fallbackAction;
        // Each lambda receives this dispatcher and an integer tag, so the tags 0 and 1 on API 34+
        // and 2 on API 33 must stay paired with their lambda classes as written.
        if (Build.VERSION.SDK_INT >= 33) {
            // На API 34+ коллбек собирается из четырёх обработчиков, на API 33 — из одного.
            backInvokedCallback = Build.VERSION.SDK_INT >= 34
                    ? BackInvokedApi34Helper.INSTANCE.register(
                            new BackEventLambda(0, this), new BackEventLambda(1, this),
                            new BackCallbackLambda(this, 0), new BackCallbackLambda(this, 1))
                    : BackInvokedApi33Helper.INSTANCE.register(new BackCallbackLambda(this, 2));
        }
    }

    /**
     * Добавляет {@code ClientState} в обработку нажатий «Назад», привязывая его к жизненному циклу
     * указанного владельца.
     *
     * <p>Владелец, чей {@code Lifecycle} уже в {@code DESTROYED}, игнорируется. После добавления
     * пересчитывается наличие включённых обработчиков, а коллбек получает ссылку на
     * {@link #updateEnabledCallbacks()}.</p>
     *
     * @param owner                 владелец жизненного цикла
     * @param onBackPressedCallback коллбек обработки «Назад»
     */
    public final void addCallback(androidx.lifecycle.v_2 owner, ClientState onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        final x_2 lifecycle = owner.e();
        // An owner already in DESTROYED gets no cancellable and no enabled-change hook, so the
        // callback stays detached from this dispatcher.
        if (lifecycle.d == androidx.lifecycle.o_2.DESTROYED) {
            return;
        }
        // The cancellable holds this dispatcher, the lifecycle and the callback together, and it
        // is stored in the callback's own cancellables list.
        LifecycleCallbackCancel cancel = new LifecycleCallbackCancel(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancel);
        // Recomputes from the current deque contents before the hook below is installed, so
        // hasEnabledCallbacks and the platform registration are current right away.
        updateEnabledCallbacks();
        // From here on, a change of the callback's enabled flag calls updateEnabledCallbacks on
        // this dispatcher through this reference; the strings name that method and its JVM
        // signature.
        onBackPressedCallback.enabledChangedCallback = new EnabledCallbacksReference(0, this, BackPressDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0);
    }

    /**
     * Обрабатывает событие «Назад».
     *
     * <p>Ищет последний включённый {@code ClientState} в стеке {@code callbacks} и выполняет
     * обработку, выбранную по его {@code kind}. Если такого нет — выполняет {@link #fallbackAction}.</p>
     */
    public final void onBackPressed() {
        // Обходим callbacks с конца и берём первый включённый обработчик.
        ListIterator listIterator = this.callbacks.listIterator(this.callbacks.size());
        // Stays null if the deque is empty or every entry is disabled. Example: for [A enabled, B
        // disabled, C disabled] the iterator yields C, then B, then A, so A is chosen.
        ClientState callback = null;
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            ClientState predicate = (ClientState) listIterator.previous();
            // Отключённые обработчики пропускаем.
            if (predicate.enabled) {
                callback = predicate;
                break;
            }
        }
        // Cleared on every press, whichever branch runs afterwards.
        this.currentCallback = null;
        if (callback != null) {
            // kind определяет, чей обработчик вызвать; owner — его владелец.
            switch (callback.kind) {
                // Kind 0 casts owner to MainActivity, and any other kind casts it to G_2, so an
                // owner whose type does not match its kind throws ClassCastException here.
                case 0:
                    {
                        MainActivity activity = (MainActivity) callback.owner;
                        DrawerLayout drawerLayout = activity.drawerLayout;
                        // Kotlin lateinit-style guard: an unset drawerLayout throws
                        // UninitializedPropertyAccessException, and the following throw null is
                        // never reached.
                        if (drawerLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                            throw null;
                        }
                        // Returns null when no drawer sits at that gravity, and the check below
                        // treats that case as closed.
                        View rightGravityView = drawerLayout.findDrawerWithGravity(8388613);
                        // When this check passes for the view at gravity 8388613,
                        // drawerLayout.closeDrawers(false) consumes the press and no WebView navigation
                        // happens.
                        if (rightGravityView != null ? drawerLayout.isDrawerOpen(rightGravityView) : false) {
                            if (drawerLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                                throw null;
                            }
                            drawerLayout.closeDrawers(false);
                        } else if (activity.webView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        } else {
                            // With no WebView back history, Back closes the activity. Otherwise
                            // the WebView steps back first, and the rest of this branch may load a
                            // different page or change the menu on top of that.
                            if (!activity.webView.canGoBack()) {
                                activity.finish();
                            } else {
                                activity.webView.goBack();
                                // History of recorded pages from the view model, read as a raw
                                // List; its last element is the most recently recorded page.
                                List list = (List) activity.getViewModel().navigationStateStore.getValue();
                                // For three entries size is 2, so prevUrl is the third entry. For
                                // an empty list size is -1, the range check yields null, and
                                // String.valueOf turns that into the four-letter text null.
                                int size = list.size() - 1;
                                // Последний адрес сохранённой истории; "null", если история пуста.
                                String prevUrl = String.valueOf(size >= 0 && size < list.size() ? list.get(size) : null);
                                String url = activity.webView.getUrl();
                                // Throws NullPointerException if the WebView reports no URL, so
                                // every branch below can read url directly.
                                Intrinsics.checkNotNull(url);
                                // Страницы игр и их каталога: возврат в каталог игр или к слотам.
                                boolean isGameUrl = StringsKt.contains(url, "provider=all", false)
                                        || StringsKt.contains(url, "https://games.portal.example/LaunchGame", false)
                                        || StringsKt.contains(url, "/betconstruct/", true)
                                        || url.startsWith("https://www.portal.example/games-app/") && !url.equals("https://www.portal.example/slot/slots/all?provider=all");
                                // Game pages never consult the history; they load a fixed page or
                                // only reset the menu. Example: a URL containing
                                // mode=real&provider=all, with defaultUrl equal to the games-app
                                // root, loads that root. URLs under the live-casino slots prefix
                                // match no branch in this chain and keep only the goBack.
                                if (isGameUrl) {
                                    if ((StringsKt.contains(url, "mode=fun&provider=all", false) || StringsKt.contains(url, "mode=real&provider=all", false))
                                            && Intrinsics.areEqual(activity.getViewModel().defaultUrl, "https://www.portal.example/games-app")) {
                                        activity.loadUrl("https://www.portal.example/games-app");
                                    } else if ((StringsKt.contains(url, "/betconstruct/", true) || url.startsWith("https://www.portal.example/games-app/"))
                                            && Intrinsics.areEqual(activity.getViewModel().defaultUrl, "https://www.portal.example/games-app")) {
                                        activity.loadUrl("https://www.portal.example/games-app");
                                    } else {
                                        // Reached for the remaining game pages, or for any game
                                        // page when defaultUrl is not the games-app root; the
                                        // first bottom menu item is checked.
                                        L1.o_2 bottomNavigationView3 = activity.bottomNav;
                                        if (bottomNavigationView3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                            throw null;
                                        }
                                        Menu menu3 = bottomNavigationView3.getMenu();
                                        Intrinsics.checkNotNullExpressionValue(menu3, "getMenu(...)");
                                        menu3.getItem(0).setChecked(true);
                                        // The slot catalog is loaded only when currentUrl is set
                                        // to some other page. Otherwise only the menu selection
                                        // changes.
                                        if (!Intrinsics.areEqual(activity.getViewModel().currentUrl, "") && !Intrinsics.areEqual(activity.getViewModel().currentUrl, "https://www.portal.example/slot/slots/all?provider=all")) {
                                            activity.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
                                        }
                                    }
                                } else if (StringsKt.contains(url, "/creedroomz/", true)) {
                                    // A URL containing the second provider path segment, matched
                                    // case-insensitively, returns to the live-casino root instead
                                    // of using history.
                                    activity.loadUrl("https://www.portal.example/live-casino-app");
                                } else if (!url.startsWith("https://www.portal.example/live-casino-app/slots/")) {
                                    // Для остальных страниц возврат идёт по сохранённой истории.
                                    boolean useHistory = !url.startsWith("https://www.portal.example/games-app/")
                                            && !Intrinsics.areEqual(url, "https://www.portal.example/vip-club")
                                            && !url.startsWith("https://www.portal.example/virtual-sport-app/")
                                            && (!url.startsWith("https://www.portal.example/sport-app/") || url.equals("https://www.portal.example/sport-app/match/Soccer"))
                                            && !(url.startsWith("https://www.portal.example/slot/slots/") && (url.endsWith("mode=real") || url.endsWith("mode=fun")))
                                            && !url.startsWith("https://www.portal.example/live-casino-app/slots/")
                                            && !url.startsWith("https://www.portal.example/sport-app/match/Soccer/")
                                            && (!url.startsWith("https://www.portal.example/sport-live-app/") || url.equals("https://www.portal.example/sport-live-app/match/Soccer"))
                                            && !url.startsWith("https://www.portal.example/virtual-sports-app?")
                                            && !url.startsWith("https://www.portal.example/tournaments-app?");
                                    // Pops the last history entry and chooses a page from that
                                    // popped prevUrl. Example: history [A, B] where B is the sport
                                    // soccer page becomes [A], checks menu item 1 and loads that
                                    // page. An empty history finishes the activity, even though
                                    // goBack has already run.
                                    if (useHistory) {
                                        if (!list.isEmpty()) {
                                            MutableStateFlow navigationStateStore = activity.getViewModel().navigationStateStore;
                                            // Copies instead of mutating, so the list already
                                            // published through the StateFlow stays unchanged for
                                            // any collector still holding it.
                                            ArrayList newHistory = new ArrayList<>(list);
                                            // The argument is an int, so the remove-by-index
                                            // overload runs and drops the last element rather than
                                            // searching by value.
                                            newHistory.remove(list.size() - 1);
                                            navigationStateStore.setValue(newHistory);
                                            // Checked before the exact matches, so any live-dealer
                                            // page inside the live-casino section maps to the
                                            // live-casino root.
                                            if (StringsKt.contains(prevUrl, "/livedealer/", true) && StringsKt.contains(prevUrl, "live-casino-app", true)) {
                                                activity.loadUrl("https://www.portal.example/live-casino-app");
                                            } else if (prevUrl.equals("https://www.portal.example/slot/slots/all?provider=all") || prevUrl.equals("null")) {
                                                L1.o_2 bottomNavigationView4 = activity.bottomNav;
                                                if (bottomNavigationView4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                                    throw null;
                                                }
                                                Menu menu4 = bottomNavigationView4.getMenu();
                                                Intrinsics.checkNotNullExpressionValue(menu4, "getMenu(...)");
                                                // Menu indices 0 to 3 are paired in this method with
                                                // the slot catalog, sport, deposit and profile
                                                // pages, so reordering the bottom menu changes which
                                                // item gets checked.
                                                menu4.getItem(0).setChecked(true);
                                                activity.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
                                            } else if (prevUrl.equals("https://www.portal.example/sport-app/match/Soccer")) {
                                                L1.o_2 bottomNavigationView5 = activity.bottomNav;
                                                if (bottomNavigationView5 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                                    throw null;
                                                }
                                                Menu menu5 = bottomNavigationView5.getMenu();
                                                Intrinsics.checkNotNullExpressionValue(menu5, "getMenu(...)");
                                                menu5.getItem(1).setChecked(true);
                                                activity.loadUrl("https://www.portal.example/sport-app/match/Soccer");
                                            } else if (prevUrl.equals("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A")) {
                                                L1.o_2 bottomNavigationView6 = activity.bottomNav;
                                                if (bottomNavigationView6 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                                    throw null;
                                                }
                                                Menu menu6 = bottomNavigationView6.getMenu();
                                                Intrinsics.checkNotNullExpressionValue(menu6, "getMenu(...)");
                                                menu6.getItem(2).setChecked(true);
                                                // Only the deposit and profile targets show the
                                                // loading indicator before their page load.
                                                activity.showLoading();
                                                activity.loadUrl("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A");
                                            } else if (prevUrl.equals("https://www.portal.example/profile-app?accounts=%2A&profile=%2A")) {
                                                L1.o_2 bottomNavigationView7 = activity.bottomNav;
                                                if (bottomNavigationView7 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                                    throw null;
                                                }
                                                Menu menu7 = bottomNavigationView7.getMenu();
                                                Intrinsics.checkNotNullExpressionValue(menu7, "getMenu(...)");
                                                menu7.getItem(3).setChecked(true);
                                                activity.showLoading();
                                                activity.loadUrl("https://www.portal.example/profile-app?accounts=%2A&profile=%2A");
                                            } else if (prevUrl.equals("https://www.portal.example/live-casino-app")) {
                                                // The remaining known section roots are reloaded
                                                // without touching the menu. A prevUrl matching none
                                                // of them leaves only goBack and the shortened
                                                // history.
                                                activity.loadUrl("https://www.portal.example/live-casino-app");
                                            } else if (prevUrl.equals("https://www.portal.example/sport-app/match/Soccer")) {
                                                activity.loadUrl("https://www.portal.example/sport-app/match/Soccer");
                                            } else if (prevUrl.equals("https://www.portal.example/sport-live-app")) {
                                                activity.loadUrl("https://www.portal.example/sport-live-app");
                                            } else if (prevUrl.equals("https://www.portal.example/games-app")) {
                                                activity.loadUrl("https://www.portal.example/games-app");
                                            } else if (prevUrl.equals("https://www.portal.example/virtual-sport-app")) {
                                                activity.loadUrl("https://www.portal.example/virtual-sport-app");
                                            } else if (prevUrl.equals("https://www.portal.example/tournaments-app")) {
                                                activity.loadUrl("https://www.portal.example/tournaments-app");
                                            } else if (prevUrl.equals("https://www.portal.example/bonus-app")) {
                                                activity.loadUrl("https://www.portal.example/bonus-app");
                                            } else if (prevUrl.equals("https://www.portal.example/company-app")) {
                                                activity.loadUrl("https://www.portal.example/company-app");
                                            } else if (prevUrl.equals("https://www.portal.example/info-app")) {
                                                activity.loadUrl("https://www.portal.example/info-app");
                                            }
                                        } else {
                                            activity.finish();
                                        }
                                    } else if (Intrinsics.areEqual(activity.getViewModel().defaultUrl, "https://www.portal.example/games-app")) {
                                        // A page excluded from history while defaultUrl is the
                                        // games-app root loads that root and records it as
                                        // currentUrl, which the game branch above compares
                                        // against.
                                        activity.loadUrl("https://www.portal.example/games-app");
                                        activity.getViewModel().currentUrl = "https://www.portal.example/games-app";
                                    } else if (url.startsWith("https://www.portal.example/slot/slots/")) {
                                        // Slot pages excluded from history, such as those ending
                                        // in mode=real or mode=fun, return to the slot catalog
                                        // with menu item 0 checked.
                                        L1.o_2 bottomNavigationView = activity.bottomNav;
                                        if (bottomNavigationView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                            throw null;
                                        }
                                        Menu menu = bottomNavigationView.getMenu();
                                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                                        menu.getItem(0).setChecked(true);
                                        activity.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
                                    } else if (url.startsWith("https://www.portal.example/sport-app/")) {
                                        // Sport-app subpages other than the soccer root only get
                                        // menu item 1 checked; the page shown is whatever goBack
                                        // produced.
                                        L1.o_2 bottomNavigationView2 = activity.bottomNav;
                                        if (bottomNavigationView2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                                            throw null;
                                        }
                                        Menu menu2 = bottomNavigationView2.getMenu();
                                        Intrinsics.checkNotNullExpressionValue(menu2, "getMenu(...)");
                                        menu2.getItem(1).setChecked(true);
                                    } else if (url.startsWith("https://www.portal.example/virtual-sport-app?")) {
                                        // Query-string URLs of the virtual sport section load its
                                        // root. Excluded pages matching no branch here, such as
                                        // the vip-club page when defaultUrl differs from the
                                        // games-app root, keep only the goBack result.
                                        activity.loadUrl("https://www.portal.example/virtual-sport-app");
                                    }
                                }
                            }
                        }
                        break;
                    }
                default:
                    {
                        // Casts owner to G_2 and calls x(true). Then it calls L() if the enabled
                        // flag of h is set, and otherwise passes the press to onBackPressed on g.
                        G_2 hostScreen = (G_2) callback.owner;
                        hostScreen.x(true);
                        if (hostScreen.h.enabled) {
                            hostScreen.L();
                        } else {
                            hostScreen.g.onBackPressed();
                        }
                        break;
                    }

            }
        } else {
            // Reached when the deque is empty or every handler in it is disabled.
            this.fallbackAction.run();
        }
    }

    /**
     * Пересчитывает, есть ли включённые {@code ClientState}.
     *
     * <p>Результат сохраняется в {@code hasEnabledCallbacks}. При его изменении на API 33+
     * вызывает {@link #updateBackInvokedCallback(boolean)}.</p>
     */
    public final void updateEnabledCallbacks() {
        // Previous value, kept so only a flip reaches updateBackInvokedCallback.
        boolean wasEnabled = this.hasEnabledCallbacks;
        boolean hasEnabled = false;
        kotlin.collections.ArrayDeque callbacks = this.callbacks;
        // An empty deque counts as having no enabled handler, and the scan stops at the first
        // enabled entry it finds.
        if (!callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                if (((ClientState) it.next()).enabled) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = hasEnabled;
        // Example: with three enabled handlers, disabling one leaves hasEnabled true, so nothing
        // is re-registered. Disabling all three flips it to false and unregisters on API 33+.
        if (hasEnabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallback(hasEnabled);
        }
    }

    /**
     * Регистрирует или снимает единый {@link android.window.OnBackInvokedCallback} в зависимости от
     * наличия включённых {@code ClientState}.
     *
     * <p>Регистрация происходит с приоритетом {@code PRIORITY_DEFAULT} и только если колбек ещё не
     * зарегистрирован. Снятие — только если зарегистрирован.</p>
     */
    public final void updateBackInvokedCallback(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.backInvokedDispatcher;
        android.window.OnBackInvokedCallback callback = this.backInvokedCallback;
        // A null dispatcher or a null callback, as below API 33, makes this a no-op and leaves
        // isBackInvokedRegistered unchanged.
        if (dispatcher == null || callback == null) {
            return;
        }
        if (enabled && !this.isBackInvokedRegistered) {
            // The API 33 helper registers the callback on API 34+ as well; only the way the
            // callback is built depends on the API level.
            BackInvokedApi33Helper.INSTANCE.registerCallback(dispatcher, 0, callback);
            // The flag is set only after registerCallback returns, so an exception thrown there
            // leaves it false.
            this.isBackInvokedRegistered = true;
        } else if (!enabled && this.isBackInvokedRegistered) {
            BackInvokedApi33Helper.INSTANCE.unregisterCallback(dispatcher, callback);
            // Cleared after unregistering, so the next enabled flip registers the same callback
            // object again.
            this.isBackInvokedRegistered = false;
        }
    }

}

/*
 * Holds an enabled flag, an owner and a kind code beside a list of cancellables. An activity owner
 * gives kind 0 and starts enabled; a G_2 owner gives kind 1 and starts disabled.
 */
package app.ui;

import com.example.ggby.MainActivity;

import d0.G_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientState {
    public kotlin.jvm.internal.FunctionReferenceImpl enabledChangedCallback;
    public int kind;
    public Object owner;
    public boolean enabled;
    /**
     * Copy-on-write, so cancellables can be iterated while others are added or removed without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList cancellables;

    /**
     * Both owner constructors chain here first, so cancellables exists before kind and owner are
     * assigned.
     */
    public ClientState(boolean active) {
        this.enabled = active;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public ClientState(MainActivity activity) {
        this(true);
        kind = 0;
        owner = activity;
    }

    public ClientState(G_2 host) {
        this(false);
        kind = 1;
        owner = host;
    }
}

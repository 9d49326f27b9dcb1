package app.ui;

import com.example.ggby.MainActivity;

import d0.G_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientState {
    public t3.f_2 callback;
    public int kind;
    public Object owner;
    public boolean active;
    /**
     * Copy-on-write, so listeners can be iterated while others are added or removed without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;

    public ClientState(boolean active) {
        this.active = active;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * An activity owner is kind 0 and starts active. A G_2 host is kind 1 and starts inactive.
     */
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

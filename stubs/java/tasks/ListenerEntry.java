// Stand-in for Play services' completion listener entry: a listener and the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public final Executor executor;
    public final s1.c_2 listener;

    public ListenerEntry(Executor executor, s1.c_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }
}

// Stand-in for Play services' Task: each queued listener runs once, on its executor, after completion.
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ResultTask implements s1.o_2 {
    public final ConcurrentLinkedQueue<ListenerEntry> listenerQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean complete;
    private Object result;

    /**
     * Completing twice overwrites the result here, unlike Play services, where setting a second
     * result throws IllegalStateException.
     */
    void complete(Object result) {
        this.result = result;
        this.complete = true;
        flushIfComplete();
    }

    @Override
    public boolean i() {
        return complete;
    }

    @Override
    public Exception f() {
        return null;
    }

    @Override
    public Object g() {
        return result;
    }

    public void flushIfComplete() {
        if (!complete) {
            return;
        }
        ListenerEntry entry;
        while ((entry = listenerQueue.poll()) != null) {
            s1.c_2 listener = entry.listener;
            entry.executor.execute(() -> listener.f(this));
        }
    }
}

// Stand-in for AndroidX's LifecycleRegistry: d is the state; each change reaches every observer.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class x_2 {
    public interface Observer {
        void onStateChanged(o_2 state);
    }

    public o_2 d = o_2.INITIALIZED;
    public final V_2 a = new V_2();
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    // A new observer is told the current state at once.
    public void addObserver(Observer observer) {
        observers.add(observer);
        observer.onStateChanged(d);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void setState(o_2 state) {
        d = state;
        for (Observer observer : observers) {
            observer.onStateChanged(state);
        }
    }
}

// Stand-in for kotlinx.coroutines' MutableStateFlow under its shrunk names; hands on to the real one.
package E3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class u_2 {
    public final MutableStateFlow flow;

    public u_2(Object value) {
        this.flow = StateFlowKt.MutableStateFlow(value);
    }

    public Object b() {
        return flow.getValue();
    }

    // A null expect sets the value whatever it is.
    public boolean c(Object expect, Object update) {
        if (expect == null) {
            flow.setValue(update);
            return true;
        }
        return flow.compareAndSet(expect, update);
    }
}

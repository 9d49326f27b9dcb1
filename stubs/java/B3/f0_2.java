// Stand-in for the job's parent-handle field updater: q.get(job) is the job's parent handle or null.
package B3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class f0_2 {
    public static final AtomicReferenceFieldUpdater<G3.q_2, k_2> q = AtomicReferenceFieldUpdater.newUpdater(G3.q_2.class, k_2.class, "parentHandle");
}

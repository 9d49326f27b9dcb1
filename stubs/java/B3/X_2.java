// Stand-in for a Job, a context element keyed by B3.v_2.q.
package B3;

public interface X_2 extends j3.f_2 {
    @Override
    default j3.g_2 getKey() {
        return v_2.q;
    }
}

// Stand-in for a scope coroutine: a Job whose parent is reached through its parent handle.
package G3;

public class q_2 implements B3.X_2 {
    public volatile B3.k_2 parentHandle;
}

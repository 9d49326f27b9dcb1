// Stand-in for a coroutine context Element in the flow-invariant check's own small model.
package j3;

public interface f_2 {
    g_2 getKey();
}

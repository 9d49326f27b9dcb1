// Stand-in for a coroutine context in the flow-invariant check's own small model: j gets the element of a key.
package j3;

public interface h {
    f_2 j(g_2 key);
}

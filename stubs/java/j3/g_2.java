// Stand-in for a coroutine context Key in the flow-invariant check's own small model.
package j3;

public interface g_2 {
}

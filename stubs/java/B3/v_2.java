// Stand-in for the Job key of the flow-invariant check's own small model.
package B3;

public final class v_2 implements j3.g_2 {
    public static final v_2 q = new v_2();
}

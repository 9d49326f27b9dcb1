// Stand-in for a flow collector in the flow-invariant check's own small model: t is its context.
package F3;

public final class k_2 {
    public final j3.h t;

    public k_2(j3.h context) {
        this.t = context;
    }
}

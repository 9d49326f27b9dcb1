// Stand-in for Kotlin's Pair.
package f3;

public final class d_2 {
    public final Object p;
    public final Object q;

    public d_2(Object p, Object q) {
        this.p = p;
        this.q = q;
    }
}

// Stand-in for Kotlin's IntProgression: first, last and step.
package w3;

public class a_2 {
    public final int p;
    public final int q;
    public final int r;

    public a_2(int first, int last, int step) {
        this.p = first;
        this.q = last;
        this.r = step;
    }
}

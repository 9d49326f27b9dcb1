// Stand-in for Kotlin's Ref.IntRef: one mutable int cell.
package runtime;

public final class Holder {
    public int p;
}

// Stand-in for Play services' Preconditions: a null check.
package X0;

import java.util.Objects;

public final class w_2 {
    public static void g(Object value) {
        Objects.requireNonNull(value);
    }
}

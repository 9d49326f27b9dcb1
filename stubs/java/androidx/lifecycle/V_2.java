// Stand-in for AndroidX's lifecycle-scope cell: a holds the published scope.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class V_2 {
    public final AtomicReference a = new AtomicReference();
}

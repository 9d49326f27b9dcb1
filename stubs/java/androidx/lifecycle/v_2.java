// Stand-in for AndroidX's LifecycleOwner: e() is its lifecycle.
package androidx.lifecycle;

public interface v_2 {
    x_2 e();
}

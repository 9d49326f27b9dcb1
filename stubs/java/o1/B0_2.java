// Stand-in for a Play-services interface merged into NotificationStyle: types only.
package o1;

import android.content.Context;

public interface B0_2 {
    Context a();

    b1.a_2 e();

    Y_2 f();

    X0.j_2 b();

    q0_2 d();
}

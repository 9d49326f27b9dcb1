/*
 * Base class for notification styles. Subclasses write themselves onto the platform builder in
 * apply and name themselves in getStyleName, which build records in the notification extras. owner
 * holds either the r0_2 passed to the constructor or, once setStyle has run, the
 * NotificationBuilder using the style. refresh casts owner to r0_2, so it needs the constructor
 * form.
 */
package app.notification;

import L2.z_2;

import android.content.Context;

import o1.B0_2;
import o1.Y_2;
import o1.q0_2;
import o1.r0_2;

public abstract class NotificationStyle implements B0_2 {

    public Object owner;

    public NotificationStyle(r0_2 owner) {
        X0.w_2.g(owner);
        this.owner = owner;
    }

    public NotificationStyle() {}

    public abstract void apply(z_2 params);

    public abstract String getStyleName();

    public void refresh() {
        r0_2 owner = (r0_2) this.owner;
        q0_2 d = owner.y;
        r0_2.k(d);
        d.i();
    }

    @Override
    public Context a() {
        throw null;
    }

    @Override
    public b1.a_2 e() {
        throw null;
    }

    @Override
    public Y_2 f() {
        throw null;
    }

    @Override
    public X0.j_2 b() {
        throw null;
    }

    @Override
    public q0_2 d() {
        throw null;
    }
}

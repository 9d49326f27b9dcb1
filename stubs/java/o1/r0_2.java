// Stand-in for a Play-services type merged into NotificationStyle: y and a null check.
package o1;

public class r0_2 {
    public q0_2 y;

    public static void k(q0_2 value) {
        X0.w_2.g(value);
    }
}

// Stand-in for a Play-services type merged into NotificationStyle.
package o1;

public interface q0_2 {
    void i();
}

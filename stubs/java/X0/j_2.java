// Stand-in for a Play-services type merged into NotificationStyle: a type only.
package X0;

public interface j_2 {
}

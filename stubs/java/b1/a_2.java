// Stand-in for a Play-services type merged into NotificationStyle: a type only.
package b1;

public interface a_2 {
}

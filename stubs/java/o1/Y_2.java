// Stand-in for a Play-services type merged into NotificationStyle: a type only.
package o1;

public interface Y_2 {
}

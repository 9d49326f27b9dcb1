// Stand-in for Play services' Task: i() success, f() its exception, g() its result.
package s1;

public interface o_2 {
    boolean i();

    Exception f();

    Object g();
}

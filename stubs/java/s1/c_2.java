// Stand-in for Play services' OnCompleteListener.
package s1;

public interface c_2 {
    void f(o_2 task);
}

// Stand-in for a child handle: the link from a job to its parent.
package B3;

public interface k_2 {
    X_2 getParent();
}

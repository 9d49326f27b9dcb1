// Stand-in for Firebase's transport factory provider: a type only.
package inject;

public interface TransportProvider {
}

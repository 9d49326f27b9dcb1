// Stand-in for a Kotlin class token: wraps the Java class.
package runtime;

public final class KotlinClass {
    public final Class jClass;

    public KotlinClass(Class jClass) {
        this.jClass = jClass;
    }
}

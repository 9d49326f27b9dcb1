// Stand-in for Kotlin's Reflection factory of class tokens.
package runtime;

public final class Reflection {
    public static KotlinClass getOrCreateKotlinClass(Class jClass) {
        return new KotlinClass(jClass);
    }
}

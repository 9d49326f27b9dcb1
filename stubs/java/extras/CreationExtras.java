// Stand-in for AndroidX's CreationExtras: a type only.
package extras;

public final class CreationExtras {
}

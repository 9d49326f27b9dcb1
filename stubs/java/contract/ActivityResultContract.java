// Stand-in for AndroidX's result contracts: kind 2 requests one permission, kind 3 starts an activity for a result.
package contract;

public final class ActivityResultContract {
    public static final int REQUEST_PERMISSION = 2;
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }
}

// Stand-in for AndroidX's ActivityResult: p is the result code, q the data.
package d;

import android.content.Intent;

public final class a_2 {
    public final int p;
    public final Intent q;

    public a_2(int resultCode, Intent data) {
        this.p = resultCode;
        this.q = data;
    }
}

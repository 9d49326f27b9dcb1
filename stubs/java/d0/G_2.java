// Stand-in for AndroidX's FragmentManager as a host of kind-1 back callbacks; this app has no
// fragments, so it has no pending work and no back stack.
package d0;

import app.backpress.BackPressDispatcher;
import app.ui.ClientState;

public class G_2 {
    public BackPressDispatcher g;
    public ClientState h;

    public void x(boolean allowStateLoss) {
    }

    public void L() {
    }
}

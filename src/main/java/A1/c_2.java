package A1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.example.ggby.MainActivity;

/**
 * Once the bottom bar has slid away, it is GONE. Kind 1 is the only kind the app uses.
 */
public final class c_2 extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public c_2(int kind, MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.bottomNav.setVisibility(View.GONE);
    }
}

package A1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.example.ggby.MainActivity;

/**
 * Kind 1: once the bottom bar has slid away, it is GONE.
 */
public final class c_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final MainActivity activity;

    public c_2(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.bottomNav.setVisibility(8);
    }
}

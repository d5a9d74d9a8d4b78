package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/** Stand-in for the dialog library's animators: slides from and to the bottom. */
public class f_2 {

    public static Animator d(View target) {
        return slide(target, 1, 0);
    }

    public static Animator e(View target) {
        return slide(target, 0, 1);
    }

    private static Animator slide(View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * target.getHeight()));
        return animator;
    }
}

package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/** Stand-in for the dialog library's listeners. */
public class i_2 {

    public interface m {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface n {
        void a(g_2 layer);
    }

    public interface o {
        void a(g_2 layer, View v);
    }
}

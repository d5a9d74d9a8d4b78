package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the dialog library's layer: its content over the activity. */
public class g_2 {

    private final FrameLayout background;
    private View content;
    private i_2.m animator;
    private i_2.n binder;
    private boolean shown;

    private g_2(Activity activity) {
        background = new FrameLayout(activity);
    }

    public static g_2 u(Context context) {
        return new g_2((Activity) context);
    }

    /** A layer closes by its views alone. */
    public void e(boolean cancelableOnTouchOutside) {
    }

    public void d(boolean cancelableOnClickKeyBack) {
    }

    public void g(int layoutId) {
        content = LayoutInflater.from(background.getContext()).inflate(layoutId, background, false);
        l(Gravity.CENTER);
    }

    public void a(float dimAmount) {
        b(Color.argb((int) (dimAmount * 255), 0, 0, 0));
    }

    public void b(int color) {
        background.setBackgroundColor(color);
    }

    public void l(int gravity) {
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
    }

    public void f(i_2.m animator) {
        this.animator = animator;
    }

    public void c(i_2.n binder) {
        this.binder = binder;
    }

    public void o(i_2.o listener, int... ids) {
        for (int id : ids) k(id).setOnClickListener(v -> listener.a(this, v));
    }

    public void p(int id, i_2.o listener) {
        o((layer, v) -> {
            j();
            listener.a(layer, v);
        }, id);
    }

    public void q(int... ids) {
        o((layer, v) -> j(), ids);
    }

    public View k(int id) {
        return content.findViewById(id);
    }

    public void t() {
        background.addView(content);
        ((ViewGroup) ((Activity) background.getContext()).findViewById(android.R.id.content)).addView(background);
        shown = true;
        if (binder != null) binder.a(this);
        if (animator != null) animator.inAnim(content).start();
    }

    public boolean m() {
        return shown;
    }

    public void j() {
        if (!shown) return;
        shown = false;
        Animator out = animator == null ? null : animator.outAnim(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        ((ViewGroup) background.getParent()).removeView(background);
    }
}

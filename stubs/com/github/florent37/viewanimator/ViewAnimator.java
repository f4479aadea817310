// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry here serves: a small
// builder over android.animation that animates one view's height or alpha.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one animator per height or alpha call, and start plays them all together in a new
 * AnimatorSet with one duration (300 ms unless set), an optional interpolator and an optional end
 * callback.
 */
public class ViewAnimator {
    private static final long DEFAULT_DURATION = 300;

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private Interpolator interpolator;
    private AnimationListener.Stop stopListener;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** Animates the view's layout height through the given pixel values. */
    public ViewAnimator height(float... heights) {
        ValueAnimator animator = ValueAnimator.ofFloat(heights);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) return;
            lp.height = (int) (float) (Float) a.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        animators.add(animator);
        return this;
    }

    /** Animates the view's alpha through the given values. */
    public ViewAnimator alpha(float... alpha) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stop) {
        this.stopListener = stop;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (stopListener != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stopListener.onStop();
                }
            });
        }
        set.start();
    }
}

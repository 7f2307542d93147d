// Stand-in for ViewAnimator's step: property animations played together on its views for one duration.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only alpha and scale of the library's many properties, such as translation and rotation.
 */
public class AnimationBuilder {
    private final ViewAnimator animator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private AnimationListener.Start start;

    AnimationBuilder(ViewAnimator animator, View[] views) {
        this.animator = animator;
        this.views = views;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property(View.ALPHA, values);
    }

    public AnimationBuilder scale(float... values) {
        property(View.SCALE_X, values);
        return property(View.SCALE_Y, values);
    }

    private AnimationBuilder property(Property<View, Float> property, float[] values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder thenAnimate(View... views) {
        return animator.addStep(views);
    }

    public AnimationBuilder onStart(AnimationListener.Start start) {
        this.start = start;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stop) {
        animator.stop = stop;
        return this;
    }

    public ViewAnimator start() {
        return animator.start();
    }

    Animator build() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (start != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    start.onStart();
                }
            });
        }
        return set;
    }
}

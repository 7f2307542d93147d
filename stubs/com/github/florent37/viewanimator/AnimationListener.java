// Stand-in for ViewAnimator's listeners: a step's start and the whole animation's end.
package com.github.florent37.viewanimator;

public class AnimationListener {
    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}

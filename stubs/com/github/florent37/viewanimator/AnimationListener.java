// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator), which no registry here serves.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    /** Called when the animation has ended. */
    interface Stop {
        void onStop();
    }
}

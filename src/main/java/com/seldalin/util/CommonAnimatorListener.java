package com.seldalin.util;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing, so callers override only what they need.
 */
public class CommonAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

/*
 * Runnable adapter whose every run advances the wrapped animator by one step.
 */
package com.prisaro.movie.seat.animation;

class AnimatorRunnable implements Runnable {
    final AAnimator animator;

    AnimatorRunnable(AAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.step();
    }
}

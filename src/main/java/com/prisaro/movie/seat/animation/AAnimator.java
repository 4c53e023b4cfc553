package com.prisaro.movie.seat.animation;

/**
 * An animation that AnimatorRunnable advances, one step per run.
 */
public abstract class AAnimator {

    /**
     * Each call moves the animation on by exactly one step.
     */
    public abstract void step();
}

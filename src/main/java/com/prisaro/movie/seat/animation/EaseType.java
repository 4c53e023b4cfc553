/*
 * Shared easing type constants, plus implicitly static final bounds for eased values and scale.
 */
package com.prisaro.movie.seat.animation;

public interface EaseType {

    public static enum Type {IN, OUT, Type, INOUT}

    public static float MAX_VALUE = 1f;
    public static float MAX_SCALE = 1f;
    public static float MIN_VALUE = 0;
}

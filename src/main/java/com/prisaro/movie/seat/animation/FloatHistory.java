/*
 * Holds a float together with the value it replaced, both starting at zero.
 */
package com.prisaro.movie.seat.animation;

public class FloatHistory {
    private static final float ZERO = 0.0f;

    private float value;
    private float previous;

    public FloatHistory() {
        value = ZERO;
        previous = ZERO;
    }

    /**
     * Each call pushes the current value into previous and drops the older one.
     */
    public void setValue(float val) {
        previous = value;
        value = val;
    }

    public float getValue() {
        return value;
    }

    public float getPrevious() {
        return previous;
    }

}

/*
 * Easing curve for Android animations whose shape follows the current Type, which is set at
 * construction and can be changed later through setType.
 */
package com.prisaro.movie.seat.animation;

import com.prisaro.movie.seat.animation.EaseType.Type;

public class EaseInterpolator implements TypedInterpolator {

    private Type type;

    public EaseInterpolator(Type type) {
        this.type = type;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * IN, OUT and INOUT all map 0 to 0 and 1 to 1, and at 0.5 they give about 0.293, 0.707 and
     * 0.5. Any other value, including Type.Type or null, yields 0 for every input.
     */
    public float getInterpolation(float input) {
        if (type == Type.IN) {
            return easeIn(input);
        } else if (type == Type.OUT) {
            return easeOut(input);
        } else if (type == Type.INOUT) {
            return easeInOut(input);
        }

        return 0;
    }

    private float easeIn(float input) {
        return (float) (-Math.cos(input * (Math.PI / 2)) + 1);
    }

    private float easeOut(float input) {
        return (float) (Math.sin(input * (Math.PI / 2)));
    }

    private float easeInOut(float input) {
        return (float) (-0.5 * (Math.cos(Math.PI * input) - 1));
    }
}

/*
 * Android Interpolator whose easing type can be switched after construction.
 */
package com.prisaro.movie.seat.animation;

import android.view.animation.Interpolator;

public interface TypedInterpolator extends Interpolator {

    public void setType(EaseType.Type type);

}

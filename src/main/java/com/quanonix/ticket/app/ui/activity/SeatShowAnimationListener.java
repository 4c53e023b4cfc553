/*
 * Makes the activity's layoutSeatEnsure visible as soon as an animation it listens to starts, so
 * the animation is seen from its first frame. End and repeat events are ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class SeatShowAnimationListener implements Animation.AnimationListener {
    final SeatActivity activity;

    SeatShowAnimationListener(SeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.layoutSeatEnsure.setVisibility(View.VISIBLE);
    }
}

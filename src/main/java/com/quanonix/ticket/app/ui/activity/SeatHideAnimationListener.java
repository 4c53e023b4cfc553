/*
 * Sets the activity's layoutSeatEnsure to GONE once an animation it listens to ends. The layout
 * stays visible while animating, then stops drawing and taking space.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class SeatHideAnimationListener implements Animation.AnimationListener {
    final SeatActivity activity;

    SeatHideAnimationListener(SeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.layoutSeatEnsure.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}

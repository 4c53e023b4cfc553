/*
 * Sets the view under the avatar popup to GONE once an animation it listens to ends. The view
 * stays visible while animating, then neither draws nor takes layout space.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class PopHideAnimationListener implements Animation.AnimationListener {
    final PersonalInfoActivity activity;

    PopHideAnimationListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bgUnderPopView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}

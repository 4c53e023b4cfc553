/*
 * Makes the view under the avatar popup visible as soon as an animation it listens to starts, so
 * the animation is seen from its first frame. End and repeat events are ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class PopShowAnimationListener implements Animation.AnimationListener {
    final PersonalInfoActivity activity;

    PopShowAnimationListener(PersonalInfoActivity activity) {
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
        activity.bgUnderPopView.setVisibility(View.VISIBLE);
    }
}

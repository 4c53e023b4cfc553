/*
 * Makes the dark overlay visible as its show animation starts, so the animation is seen from its
 * first frame; nothing is changed when it ends.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DarkViewShowAnimationListener implements Animation.AnimationListener {
  final ConfirmOrderActivity activity;

  DarkViewShowAnimationListener(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    activity.darkView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}

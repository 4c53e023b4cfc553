/*
 * Hides the dark overlay once its hide animation finishes, so it stays on screen while animating
 * and is then removed from layout with View.GONE.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DarkViewHideAnimationListener implements Animation.AnimationListener {
  final ConfirmOrderActivity activity;

  DarkViewHideAnimationListener(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.darkView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}

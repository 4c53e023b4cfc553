/*
 * Hides the pay detail view once its hide animation finishes, so it stays on screen while
 * animating and is then removed from layout with View.GONE.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class PayDetailHideAnimationListener implements Animation.AnimationListener {
  final ConfirmOrderActivity activity;

  PayDetailHideAnimationListener(ConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.payDetailView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}

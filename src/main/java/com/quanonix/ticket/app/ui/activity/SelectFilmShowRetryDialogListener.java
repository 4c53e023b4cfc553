/*
 * Two-button dialog callback for the film-show screen. The left button retries through
 * onClickRefreshBtn, and the right button runs no code here.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class SelectFilmShowRetryDialogListener implements SwitchCallback {
  final SelectFilmShowActivity activity;

  SelectFilmShowRetryDialogListener(SelectFilmShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.onClickRefreshBtn();
  }

  @Override
  public void onRightClick() {
  }
}

/*
 * Tracks the interest save request. A loading dialog without text appears before the call. Success
 * closes it and calls onSaveSuccess, and failure closes it and toasts the server message if one
 * came back.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;

class SelectInterestCallback implements ResultCallback<BaseMo> {
  final SelectInterestActivity activity;

  SelectInterestCallback(SelectInterestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPreExecute() {
    DialogManager.getInstance().showLoading(activity, null, Boolean.valueOf(false));
  }

  @Override
  public void onHitCache(boolean hit, BaseMo result) {
  }

  @Override
  public void onSuccess(BaseMo result) {
    DialogManager.getInstance().dismissLoading();
    activity.onSaveSuccess();
  }

  @Override
  public void onFail(int resultCode, int errorCode, String message) {
    // A failure leaves the activity unchanged, apart from the optional toast.
    DialogManager.getInstance().dismissLoading();
    if (!AppUtil.getInstance().isEmpty2(message)) {
      AppUtil.getInstance().showToast(activity, message);
    }
  }
}

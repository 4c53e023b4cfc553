/*
 * Callback for a cinema's card grade list in MemberCardApplyPresenter. Before the request it
 * clears the presenter's chosen grade and shows loading. On success it always caches the list
 * under callTag, and on failure it passes errorDesc to the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeListVo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

import java.util.List;

/**
 * callTag holds the hash of the cinema link id and is used as the cache key.
 */
class MemberCardGradeCallback extends DefaultCallback<List<MemberCardGradeMo>> {

  final MemberCardApplyPresenter presenter;


  MemberCardGradeCallback(final MemberCardApplyPresenter presenter, final int callTag) {
    super(callTag);
    this.presenter = presenter;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (presenter.isViewAttached()) {
      presenter.memberCardGrade = null;
      presenter.getView().loadingGrades();
    }
  }

  @Override
  public void onSuccess(List<MemberCardGradeMo> result) {
    super.onSuccess(result);
    MemberCardGradeListVo vo = new MemberCardGradeListVo(result);
    presenter.gradeListCache.put(callTag, vo);
    // The list is shown only if the current cinema still hashes to callTag; otherwise it stays
    // cached for later and the view gets noGradesDate. Unlike the cinema list, an empty reply is
    // cached too.
    if (presenter.cinema != null && presenter.cinema.getCinemaLinkId().hashCode() == callTag) {
      presenter.showGradeList(vo.gradeDescs);
    } else {
      if (presenter.isViewAttached()) {
        presenter.getView().noGradesDate();
      }
    }
  }

  @Override
  public void onFail(int errorCode, int httpStatus, String errorDesc) {
    super.onFail(errorCode, httpStatus, errorDesc);
    if (presenter.isViewAttached()) {
      presenter.getView().loadingGradesFail(errorDesc);
    }
  }
}

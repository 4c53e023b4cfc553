/*
 * Attaches the three views of a card-activity row to a holder. bind looks up each id in the source
 * view through the ButterKnife finder, which fails if a required view is absent, then casts the
 * view to the field's type and stores it. unbind clears the same fields so the holder stops
 * referencing the row.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CardActivitySimpleAdapter$ViewHolder$$ViewBinder<T extends CardActivitySimpleAdapter.ViewHolder>
	implements ButterKnife.ViewBinder<T> {

	public CardActivitySimpleAdapter$ViewHolder$$ViewBinder() {
		
	}

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_activity_tag, "field 'tvActivityTag'");
		target.tvActivityTag = finder.castView(view, R.id.tv_activity_tag, "field 'tvActivityTag'");
		view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'tvActivityName'");
		target.tvActivityName = finder.castView(view, R.id.tv_activity_name, "field 'tvActivityName'");
		view = finder.findRequiredView(source, R.id.ic_btn_right, "field 'icBtnRight'");
		target.icBtnRight = finder.castView(view, R.id.ic_btn_right, "field 'icBtnRight'");
	}

	@Override public void unbind(T target) {

		target.tvActivityTag = null;
		target.tvActivityName = null;
		target.icBtnRight = null;
	}
	
}

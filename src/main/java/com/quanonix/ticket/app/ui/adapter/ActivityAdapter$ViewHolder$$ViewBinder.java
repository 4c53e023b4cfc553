/*
 * Binds and releases the four views of an ActivityAdapter.ViewHolder. bind finds each view by id
 * in source, requires it to exist and casts it to the field's type. The quoted field name
 * describes the field if a view is missing or of the wrong type. unbind nulls the same four
 * fields, so the holder stops referencing the views.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ActivityAdapter$ViewHolder$$ViewBinder<T extends ActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	public ActivityAdapter$ViewHolder$$ViewBinder() {
		super();
	}

	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.tvSpecialTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_special_tag, "field \'tvSpecialTag\'"), R.id.tv_special_tag, "field \'tvSpecialTag\'");
		target.tvActivityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_name, "field \'tvActivityName\'"), R.id.tv_activity_name, "field \'tvActivityName\'");
		target.icBtnRight = (IconfontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ic_btn_right, "field \'icBtnRight\'"), R.id.ic_btn_right, "field \'icBtnRight\'");
		target.mvActivityFlag = (MarkView) finder.castView((View) finder.findRequiredView(source, R.id.mv_activity_flag, "field \'mvActivityFlag\'"), R.id.mv_activity_flag, "field \'mvActivityFlag\'");
	}

	public void unbind(T target) {
		target.tvSpecialTag = null;
		target.tvActivityName = null;
		target.icBtnRight = null;
		target.mvActivityFlag = null;
	}
}

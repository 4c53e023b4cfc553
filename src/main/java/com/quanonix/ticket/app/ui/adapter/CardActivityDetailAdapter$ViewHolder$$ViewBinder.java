/*
 * Binds and releases the three views of a CardActivityDetailAdapter.ViewHolder. bind looks up each
 * required view by id in source, casts it to the field type and names the field in the failure
 * message. unbind nulls all three fields, so the holder drops its view references.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class CardActivityDetailAdapter$ViewHolder$$ViewBinder<T extends CardActivityDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	public CardActivityDetailAdapter$ViewHolder$$ViewBinder() {
		super();
	}

	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.tvActivityTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_tag, "field \'tvActivityTag\'"), R.id.tv_activity_tag, "field \'tvActivityTag\'");
		target.tvActivityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_name, "field \'tvActivityName\'"), R.id.tv_activity_name, "field \'tvActivityName\'");
		target.icBtnRight = (IconfontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ic_btn_right, "field \'icBtnRight\'"), R.id.ic_btn_right, "field \'icBtnRight\'");
	}

	public void unbind(T target) {
		target.tvActivityTag = null;
		target.tvActivityName = null;
		target.icBtnRight = null;
	}
}

/*
 * Fills the annotated fields of InterestsGridAdapter.ViewHolder. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it. unbind clears the same five
 * fields so the holder drops its view references. The checkbox also gets a change listener built
 * from this binder and the holder.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class InterestsGridAdapter$ViewHolder$$ViewBinder<T extends InterestsGridAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView fails likewise when the view has another type. A layout missing any of these
        // ids therefore fails here at bind time.
        view = (View) finder.findRequiredView(source, R.id.iconf_round_check, "field 'iconfRoundCheck'");
        target.iconfRoundCheck = (IconfontTextView) finder.castView(view, R.id.iconf_round_check, "field 'iconfRoundCheck'");
        view = (View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
        target.ivType = (ImageView) finder.castView(view, R.id.iv_type, "field 'ivType'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvTypeName = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.cbox, "field 'cbox' and method 'onCheckedChanged'");
        target.cbox = (CheckBox) finder.castView(view, R.id.cbox, "field 'cbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new InterestsCheckedChangeListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.id, "field 'id'");
        target.id = (RelativeLayout) finder.castView(view, R.id.id, "field 'id'");
    }

    @Override
    public void unbind(T target) {
        target.iconfRoundCheck = null;
        target.ivType = null;
        target.tvTypeName = null;
        target.cbox = null;
        target.id = null;
    }
}

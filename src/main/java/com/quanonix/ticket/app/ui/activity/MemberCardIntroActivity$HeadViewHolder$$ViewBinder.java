/*
 * Fills a HeadViewHolder's four fields from one section header view: three views are found and
 * cast to their text types, and the bottom line stays a plain View. unbind nulls the same four
 * fields so the holder no longer refers to the views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class MemberCardIntroActivity$HeadViewHolder$$ViewBinder<T extends MemberCardIntroActivity.HeadViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails when the id is absent, and castView then checks the view's type,
        // so a wrong layout fails here rather than at first use.
        target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_discovery_name,
                "field 'name'"), R.id.tv_discovery_name, "field 'name'"));
        target.more = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_discovery_more,
                "field 'more'"), R.id.tv_discovery_more, "field 'more'"));
        target.arrow = ((IconfontTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_right_arraw,
                "field 'arrow'"), R.id.tv_right_arraw, "field 'arrow'"));
        target.bottom = ((View)finder.findRequiredView(source, R.id.v_bottom_line, "field 'bottom'"));
    }

    @Override
    public void unbind(final T target) {
        target.name = null;
        target.more = null;
        target.arrow = null;
        target.bottom = null;
    }
}

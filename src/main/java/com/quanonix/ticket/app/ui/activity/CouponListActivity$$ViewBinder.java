/*
 * Wires CouponListActivity's layout to its fields and click handlers. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target, then
 * attaches listener objects to the retry and back buttons; unbind clears the stored view fields.
 * bind must run after the layout is in place, because every lookup is required.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // does the same when the view has the wrong type, so a layout mismatch surfaces at bind
        // time and names the field.
        view = (View) finder.findRequiredView(source, R.id.acl_coupon_list, "field 'aclCouponList'");
        target.aclCouponList = (ListView) finder.castView(view, R.id.acl_coupon_list, "field 'aclCouponList'");
        view = (View) finder.findRequiredView(source, R.id.acl_swipe_refresh, "field 'aclSwipeRefresh'");
        target.aclSwipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.acl_swipe_refresh, "field 'aclSwipeRefresh'");
        view = (View) finder.findRequiredView(source, R.id.ihb_tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.ihb_tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (LinearLayout) finder.castView(view, R.id.ifr_refresh_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMessage'");
        target.errorMessage = (TextView) finder.castView(view, R.id.ifr_error_message, "field 'errorMessage'");
        view = (View) finder.findRequiredView(source, R.id.ifr_refresh_bt, "method 'onClickFailRefresh'");
        // The retry and back buttons are given listeners but are not stored as fields; each
        // listener receives this binder and the target.
        view.setOnClickListener(new CouponListRetryClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
        view.setOnClickListener(new CouponListBackClickListener(this,target));
    }

    /**
     * Only the five view fields are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.aclCouponList = null;
        target.aclSwipeRefresh = null;
        target.tvName = null;
        target.refreshLayout = null;
        target.errorMessage = null;
    }
}

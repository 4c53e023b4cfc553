/*
 * Attaches ActivityDetailActivity's thirteen annotated view fields to the views found under the
 * given source, and clears them again in unbind. For each field, bind looks the view up by
 * resource id, casts it to the field's type through the finder, and stores it on the target. The
 * back, card and refresh views also get a click listener built from this binder and the target.
 * The quoted description strings name the field, and the method where one is attached. The finder
 * uses them in its error message when a required view is absent or has the wrong type.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view only for the three entries that need it twice: once for the
        // cast and once to attach a listener.
        View view;
        // The listener's class is handed both this binder and the target; the description ties
        // this view to onClickBackBtn.
        view = (View) finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
        target.btnHeaderLeft = (IconfontTextView) finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
        view.setOnClickListener(new ActivityDetailBackClickListener(this, target));
        target.tvHeaderName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
        target.btnHeaderRight = (IconfontTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'"), R.id.btn_header_right, "field 'btnHeaderRight'");
        // The field is typed View, so no castView step is needed.
        target.lineHeaderBottom = (View) finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
        target.tvActivityInfoHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_info_header, "field 'tvActivityInfoHeader'"), R.id.tv_activity_info_header, "field 'tvActivityInfoHeader'");
        target.tvActivityInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_info, "field 'tvActivityInfo'"), R.id.tv_activity_info, "field 'tvActivityInfo'");
        target.layoutActivityInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_activity_info, "field 'layoutActivityInfo'"), R.id.layout_activity_info, "field 'layoutActivityInfo'");
        // Uses the same two-step pattern as the back button, for the view the description ties to
        // onClickCardBtn.
        view = (View) finder.findRequiredView(source, R.id.tv_apply_or_bind_card, "field 'tvApplyOrBindCard' and method 'onClickCardBtn'");
        target.tvApplyOrBindCard = (Button) finder.castView(view, R.id.tv_apply_or_bind_card, "field 'tvApplyOrBindCard'");
        view.setOnClickListener(new ActivityDetailCardClickListener(this, target));
        target.layoutApplyBindCard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_apply_bind_card, "field 'layoutApplyBindCard'"), R.id.layout_apply_bind_card, "field 'layoutApplyBindCard'");
        target.ifrErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
        target.ifrErrorMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
        // Uses the same two-step pattern again, for the view the description ties to
        // onClickRefreshBtn.
        view = (View) finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
        target.ifrRefreshBt = (Button) finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
        view.setOnClickListener(new ActivityDetailRefreshClickListener(this, target));
        target.ifrRefreshLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.btnHeaderLeft = null;
        target.tvHeaderName = null;
        target.btnHeaderRight = null;
        target.lineHeaderBottom = null;
        target.tvActivityInfoHeader = null;
        target.tvActivityInfo = null;
        target.layoutActivityInfo = null;
        target.tvApplyOrBindCard = null;
        target.layoutApplyBindCard = null;
        target.ifrErrorImg = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;
        target.ifrRefreshLayout = null;
    }
}

/*
 * Connects the member card detail screen's views to the activity. bind looks up each required view
 * by id, casts it into the matching field, and attaches click listeners that forward taps to the
 * activity's handler methods. Fourteen views are stored in fields. Two of them, the right header
 * text and the recharge button, also get click handlers, and four more views get click handlers
 * only. unbind later clears the stored fields, so bind must run before any field is read.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * Generic over T, so one binder serves the activity or any subclass; every field it writes is
 * package-visible on MemberCardDetailActivity.
 */
public class MemberCardDetailActivity$$ViewBinder<T extends MemberCardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each new assignment replaces the previous view
        // once its field or listener is set.
        View view;
        // findRequiredView throws, quoting the description text, when the id is absent, so a
        // layout missing any of these ids fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
        // castView converts to the field's declared type; a different widget under this id fails
        // with the same description in the message.
        target.ihwrtTvName = finder.castView(view, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
        // The description names both a field and a method because this one view serves both.
        view = finder.findRequiredView(source, R.id.ihwrt_right_tv, "field 'ihwrtRightTv' and method 'onClickChangePassWord'");
        target.ihwrtRightTv = finder.castView(view, R.id.ihwrt_right_tv, "field 'ihwrtRightTv'");
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread re-enables it, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangePassWord();
            }
        });
        view = finder.findRequiredView(source, R.id.amcd_member_card_user_name_tv, "field 'amcdMemberCardUserNameTv'");
        target.amcdMemberCardUserNameTv = finder.castView(view, R.id.amcd_member_card_user_name_tv, "field 'amcdMemberCardUserNameTv'");
        view = finder.findRequiredView(source, R.id.amcd_phone_tv, "field 'amcdPhoneTv'");
        target.amcdPhoneTv = finder.castView(view, R.id.amcd_phone_tv, "field 'amcdPhoneTv'");
        view = finder.findRequiredView(source, R.id.amcd_birthday_tv, "field 'amcdBirthdayTv'");
        target.amcdBirthdayTv = finder.castView(view, R.id.amcd_birthday_tv, "field 'amcdBirthdayTv'");
        view = finder.findRequiredView(source, R.id.amcd_id_card_tv, "field 'amcdIdCardTv'");
        target.amcdIdCardTv = finder.castView(view, R.id.amcd_id_card_tv, "field 'amcdIdCardTv'");
        view = finder.findRequiredView(source, R.id.amcd_member_card_type_tv, "field 'amcdMemberCardTypeTv'");
        target.amcdMemberCardTypeTv = finder.castView(view, R.id.amcd_member_card_type_tv, "field 'amcdMemberCardTypeTv'");
        view = finder.findRequiredView(source, R.id.amcd_member_card_status_tv, "field 'amcdMemberCardStatusTv'");
        target.amcdMemberCardStatusTv = finder.castView(view, R.id.amcd_member_card_status_tv, "field 'amcdMemberCardStatusTv'");
        view = finder.findRequiredView(source, R.id.amcd_member_card_description_tv, "field 'amcdMemberCardDescription'");
        target.amcdMemberCardDescription = finder.castView(view, R.id.amcd_member_card_description_tv, "field 'amcdMemberCardDescription'");
        view = finder.findRequiredView(source, R.id.amcd_validate_tv, "field 'amcdValidateTv'");
        target.amcdValidateTv = finder.castView(view, R.id.amcd_validate_tv, "field 'amcdValidateTv'");
        view = finder.findRequiredView(source, R.id.acmd_balance_lab, "field 'acmdBalanceLab'");
        target.acmdBalanceLab = finder.castView(view, R.id.acmd_balance_lab, "field 'acmdBalanceLab'");
        view = finder.findRequiredView(source, R.id.acmd_balance_tv, "field 'acmdBalanceTv'");
        target.acmdBalanceTv = finder.castView(view, R.id.acmd_balance_tv, "field 'acmdBalanceTv'");
        view = finder.findRequiredView(source, R.id.acmd_point, "field 'acmdPoint'");
        target.acmdPoint = finder.castView(view, R.id.acmd_point, "field 'acmdPoint'");
        // The recharge button is kept in a field, so it can be hidden later, and it is also
        // clickable.
        view = finder.findRequiredView(source, R.id.amcd_recharge_bt, "field 'rechargeBt' and method 'onClickRecharge'");
        target.rechargeBt = finder.castView(view, R.id.amcd_recharge_bt, "field 'rechargeBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecharge();
            }
        });
        // The back, record, unbind and coupon views are bound for clicks only; no field holds
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ihwrt_bt_back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.acmd_recharge_consume_record_layout, "method 'onClickRechageRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRechageRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.acmd_unbind_layout, "method 'onClickUnBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUnBind();
            }
        });
        view = finder.findRequiredView(source, R.id.acmd_coupon_layout, "method 'onClickCouponLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCouponLayout();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners stay on the views and still hold target
        // through the captured final reference.
        target.ihwrtTvName = null;
        target.ihwrtRightTv = null;
        target.amcdMemberCardUserNameTv = null;
        target.amcdPhoneTv = null;
        target.amcdBirthdayTv = null;
        target.amcdIdCardTv = null;
        target.amcdMemberCardTypeTv = null;
        target.amcdMemberCardStatusTv = null;
        target.amcdMemberCardDescription = null;
        target.amcdValidateTv = null;
        target.acmdBalanceLab = null;
        target.acmdBalanceTv = null;
        target.acmdPoint = null;
        target.rechargeBt = null;
    }
}

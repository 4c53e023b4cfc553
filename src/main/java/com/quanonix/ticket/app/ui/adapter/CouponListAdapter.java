/*
 * Lists coupons with a spacer above the first row and below the last, expired and used markers,
 * name with code, policy text and an expiry date. A coupon counts as usable only when it is
 * neither blanked out nor redeemed; otherwise its texts are shown disabled. Rows are recycled
 * through MyViewHolder kept in the view's tag, so every view state is set again on each call.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

/**
 * 类CouponListAdapter的功能说明:
 * 功能     优惠券列表适配器
 */

public class CouponListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CouponVo> coupons;
    private String canUseToText;

    public CouponListAdapter(Activity activity, List<CouponVo> coupons) {
        inflater = LayoutInflater.from(activity);
        this.coupons = coupons;
        canUseToText = activity.getString(R.string.can_use_to);
    }

    /**
     * Replaces the reference only; the adapter must be notified for the list to redraw.
     */
    public void setCoupons(List<CouponVo> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return AppUtil.getInstance().isEmpty2(coupons) ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return AppUtil.getInstance().isEmpty2(coupons) ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final MyViewHolder viewHolder;
        if (null != convertView) {
            viewHolder = (MyViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.listitem_coupon, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // With 3 coupons, row 0 shows the top spacer, row 2 the bottom one, and row 1 neither; a
        // single coupon shows both.
        if (position == 0) {
            viewHolder.lcCouponFirstView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lcCouponFirstView.setVisibility(View.GONE);
        }

        if (position == coupons.size() - 1) {
            viewHolder.lcCouponLastView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lcCouponLastView.setVisibility(View.GONE);
        }
        // Either flag clears canUse, and both markers can be visible at once.
        boolean canUse = true;

        if (coupons.get(position).isBlankOut()) {
            viewHolder.lcCouponExpired.setVisibility(View.VISIBLE);
            canUse = false;
        } else {
            viewHolder.lcCouponExpired.setVisibility(View.GONE);
        }
        if (coupons.get(position).isRedeemed()) {
            viewHolder.lcCouponHasUse.setVisibility(View.VISIBLE);
            canUse = false;
        } else {
            viewHolder.lcCouponHasUse.setVisibility(View.GONE);
        }

        viewHolder.lcCouponNameNum.setEnabled(canUse);
        viewHolder.lcCouponDescribe.setEnabled(canUse);
        viewHolder.lcCouponCanUseDate.setEnabled(canUse);

        // Name and code are joined by two spaces.
        viewHolder.lcCouponNameNum.setText(coupons.get(position).getName() + "  " + coupons.get(position).getCouponCode());
        viewHolder.lcCouponDescribe.setText(coupons.get(position).getUsePolicyDesc());
        // expireTime stays -1 when the expiry string is null or not a number, because parseLong
        // throws and the catch does nothing.
        long expireTime = -1;
        try {
            expireTime = Long.parseLong(coupons.get(position).getExpireTime());
        } catch (Exception e) {
        }
        viewHolder.lcCouponCanUseDate.setText(canUseToText + DateUtils.formatDateMillis(expireTime));

        return convertView;
    }

    /**
     * Only the bound fields are used; the holder lives in the row's tag.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.lc_coupon_first_view)
        View lcCouponFirstView;
        @Bind(R.id.lc_coupon_last_view)
        View lcCouponLastView;
        @Bind(R.id.lc_coupon_name_num)
        TextView lcCouponNameNum;
        @Bind(R.id.lc_coupon_has_use)
        IconfontTextView lcCouponHasUse;
        @Bind(R.id.lc_coupon_describe)
        TextView lcCouponDescribe;
        @Bind(R.id.lc_coupon_canuse_date)
        TextView lcCouponCanUseDate;
        @Bind(R.id.lc_coupon_expired)
        TextView lcCouponExpired;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

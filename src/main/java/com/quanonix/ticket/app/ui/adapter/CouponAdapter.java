/*
 * Lists coupons for selection. Each row shows the name, code, policy with its warning in
 * parentheses, an optional bound card number, and a check icon. The icon's glyph and colour depend
 * on whether the coupon code is in selectedCodes. Icon strings, label and colours are read once in
 * the constructor. This adapter only reads the selection; whoever owns the set changes it, and
 * setData swaps both list and set.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.HashSet;
import java.util.List;

/**
 * 类CouponAdapter的功能说明: 优惠券适配器
 */

public class CouponAdapter extends BaseAdapter {
    private List<CouponVo> coupons;
    /**
     * Selection is by coupon code and the set is held by reference, so a change the caller makes
     * shows on the next getView.
     */
    private HashSet<String> selectedCodes;
    private LayoutInflater inflater;
    /**
     * Iconfont glyph strings for the selected and unselected icon.
     */
    private String checkedIcon, uncheckedIcon;
    private int selectedColor, enableTextColor;
    private String bindCardLabel;
    private Activity activity;

    public CouponAdapter(Activity activity, List<CouponVo> coupons, HashSet<String> selectedCodes) {
        inflater = LayoutInflater.from(activity);
        this.coupons = coupons;
        this.selectedCodes = selectedCodes;
        checkedIcon = activity.getString(R.string.iconf_roundcheckfill);
        uncheckedIcon = activity.getString(R.string.iconf_round);
        bindCardLabel = activity.getResources().getString(R.string.bindcard);
        selectedColor = activity.getResources().getColor(R.color.blue);
        enableTextColor = activity.getResources().getColor(R.color.enable_text);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons != null ? coupons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null != convertView) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_coupon, null);
            if (activity != null) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                convertView.setLayoutParams(lp);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.acCouponName.setText(coupons.get(position).getName());
        viewHolder.acCouponNumber.setText(coupons.get(position).getCouponCode());
        // String concatenation shows a null field as "null"; with policy "Min 50" and warning
        // "Ends today" the text is "Min 50(Ends today)".
        viewHolder.acCouponDetail.setText(coupons.get(position).getUsePolicyDesc() + "(" + coupons.get(position).getWarning() + ")");
        // An unusable coupon gets grey text and no selection icon. The else branch restores both
        // because rows are recycled.
        if (!coupons.get(position).canUse()) {
            viewHolder.acCouponName.setEnabled(false);
            viewHolder.acCouponNumber.setEnabled(false);
            viewHolder.acCouponDetail.setEnabled(false);
            viewHolder.acSelectImage.setVisibility(View.GONE);
        } else {
            viewHolder.acCouponName.setEnabled(true);
            viewHolder.acCouponNumber.setEnabled(true);
            viewHolder.acCouponDetail.setEnabled(true);
            viewHolder.acSelectImage.setVisibility(View.VISIBLE);
        }
        // The bound card line is shown only when a card number is present, prefixed by the
        // bindcard label.
        if (!AppUtil.getInstance().isEmpty2(coupons.get(position).getBindCardNumber())) {
            viewHolder.acCouponBindCard.setText(bindCardLabel + coupons.get(position).getBindCardNumber());
            viewHolder.acCouponBindCard.setVisibility(View.VISIBLE);
        } else {
            viewHolder.acCouponBindCard.setVisibility(View.GONE);
        }

        // The icon state is set even for unusable coupons, where the icon is hidden.
        if (selectedCodes.contains(coupons.get(position).getCouponCode())) {
            viewHolder.acSelectImage.setText(checkedIcon);
            viewHolder.acSelectImage.setTextColor(selectedColor);
        } else {
            viewHolder.acSelectImage.setText(uncheckedIcon);
            viewHolder.acSelectImage.setTextColor(enableTextColor);
        }

        return convertView;
    }

    /**
     * Replaces both references without notifying the adapter.
     */
    public void setData(List<CouponVo> coupons, HashSet<String> selectedCodes){
        this.coupons = coupons;
        this.selectedCodes = selectedCodes;
    }

    /**
     * The icon field is an IconfontTextView, so selection is drawn by setting glyph text and
     * colour, not an image.
     */
    static class ViewHolder {
        @Bind(R.id.ac_coupon_name)
        TextView acCouponName;
        @Bind(R.id.ac_coupon_number)
        TextView acCouponNumber;
        @Bind(R.id.ac_coupon_detail)
        TextView acCouponDetail;
        @Bind(R.id.ac_coupon_bindcard)
        TextView acCouponBindCard;
        @Bind(R.id.ac_select_image)
        IconfontTextView acSelectImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

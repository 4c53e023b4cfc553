/*
 * Backs a list of privilege choices. Each PrivilegeVo row shows either a plain layout with a zero
 * deduction, or a member layout filled from its card or activity info together with up to two tags
 * and the amount text. Every row also gets a check icon for the selected row and a pay-tool note.
 * Strings and colours are read once in the constructor, so getView mostly copies cached values
 * into the row. getView reads the list and selected index on each bind, and update or
 * setSelectedPosition replace them. Rows whose charge MemberCardRules rejects are drawn disabled.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

/**
 * 优惠选择列表
 *
 */
public class PrivilegeAdapter extends BaseAdapter{
    private Activity activity;
    private LayoutInflater inflater;
    private List<PrivilegeVo> privileges;
    /**
     * Index of the checked row; -1 matches no position, so no row is checked.
     */
    private int selectedPosition = -1;
    private String packageName;
    private String cardNotEnoughText;
    private int blueColor;
    private int btNextEnableColor;
    private int enableTextColor;
    private String uncheckedIconText ;
    private String checkedIconText;
    private String notOnlyPayText; //非专属支付
    private String onlyOthersText; //非用卡专属优惠


    /**
     * Resolves the labels, icon glyphs and colours from the activity up front so binding reuses
     * them; selectedPosition may be -1 for no selection.
     */
    public PrivilegeAdapter(Activity activity, List<PrivilegeVo> privileges, int selectedPosition) {
        inflater = LayoutInflater.from(activity);
        this.privileges = privileges;
        this.activity = activity;
        packageName = activity.getPackageName();//获取packName
        cardNotEnoughText = activity.getString(R.string.card_not_enough);
        this.selectedPosition = selectedPosition;
        blueColor = activity.getResources().getColor(R.color.blue);
        btNextEnableColor = activity.getResources().getColor(R.color.bt_next_enable);
        notOnlyPayText = activity.getString(R.string.not_only_pay);
        onlyOthersText = activity.getString(R.string.only_others);
        enableTextColor = activity.getResources().getColor(R.color.enable_text);
        checkedIconText = activity.getString(R.string.iconf_roundcheckfill);
        uncheckedIconText = activity.getString(R.string.iconf_round);
    }

    /**
     * Swaps in a new list and selection without calling notifyDataSetChanged, so the caller must
     * trigger the redraw for the change to show.
     */
    public void update(List<PrivilegeVo> privileges, int selectedPosition) {
        this.privileges = privileges;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return !AppUtil.getInstance().isEmpty2(privileges) ? privileges.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !AppUtil.getInstance().isEmpty2(privileges) ? privileges.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The fixed 88dp row height is applied only when a row is first inflated; recycled
            // rows keep the params they already carry.
            convertView = inflater.inflate(R.layout.listitem_privilege, null);
            if (activity != null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtil.getInstance().dpToPx(88, activity)));
            }
            // The holder is kept as the view's tag so recycled rows skip the ButterKnife lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // With neither card nor activity info, the row shows the plain layout, a zero deduction
        // and no point text.
        if (privileges.get(position).getCardInfo() == null && privileges.get(position).getActivityInfo() == null) {
            holder.lpNormalMessageLayout.setVisibility(View.VISIBLE);
            holder.lpMemberMessageLayout.setVisibility(View.GONE);
            holder.lpDiscountTotalPrice.setText("-￥0");
            holder.lpDiscountPointTotalPrice.setText("");
        } else {
            // Card info wins when both card and activity info are present: the card description
            // and number fill the member layout.
            if (privileges.get(position).getCardInfo() != null) {//使用卡权限信息
                holder.lpNormalMessageLayout.setVisibility(View.GONE);
                holder.lpMemberMessageLayout.setVisibility(View.VISIBLE);
                holder.lpActivityNameTv.setText(privileges.get(position).getCardInfo().getDecription());
                holder.lpMemberCardNum.setText(privileges.get(position).getCardInfo().getCardNumber());
            } else if (privileges.get(position).getActivityInfo() != null) {//使用活动权限信息
                holder.lpMemberMessageLayout.setVisibility(View.VISIBLE);
                holder.lpNormalMessageLayout.setVisibility(View.GONE);
                // Activity rows put the target user in the name slot and clear any card number
                // left by a recycled card row.
                holder.lpActivityNameTv.setText(privileges.get(position).getActivityInfo().getTargetUser());
                holder.lpMemberCardNum.setText("");
            }
            //显示标签
            if (!AppUtil.getInstance().isEmpty2(privileges.get(position).getPrivilegeTags())) {
                // Only the first two tags are shown: index 0 goes to the first MarkView and index
                // 1, when present, to the second; further tags are ignored.
                if (privileges.get(position).getPrivilegeTags().size() > 1) {
                    holder.lpActivityTag2Tv.setVisibility(View.VISIBLE);
                    holder.lpActivityTag2Tv.setMark1(privileges.get(position).getPrivilegeTags().get(1).getTag());
                    holder.lpActivityTag2Tv.setMark2(privileges.get(position).getPrivilegeTags().get(1).getDescription());
                } else {
                    holder.lpActivityTag2Tv.setVisibility(View.GONE);
                }
                holder.lpActivityTagTv.setVisibility(View.VISIBLE);
                holder.lpActivityTagTv.setMark1(privileges.get(position).getPrivilegeTags().get(0).getTag());
                holder.lpActivityTagTv.setMark2(privileges.get(position).getPrivilegeTags().get(0).getDescription());
            } else {
                holder.lpActivityTagTv.setVisibility(View.GONE);
                holder.lpActivityTag2Tv.setVisibility(View.GONE);
            }
            //显示金额
            String[] tips = null;
            // The description packs the amount and an optional second part separated by '|': "X|Y"
            // shows "X" and "(Y)", while "X" alone clears the second field.
            if (!AppUtil.getInstance().isEmpty2(privileges.get(position).getPrivilegeDescription())) {
                tips = privileges.get(position).getPrivilegeDescription().split("\\|");
            }
            if (!AppUtil.getInstance().isEmpty2(tips)) {
                holder.lpDiscountTotalPrice.setText(tips[0]);
                if (tips.length >= 2) {
                    holder.lpDiscountPointTotalPrice.setText("(" + tips[1] + ")");
                } else {
                    holder.lpDiscountPointTotalPrice.setText("");
                }
            } else {
                holder.lpDiscountTotalPrice.setText("");
                holder.lpDiscountPointTotalPrice.setText("");
            }
        }

        //显示选择状态
        if (selectedPosition == position) {
            holder.select.setText(checkedIconText);
            holder.select.setTextColor(blueColor);
        } else {
            holder.select.setText(uncheckedIconText);
            holder.select.setTextColor(btNextEnableColor);
        }
        String noAuthorityText = null;
        // A pay-tool note applies when the activity names a pay method or the row has a card; any
        // other row is marked with notOnlyPayText.
        if ((privileges.get(position).getActivityInfo() != null
                && !AppUtil.getInstance().isEmpty2(privileges.get(position).getActivityInfo().getPayMethod()))
                || privileges.get(position).getCardInfo() != null) {
            int payTypeId = 0;
            // An exception thrown during the lookup is caught and ignored, so payTypeId stays 0
            // and no only_pay text is built.
            try {
                if (privileges.get(position).getActivityInfo() != null && !AppUtil.getInstance().isEmpty2(privileges.get(position).getActivityInfo().getPayMethod())) {
                    // The lower-cased pay method is used as a string resource name; getIdentifier
                    // returns 0 when no such resource exists, which leaves noAuthorityText null.
                    payTypeId = activity.getResources().getIdentifier(privileges.get(position).getActivityInfo().getPayMethod().toLowerCase(), "string", packageName);
                } else if (privileges.get(position).getCardInfo() != null){
                    // A card whose grade type is "A" gets onlyOthersText and no resource lookup,
                    // so payTypeId stays 0.
                    if ("A".equals(privileges.get(position).getCardInfo().getGradeType())) {
                        holder.lpPayToolOnlyTv.setText(onlyOthersText);
                    } else {
                        payTypeId = activity.getResources().getIdentifier("card", "string", packageName);
                    }
                }
            } catch (Exception e) {
            }
            if (payTypeId != 0) {
                // Fills the {0} placeholder of only_pay with the resolved pay-method name.
                noAuthorityText = activity.getString(R.string.only_pay).replace("{0}", activity.getString(payTypeId));
            }
        } else {
            holder.lpPayToolOnlyTv.setText(notOnlyPayText);
        }
        // When MemberCardRules rejects the total for this row's card, the texts are disabled and
        // the check icon takes enableTextColor, overriding the colour chosen above; the pay note
        // then gets cardNotEnoughText appended.
        if (!MemberCardRules.getInstance().isChargeAllowed(privileges.get(position).getPrivilegeTotalPrice(), privileges.get(position).getCardInfo())) {
            holder.lpMemberCardNum.setEnabled(false);
            holder.lpActivityNameTv.setEnabled(false);
            holder.lpActivityTagTv.setEnabled(false);
            holder.lpPayToolOnlyTv.setEnabled(false);
            holder.lpDiscountTotalPrice.setEnabled(false);
            holder.lpDiscountPointTotalPrice.setEnabled(false);
            holder.select.setTextColor(enableTextColor);//设置前面的选择框是否颜色
            if (noAuthorityText != null) {
                holder.lpPayToolOnlyTv.setText(noAuthorityText + cardNotEnoughText);
            }
        } else {
            // Re-enables the same views because a recycled row may have been disabled by a
            // rejected item.
            holder.lpMemberCardNum.setEnabled(true);
            holder.lpPayToolOnlyTv.setEnabled(true);
            holder.lpActivityNameTv.setEnabled(true);
            holder.lpActivityTagTv.setEnabled(true);
            holder.lpDiscountTotalPrice.setEnabled(true);
            holder.lpDiscountPointTotalPrice.setEnabled(true);
            if (noAuthorityText != null) {
                holder.lpPayToolOnlyTv.setText(noAuthorityText);
            }
        }

        return convertView;
    }

    /**
     * Caches one row's child views, bound by ButterKnife from the row layout's ids.
     */
    static class ViewHolder {
        @Bind(R.id.lp_member_card_num)
        TextView lpMemberCardNum;//卡号
        @Bind(R.id.lp_member_message_layout)
        LinearLayout lpMemberMessageLayout;
        @Bind(R.id.lp_activity_name_tv)
        TextView lpActivityNameTv;//专属优惠
        @Bind(R.id.lp_activity_tag_tv)
        MarkView lpActivityTagTv;//标签文字1
        @Bind(R.id.lp_activity_tag2_tv)
        MarkView lpActivityTag2Tv;//标签文字2
        @Bind(R.id.lp_normal_message_layout)
        LinearLayout lpNormalMessageLayout;
        @Bind(R.id.lp_discount_total_price)
        TextView lpDiscountTotalPrice;//抵扣的价格
        @Bind(R.id.lp_discount_point_total_price)
        TextView lpDiscountPointTotalPrice;//抵扣的积分
        @Bind(R.id.lp_pay_tool_only_tv)
        TextView lpPayToolOnlyTv;//专属支付
        @Bind(R.id.lp_select)
        IconfontTextView select;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

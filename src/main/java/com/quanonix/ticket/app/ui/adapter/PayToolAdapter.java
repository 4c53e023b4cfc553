/*
 * Lists payment tools and marks which one is selected and which cannot be used. Member card tools
 * show their name, card number and balance in one section; other tools show only a name. Each
 * row's icon is looked up from the tool's platform type. A row is disabled when MemberCardRules
 * rejects the tool's total or the adapter's pay amount for its card, or when the tool reports it
 * cannot be used. The Activity is held weakly, and row content is bound only while it still
 * exists.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 类描述：支付工具列表适配器
 */
public class PayToolAdapter extends BaseAdapter {
    private List<PayToolVo> payTools;
    private LayoutInflater inflater;
    /**
     * Held weakly so the list does not keep the Activity alive. Every getView call checks it
     * before binding row content.
     */
    private WeakReference<Activity> ctx;

    /**
     * 选中的支付工具位置
     */
    private int selectedIndex;

    /**
     * 支付金额
     */
    private String payAmount;

    private int colorAuxiliary;// 可用状态选中字颜色
    private int colorEnabled;// 可用状态未选中字颜色
    private int colorDisabledText;// 不可以用状态字颜色
    /**
     * These are glyph strings from string resources, shown as text in an IconfontTextView rather
     * than as images.
     */
    private String iconSelected;//选中的钩
    private String iconUnselected;//未选中的圈

    /**
     * Reads the colours and glyph strings while the Activity is at hand. Later binds reuse them,
     * even though only a weak reference is kept.
     */
    public PayToolAdapter(Activity ctx, List<PayToolVo> payTools, String payAmount, int selectedIndex) {
        this.payTools = payTools;
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = new WeakReference<Activity>(ctx);
        this.selectedIndex = selectedIndex;
        this.payAmount = payAmount;
        this.colorAuxiliary = ctx.getResources().getColor(R.color.auxiliary);
        this.colorEnabled = ctx.getResources().getColor(R.color.bt_next_enable);
        this.colorDisabledText = ctx.getResources().getColor(R.color.enable_text);
        this.iconSelected = ctx.getString(R.string.iconf_roundcheckfill);
        this.iconUnselected = ctx.getString(R.string.iconf_round);

    }

    /**
     * The setters only replace state and do not notify. Rows change only after the caller calls
     * notifyDataSetChanged.
     */
    public void setPayTools(List<PayToolVo> payTools) {
        this.payTools = payTools;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public int getCount() {
        return !AppUtil.getInstance().isEmpty2(payTools) ? payTools.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !AppUtil.getInstance().isEmpty2(payTools) ? payTools.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_paymtool, null);
            if (ctx.get() != null) {
                // Inflating with a null parent drops the layout root's own layout params, so full
                // width and wrapped height are set here.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row hides its divider line. For example, with three tools, only position 2 has
        // no line.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // When the Activity is gone, the row is returned without binding. A recycled row then
        // keeps whatever it last showed.
        if (ctx.get() != null){
            PayToolVo vo = payTools.get(position);
            if ("CARD".equals(vo.getPayToolPlatformType())) {
                holder.toolLayout.setVisibility(View.VISIBLE);
                holder.payToolNormalLayout.setVisibility(View.VISIBLE);
                holder.payToolNormalTv.setVisibility(View.GONE);

                holder.payToolTv.setText(vo.getPayToolName());
                // Card tools are expected to carry a member card, because its number is read here
                // without a null check.
                holder.memberCardNumTv.setText(vo.getMemberCardVo().getCardNumber());
                holder.balanceTv.setText(vo.balance);
            } else {
                holder.toolLayout.setVisibility(View.GONE);
                holder.payToolNormalLayout.setVisibility(View.GONE);
                holder.payToolNormalTv.setVisibility(View.VISIBLE);

                holder.payToolNormalTv.setText(vo.getPayToolName());
            }

            if (!AppUtil.getInstance().isEmpty2(vo.getPayToolPlatformType())) {
                // Looks up a mipmap named after the lowercased platform type plus _icon; for
                // example, CARD gives card_icon. getIdentifier returns 0 when no such drawable
                // exists, and the app icon is used instead.
                int drawableId = ctx.get().getResources().getIdentifier( vo.getPayToolPlatformType().toLowerCase() + "_icon", "mipmap", ctx.get().getPackageName());
                if (drawableId != 0) {
                    holder.payIcon.setBackgroundResource(drawableId);
                }else {
                    holder.payIcon.setBackgroundResource(R.mipmap.app_icon);
                }
            }else {
                holder.payIcon.setBackgroundResource(R.mipmap.app_icon);
            }

            // 不可用状态
            if ((vo.getTotal() != null && !MemberCardRules.getInstance().isChargeAllowed(vo.getTotal(), vo.getMemberCardVo())) || (payAmount != null
                    && !MemberCardRules.getInstance().isChargeAllowed(payAmount, vo.getMemberCardVo())) || !vo.isCanUse()) {
                // Any one of three checks disables the row: a non-null tool total that
                // isChargeAllowed rejects for the tool's card, a non-null pay amount it rejects,
                // or isCanUse returning false. A disabled row shows no selection mark, even when
                // it sits at selectedIndex.
                holder.payToolTv.setEnabled(false);
                holder.memberCardNumTv.setEnabled(false);
                holder.balanceTv.setEnabled(false);
                holder.payToolNormalTv.setEnabled(false);
                holder.balanceLabTv.setEnabled(false);
                holder.payIcon.setEnabled(false);
                holder.btSelectImage.setText(iconUnselected);
                holder.btSelectImage.setVisibility(View.GONE);
                holder.cantUse.setVisibility(View.VISIBLE);
                holder.btSelectImage.setTextColor(colorDisabledText);

            } else {// 可用
                holder.payToolTv.setEnabled(true);
                holder.memberCardNumTv.setEnabled(true);
                holder.balanceTv.setEnabled(true);
                holder.payToolNormalTv.setEnabled(true);
                holder.balanceLabTv.setEnabled(true);
                holder.payIcon.setEnabled(true);
                holder.cantUse.setVisibility(View.GONE);
                // Only an enabled row at selectedIndex shows the filled check, in the auxiliary
                // colour. Other enabled rows show the empty circle, so an index that matches no
                // row, such as -1, selects nothing.
                if (selectedIndex == position) {// 选中状态
                    holder.btSelectImage.setVisibility(View.VISIBLE);
                    holder.btSelectImage.setText(iconSelected);
                    holder.btSelectImage.setTextColor(colorAuxiliary);
                } else {// 没选中状态
                    holder.btSelectImage.setVisibility(View.VISIBLE);
                    holder.btSelectImage.setText(iconUnselected);
                    holder.btSelectImage.setTextColor(colorEnabled);
                }
            }
        }

        return convertView;
    }

    /**
     * Fields are public and filled by ButterKnife.bind from the row's ids. A missing required id
     * fails when the holder is constructed.
     */
    public static class ViewHolder {
        @Bind(R.id.lp_pay_tool_layout)
        public LinearLayout toolLayout;

        @Bind(R.id.lp_pay_tool_name_tv)
        public TextView payToolTv;

        @Bind(R.id.lp_member_card_num)
        public TextView memberCardNumTv;

        @Bind(R.id.lp_balance_lab)
        public TextView balanceLabTv;

        @Bind(R.id.lp_balance_tv)
        public TextView balanceTv;

        @Bind(R.id.lp_pay_tool_name_layout)
        public LinearLayout payToolNormalLayout;

        @Bind(R.id.lp_pay_tool_name_normal_tv)
        public TextView payToolNormalTv;

        @Bind(R.id.lp_cant_use)
        public TextView cantUse;

        @Bind(R.id.lp_pay_icon)
        public ImageView payIcon;

        @Bind(R.id.lp_line)
        public View line;

        @Bind(R.id.lp_select_image)
        public IconfontTextView btSelectImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

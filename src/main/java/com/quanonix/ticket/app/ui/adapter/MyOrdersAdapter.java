/*
 * Fills the rows of an order list. Each row inflates one layout that holds both a goods section
 * and a ticket section, and getView shows one of them based on the order type. Goods orders go
 * through bindPosItem and then bindGoodsStatus; every other order goes through bindMixItem and
 * then bindTicketStatus. The status methods run second and use setButtonState to show either the
 * status label or the pay button. Rows are recycled, so the status methods set the icon and text
 * colours on every path. Taps on the pay button go through onClick to the Activity, cast to
 * OnOrderClickListener.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.List;

/**
 * 类描述：订单列表适配器
 */
public class MyOrdersAdapter extends BaseAdapter implements View.OnClickListener {

    private static final int VIEW_TYPE_ITEM = 0;

    private static final int VIEW_TYPE_POS = 1;

    private static final int VIEW_TYPE_MIX = 2;

    /**
     * 订单列表
     */
    private List<OrderVo> orders;

    private LayoutInflater inflater;

    /**
     * Serves two roles: it supplies strings and colours, and it receives clicks. onClick casts it
     * to OnOrderClickListener, so the Activity passed in is expected to implement that interface.
     */
    private Activity ctx;

    /**
     * Keeps the given list reference itself. getCount, getView and onClick all read it afterwards.
     */
    public MyOrdersAdapter(Activity ctx, List<OrderVo> orders) {
        this.orders = orders;
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    /**
     * Only swaps the reference, since nothing here calls notifyDataSetChanged. The caller must
     * notify the adapter before the list view shows the new orders.
     */
    public void setOrders(List<OrderVo> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // Returns zero whenever isEmpty2 reports the list empty, which keeps the list view from
        // asking getView to index into it.
        return !AppUtil.getInstance().isEmpty2(orders) ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !AppUtil.getInstance().isEmpty2(orders) ? orders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever orders are inserted or
        // removed before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets a fresh holder stored in its tag. A recycled row brings its holder back
        // from that same tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_ticket_pos, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.goToPayTv.setOnClickListener(this);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All pay buttons share this adapter as their listener, so the tag carries the row
        // position that onClick needs. It is rewritten on every call because a recycled button may
        // still hold an older row's position.
        holder.goToPayTv.setTag(position);
        OrderVo orderVo = orders.get(position);

        // Only the exact, case-sensitive type GOODS uses the goods section. Any other type,
        // including null, is shown as a ticket order.
        if ("GOODS".equals(orderVo.getOrderType())) {
            bindPosItem(holder, parent, orderVo);
            bindGoodsStatus(holder, parent, orderVo.getOrderStatus());
        } else {
            bindMixItem(holder, parent, orderVo);
            bindTicketStatus(holder, parent, orderVo.getOrderStatus());
        }

        holder.goToPayTv.setOnClickListener(this);
        return convertView;
    }

    /**
     * Shows the goods section and hides the ticket one. It names only the first goods entry,
     * followed by the R.string.and text. The cinema name and the price are set only inside the
     * same non-empty goods check.
     */
    private void bindPosItem(ViewHolder holder, ViewGroup parent , OrderVo orderVo) {
        holder.mixlayout.setVisibility(View.GONE);
        holder.posLayout.setVisibility(View.VISIBLE);
        if (!AppUtil.getInstance().isEmpty2(orderVo.goods)) {
            holder.posNameTv.setText(orderVo.goods.get(0).getName() + ctx.getText(R.string.and));
            holder.goodsCinemaName.setText(orderVo.getCinemaName());
            // Card payments get their text from MemberCardRules.buildPayText, called with the
            // total, -1, the point discount and the pay type code. Any other pay method, or a
            // missing one, shows the fullwidth yen sign followed by PriceFormatter's formatting of
            // the total.
            if (!AppUtil.getInstance().isEmpty2(orderVo.payInfo)
                    && !AppUtil.getInstance().isEmpty2(orderVo.payInfo.getPayMethod())) {
                // 会员卡
                if ("CARD".equals(orderVo.payInfo.getPayMethod())) {
                    holder.ltpGoodsPriceTv.setText(MemberCardRules.getInstance().buildPayText(orderVo.getTotalAmount(), -1, orderVo.payInfo
                                    .getPointDiscount(),
                            MemberCardRules.getInstance().getPayTypeCodeByOrder(orderVo.payInfo)));
                } else {
                    holder.ltpGoodsPriceTv.setText("\uffe5" + PriceFormatter.getInstance().formatFenString(orderVo.getTotalAmount()));
                }
            } else {
                holder.ltpGoodsPriceTv.setText("\uffe5" + PriceFormatter.getInstance().formatFenString(orderVo.getTotalAmount()));
            }
        }
    }

    /**
     * Shows the ticket section and hides the goods one. It fills film, hall, time, goods marker
     * and price only when ticketInfo is present.
     */
    private void bindMixItem(ViewHolder holder, ViewGroup parent, OrderVo orderVo ) {
        holder.mixlayout.setVisibility(View.VISIBLE);
        holder.posLayout.setVisibility(View.GONE);
        if (!AppUtil.getInstance().isEmpty2(orderVo.ticketInfo)) {
            // For film name F and ticket count 2, the text is F(2, then the R.string.piece text,
            // then a closing bracket.
            holder.filmNameTicketCountTv.setText(orderVo.ticketInfo.getFilmName() + "(" + orderVo.ticketInfo
                    .getTicketCount() + ctx.getText(R.string.piece) + ")");
            holder.cinemaHallTv.setText(orderVo.getCinemaName() + " " + orderVo.ticketInfo.getHallName());
            // The show time is boxed into a Long for isEmpty2. When that check passes, the value
            // is turned into a string and formatted by DateUtils.formatMillis as yyyy-MM-dd
            // HH:mm:ss. Otherwise the time line is hidden.
            if (!AppUtil.getInstance().isEmpty2(Long.valueOf(orderVo.ticketInfo.getShowTime()))) {
                holder.filmTimeTv.setVisibility(View.VISIBLE);
                holder.filmTimeTv.setText(DateUtils.formatMillis(String.valueOf(orderVo.ticketInfo.getShowTime()),
                        "yyyy-MM-dd HH:mm:ss"));
            } else {
                holder.filmTimeTv.setVisibility(View.GONE);
            }
            // A ticket order that also carries goods shows the has_pos marker; without goods the
            // marker is hidden.
            if (!AppUtil.getInstance().isEmpty2(orderVo.goods)) {
                holder.hasPos.setVisibility(View.VISIBLE);
                holder.hasPos.setText(ctx.getText(R.string.has_pos));
            } else {
                holder.hasPos.setVisibility(View.GONE);
            }
            if (!AppUtil.getInstance().isEmpty2(orderVo.payInfo)
                    && !AppUtil.getInstance().isEmpty2(orderVo.payInfo.getPayMethod())) {
                // 会员卡
                if ("CARD".equals(orderVo.payInfo.getPayMethod())) {
                    holder.ltpMixPriceTv.setText(MemberCardRules.getInstance().buildPayText(orderVo.getTotalAmount(), -1, orderVo.payInfo
                                    .getPointDiscount(),
                            MemberCardRules.getInstance().getPayTypeCodeByOrder(orderVo.payInfo)));
                } else {
                    holder.ltpMixPriceTv.setText("\uffe5" + PriceFormatter.getInstance().formatFenString(orderVo.getTotalAmount()));
                }
            } else {
                holder.ltpMixPriceTv.setText("\uffe5" + PriceFormatter.getInstance().formatFenString(orderVo.getTotalAmount()));
            }
        }
    }

    /**
     * Statuses are matched case-insensitively. A null or unknown status falls into the coloured
     * branch and its final else, which hides both the status label and the pay button. Refunded
     * and already-shown tickets are greyed with the bt_next_enable colour and keep the status
     * label visible.
     */
    private void bindTicketStatus(ViewHolder holder, ViewGroup parent, String orderStatus) {
        // 已退款，已观影状态置灰
        if ("refund_finished".equalsIgnoreCase(orderStatus) || "has_shown".equalsIgnoreCase
                (orderStatus)) {
            holder.typeIcon.setImageResource(R.mipmap.ic_ticket_grey);
            holder.filmNameTicketCountTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.filmTimeTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.cinemaHallTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.ltpMixPriceTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.hasPos.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            setButtonState(holder, 1);
            if ("refund_finished".equalsIgnoreCase(orderStatus)) {
                holder.orderStatusTv.setText(R.string.status_refund_success);

            } else if ("has_shown".equalsIgnoreCase(orderStatus)) {
                holder.orderStatusTv.setText(R.string.status_has_shown);

            } else {
                setButtonState(holder, 0);
            }
        } else {
            // Active orders reset their colours here, so a row recycled from a greyed or
            // refund-failed order does not keep grey or red text.
            holder.typeIcon.setImageResource(R.mipmap.ic_ticket_color);
            holder.filmNameTicketCountTv.setTextColor(ctx.getResources().getColor(R.color.main_text));
            holder.filmTimeTv.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.cinemaHallTv.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.ltpMixPriceTv.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.hasPos.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.status_green));// 绿色
            // The price is hidden by default and shown only for wait_pay, together with the pay
            // button through state 2. For example, ticket_success leaves the price, the label and
            // the button all hidden.
            holder.ltpMixPriceTv.setVisibility(View.GONE);
            if ("wait_pay".equalsIgnoreCase(orderStatus)) {// 待支付
                holder.ltpMixPriceTv.setVisibility(View.VISIBLE);
                setButtonState(holder, 2);

            } else if ("ticket_success".equalsIgnoreCase(orderStatus)) {// 出票成功
                setButtonState(holder, 0);
            } else if ("wait_ticket".equalsIgnoreCase(orderStatus)) {//待出票
                setButtonState(holder, 1);
                holder.orderStatusTv.setText(R.string.status_ordering);
            } else if ("refunding".equalsIgnoreCase(orderStatus)) {//退款中
                setButtonState(holder, 1);
                holder.orderStatusTv.setText(R.string.status_refunding);
            } else if ("refund_failed".equalsIgnoreCase(orderStatus)) {//退款失败
                setButtonState(holder, 1);
                // Only refund_failed turns the label red. The green set above is what clears the
                // red on the next bind of this row.
                holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.status_red));
                holder.orderStatusTv.setText(R.string.status_refund_failed);
            } else {
                setButtonState(holder, 0);
            }
        }

    }

    /**
     * A state outside 0 to 2 behaves like 0. No state shows both the status label and the pay
     * button at once.
     */
    private void setButtonState(ViewHolder holder, int state) { // 0为不显示按钮，1为显示订单状态，2为显示去付款
        switch (state) {
            case 0:
                holder.goToPayTv.setVisibility(View.GONE);
                holder.orderStatusTv.setVisibility(View.GONE);
                break;
            case 1:
                holder.goToPayTv.setVisibility(View.GONE);
                holder.orderStatusTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.goToPayTv.setVisibility(View.VISIBLE);
                holder.orderStatusTv.setVisibility(View.GONE);
                break;
            default:
                holder.goToPayTv.setVisibility(View.GONE);
                holder.orderStatusTv.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Follows the same scheme as bindTicketStatus, but for goods orders. goods_exchanged is greyed
     * alongside refund_finished, and goods_success leaves both the label and the button hidden.
     * Colours come from the parent's Context, which shadows the adapter's ctx field inside this
     * method.
     */
    private void bindGoodsStatus(ViewHolder holder, ViewGroup parent, String orderStatus) {
        Context ctx = parent.getContext();
        // 已退款，已兑换状态置灰
        if ("refund_finished".equalsIgnoreCase(orderStatus) || "goods_exchanged".equalsIgnoreCase(orderStatus)) {
            holder.typeIcon.setImageResource(R.mipmap.ic_goods_grey);
            holder.posNameTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.goodsCinemaName.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.ltpGoodsPriceTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.bt_next_enable));
            setButtonState(holder, 1);
            if ("refund_finished".equalsIgnoreCase(orderStatus)) {

                holder.orderStatusTv.setText(R.string.status_refund_success);
            } else if ("goods_exchanged".equalsIgnoreCase(orderStatus)) {

                holder.orderStatusTv.setText(R.string.status_has_exchanged);
            } else {
                setButtonState(holder, 0);
            }

        } else {
            holder.typeIcon.setImageResource(R.mipmap.ic_goods_color);
            holder.posNameTv.setTextColor(ctx.getResources().getColor(R.color.main_text));
            holder.goodsCinemaName.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.ltpGoodsPriceTv.setTextColor(ctx.getResources().getColor(R.color.secondary_text));
            holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.status_green));// 绿色
            // As with tickets, the goods price appears only for wait_pay, where the pay button
            // replaces the status label.
            holder.ltpGoodsPriceTv.setVisibility(View.GONE);
            if ("wait_pay".equalsIgnoreCase(orderStatus)) {// 待支付
                holder.ltpGoodsPriceTv.setVisibility(View.VISIBLE);
                setButtonState(holder, 2);
            } else if ("goods_success".equalsIgnoreCase(orderStatus)) {// 出品成功
                setButtonState(holder, 0);
            } else if ("wait_goods".equalsIgnoreCase(orderStatus)) {// 待出品
                setButtonState(holder, 1);
                holder.orderStatusTv.setText(R.string.draw_good_bill_pending);
            } else if ("refunding".equalsIgnoreCase(orderStatus)) {//退款中
                setButtonState(holder, 1);
                holder.orderStatusTv.setText(R.string.status_refunding);
            } else if ("refunding".equalsIgnoreCase(orderStatus)) {//退款中
                setButtonState(holder, 1);
                holder.orderStatusTv.setText(R.string.status_refunding);
            } else if ("refund_failed".equalsIgnoreCase(orderStatus)) {//退款失败
                setButtonState(holder, 1);
                holder.orderStatusTv.setTextColor(ctx.getResources().getColor(R.color.status_red));
                holder.orderStatusTv.setText(R.string.status_refund_failed);

            } else {
                setButtonState(holder, 0);
            }
        }
    }

    /**
     * Looks up the order from the position tag set in getView and hands it to the Activity. Any
     * failure is caught and the tap does nothing. Examples are a missing tag, a position beyond a
     * list that has since shrunk, or an Activity that does not implement OnOrderClickListener.
     */
    @Override
    public void onClick(View v) {
        try {
            int position = (Integer) v.getTag();
            OrderVo item = orders.get(position);
            ((OnOrderClickListener) ctx).onOrderClick(item);
        } catch (Exception e) {
        }
    }

    /**
     * Holds one row's views. The fields stay non-private because ButterKnife assigns them from
     * outside the class. The constructor's ButterKnife.bind call fills every field from the row,
     * or throws if a required id is missing.
     */
    public static class ViewHolder {
        @Bind(R.id.ltp_pos_layout)
        LinearLayout posLayout;
        @Bind(R.id.ltp_mix_layout)
        LinearLayout mixlayout;
        @Bind(R.id.ltp_icon)
        ImageView typeIcon;
        @Bind(R.id.ltp_pos_tv)
        TextView posNameTv;
        @Bind(R.id.ltp_film_name_ticketcount_tv)
        TextView filmNameTicketCountTv;
        @Bind(R.id.ltp_film_time_tv)
        TextView filmTimeTv;
        @Bind(R.id.ltp_cinema_hall_tv)
        TextView cinemaHallTv;
        @Bind(R.id.ltp_has_pos_tv)
        TextView hasPos;
        @Bind(R.id.ltp_goods_cinema_name_tv)
        TextView goodsCinemaName;
        @Bind(R.id.ltp_order_status_tv)
        TextView orderStatusTv;
        @Bind(R.id.go_to_pay_tv)
        TextView goToPayTv;
        @Bind(R.id.ltp_mix_price_tv)
        TextView ltpMixPriceTv;
        @Bind(R.id.ltp_goods_price_tv)
        TextView ltpGoodsPriceTv;

        int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by the Activity given to the constructor. It receives the order whose pay button
     * was tapped.
     */
    public interface OnOrderClickListener {
        void onOrderClick(OrderVo order);
    }
}

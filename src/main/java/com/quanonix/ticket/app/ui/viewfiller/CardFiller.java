/*
 * Fills one member-card list row from a MemberCardVo in one of two modes. TYPE_MEMBER shows an
 * owned card with its number, balance or validity, discount and a card-code button. Any other mode
 * shows a card offered for purchase with its description, creation amount and a buy button.
 * createView inflates a new row or refills the existing one through the ViewHolder kept in its
 * tag. fillHolder also passes the callback and position into the holder, which reports card-code
 * clicks as onShow(position) and buy clicks as onHide(position).
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.callback.OnShowHideListener;
import com.quanonix.ticket.app.ui.membercard.MemberCardStyler;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Description : 会员卡的填充器，包括购买卡、会员卡
 **/
public class CardFiller implements ItemFiller {
    private View rootView;

    /**
     * 12 dp converted to pixels once per filler. It is reapplied right after each background
     * change, so every card background gets the same inner spacing.
     */
    private int cardPadding = AppUtil.getInstance().dpToPx(12,TicketApplication.getInstance());

    private MemberCardVo card;

    public final static int TYPE_CREATE = 0;//购买卡型
    public final static int TYPE_MEMBER = 1;//会员卡型

    /**
     * An unset mode is 0, which equals TYPE_CREATE, so a filler shows the purchase layout unless
     * setMode(TYPE_MEMBER) is called.
     */
    private int mode;

    private OnShowHideListener callback;
    private int position;

    /**
     * Shown in both the discount and the balance views for cards whose status is UA or AF.
     */
    int createFailTextRes = R.string.create_member_card_fail;

    public CardFiller() {

    }

    public CardFiller(MemberCardVo card) {
        this.card = card;
    }

    public void setCard(MemberCardVo card) {
        this.card = card;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setCallback(OnShowHideListener callback) {
        this.callback = callback;
    }

    /**
     * A null inflater refills the existing row, from an earlier createView or bindView, with the
     * current card, mode and callback. It returns null if no row exists yet.
     */
    @Override
    public View createView(LayoutInflater layoutParams) {
        if(layoutParams != null){
            rootView = layoutParams.inflate(R.layout.listitem_member_card, null);
            ViewHolder holder = new ViewHolder(rootView);
            rootView.setTag(holder);
            fillHolder(holder);
        } else if (rootView != null){
            fillHolder((ViewHolder)rootView.getTag());
        }
        return rootView;
    }

    /**
     * Gives the row a holder only if its tag is empty; it does not fill it, so call
     * createView(null) afterwards.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        if(rootView.getTag() == null){
            ViewHolder viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        }
    }

    /**
     * Requires the card to be set and its grade type to be non-null, since the grade type is
     * lower-cased unconditionally further down.
     */
    void fillHolder(final ViewHolder holder){
        holder.setCallback(callback);

        if(mode == TYPE_CREATE){
            position = card.getPosition();
        }
        // The holder gets the position after TYPE_CREATE replaces it, so click callbacks use the
        // card's own position in create mode.
        holder.setPosition(position);
        // The first row hides the spacer text; every later row shows it.
        if(position == 0){
            holder.paddingText.setVisibility(View.GONE);
        }else{
            holder.paddingText.setVisibility(View.VISIBLE);
        }


        // A UA or AF status overrides the mode. The card gets the not-activated background, the
        // failure text in both the discount and balance views, and only the balance layout without
        // its label. The refund view is also shown.
        if ("UA".equals(card.getStatus())||"AF".equals(card.getStatus())) {
            holder.topLayout.setBackgroundResource(R.drawable.bg_member_card_top_not_activate);
            holder.topLayout.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
            holder.cinemaDiscountTv.setText(createFailTextRes);
            showOnly(holder.balanceLayout, holder.membercardEffectiveLayout, holder.membercardCreateBalanceLayout);
            holder.memberCardBalanceLab.setVisibility(View.GONE);
            holder.memberCardBalanceTv.setText(createFailTextRes);
            holder.refundTv.setVisibility(View.VISIBLE);


        } else {
            // Otherwise the background comes from the card colour, and the refund view is hidden
            // at the end of this branch.
            MemberCardStyler.getInstance().applyCardBackground(card.getCardColor(), holder.topLayout);
            holder.topLayout.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
            if(mode == TYPE_MEMBER){
                // Grade type "A" shows the validity period in place of a balance; every other
                // grade type shows the balance.
                if("A".equals(card.getGradeType())){
                    showOnly(holder.membercardEffectiveLayout, holder.balanceLayout, holder.membercardCreateBalanceLayout);
                    holder.membercardEffectTv.setText(card.getValidate());
                }else {
                    showOnly(holder.balanceLayout,holder.membercardEffectiveLayout,holder.membercardCreateBalanceLayout);
                    holder.memberCardBalanceTv.setText(card.getShowBalance());
                }

                holder.cinemaDiscountTv.setText(card.getOptimalDiscountMessage());

                holder.memberCardCode.setVisibility(View.VISIBLE);
                holder.buyNow.setVisibility(View.GONE);


            }else {
                // Purchase mode shows the creation amount and clears the discount text. It swaps
                // the card-code view for the buy button and colours that button from the card
                // colour.
                showOnly(holder.membercardCreateBalanceLayout, holder.membercardEffectiveLayout, holder.balanceLayout);
                holder.membercardCreateBalanceTv.setText(card.getCreateAmt());
                holder.cinemaDiscountTv.setText("");
                holder.memberCardCode.setVisibility(View.GONE);
                holder.buyNow.setVisibility(View.VISIBLE);
                MemberCardStyler.getInstance().applyBuyTextColor(card.getCardColor(), holder.buyNow);
            }
            holder.refundTv.setVisibility(View.GONE);
        }



        // Chosen by mode alone, outside the status branch, so a UA or AF card still shows its
        // number or description.
        if(mode==TYPE_MEMBER){
            holder.cinemaCardNumTv.setText(card.getCardNumber());
        }else {
            holder.cinemaCardNumTv.setText(card.getDecription());
        }

        // A null card name falls back to the cinema name, but an empty name is used as it is.
        if(card.getCardName()!=null){
            holder.cinemaNameTv.setText(card.getCardName());
        }else{
            holder.cinemaNameTv.setText(card.getCardCinemaName());

        }
        Application context = TicketApplication.getInstance();
        // The resource is found by name. For example, grade type "A" looks up the string
        // "tv_grade_type_a" in the app's own package.
        int  gradeTypeId = context.getResources().getIdentifier("tv_grade_type_" + card.getGradeType().toLowerCase(), "string", context.getPackageName());
        // getIdentifier returns 0 when no such string exists. The grade view then keeps its
        // earlier text, which on a refilled row may belong to the previous card.
        if (gradeTypeId != 0){
            holder.gradeTpyeTv.setText(gradeTypeId);
        }
        MemberCardStyler.getInstance().applyCenterTextColor(card.getCardColor(), holder.gradeTpyeTv);
    }

    /**
     * Hides each layout in layouts and then shows view, so view ends visible even if it is also
     * passed among layouts.
     */
    private void showOnly(LinearLayout view, LinearLayout... layouts){
        for(LinearLayout v : layouts){
            v.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Views are bound by ButterKnife in the constructor; the two click methods are wired to the
     * card-code and buy-now views.
     */
    public static class ViewHolder {

        @Bind(R.id.lmc_member_card_message_layout)RelativeLayout  topLayout;
        @Bind(R.id.lmc_member_card_cinema_name_tv)TextView        cinemaNameTv;//影院名称
        @Bind(R.id.lmc_member_card_num_tv)        TextView        cinemaCardNumTv;//影院卡号
        @Bind(R.id.lmc_member_card_type )         TextView        gradeTpyeTv;//会员卡类型某某卡
        @Bind(R.id.lmc_member_card_discount_tv)   TextView        cinemaDiscountTv;//影院折扣
        @Bind(R.id.lmc_member_card_balance_tv)    TextView        memberCardBalanceTv;//影卡余额
        @Bind(R.id.lmc_member_card_balance_lab)   TextView        memberCardBalanceLab;
        @Bind(R.id.lmc_padding_text)              TextView        paddingText;
        @Bind(R.id.lmc_refund_tv)                 TextView        refundTv;

        @Bind(R.id.lmc_balance_layout)                LinearLayout      balanceLayout;
        @Bind(R.id.lmc_member_card_effective_layout)  LinearLayout      membercardEffectiveLayout;
        @Bind(R.id.lmc_member_card_effective_months_tv) TextView        membercardEffectTv;//影卡有效期
        @Bind(R.id.lmc_member_card_create_balance_layout) LinearLayout  membercardCreateBalanceLayout;
        @Bind(R.id.lmc_member_card_create_balance_tv)   TextView        membercardCreateBalanceTv;//余额
        @Bind(R.id.lmc_member_card_code)          IconfontTextView      memberCardCode  ;
        @Bind(R.id.lmc_buy_card_now)              TextView          buyNow  ;

        /**
         * Set by fillHolder on every fill and read only when clicked, so a refilled row reports
         * its latest callback and position.
         */
        private OnShowHideListener callback;
        private int position;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

        public void setCallback(OnShowHideListener callback) {
            this.callback = callback;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Does nothing when no callback has been set.
         */
        @OnClick(R.id.lmc_member_card_code)
        public void onMemberCardCodeClick(){
            if(callback != null){
                callback.onShow(position);
            }
        }

        /**
         * Does nothing when no callback has been set.
         */
        @OnClick(R.id.lmc_buy_card_now)
        public void onBuyNowClick(){
            if(callback != null){
                callback.onHide(position);
            }
        }
    }
}

/*
 * Shows the details of one member card and lets the user accept its purchase protocol and buy it.
 * onCreate restores the saved city name and cinema link ids, binds the views, and hands the intent
 * to a MemberCardIntroPresenter, which then calls back through the MemberCardView methods.
 * showCard stores the card and shows its price. showCardInfo fills the card style, cinema header,
 * rights, cinemas and usage text, and reads the card that showCard stored. Buying is gated on the
 * accepted flag, which only the protocol dialog's confirm button sets.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.MemberCardContract;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardIntroPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.membercard.MemberCardStyler;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.JsonUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MemberCardIntroActivity extends TicketBaseActivity implements MemberCardContract.MemberCardView {

    /**
     * Set by showCard; bindCardStyle and showPrice read it without a null check, so showCard must
     * come before showCardInfo.
     */
    MemberCardVo card;
    /**
     * Set by showCardInfo, possibly to null; showRights, showCinemas, showInstruction and
     * viewProtocol read from it.
     */
    MemberCardInfoVo cardInfo;
    ViewHolder viewHolder;
    /**
     * Becomes true only when the protocol dialog is confirmed; nothing in this class resets it.
     */
    boolean accepted;
    /**
     * A fixed card banner height of 84 dp, converted to pixels by AppUtil.
     */
    int cardHeight = AppUtil.getInstance().dpToPx(84, TicketApplication.getInstance());
    MemberCardContract.MemberCardPresenter presenter;
    String cityName;
    /**
     * Stays null when the preference cannot be parsed, and showCinemas then picks no favourites.
     */
    HashSet<String> cinemaLinkIds;

    /**
     * Reads the saved city name and the JSON set of cinema link ids; a parse failure is only
     * printed, which leaves cinemaLinkIds null.
     */
    void loadSavedState() {
        cityName = PreferenceHelper.getString(this, "selectCityName ");

        try {

            cinemaLinkIds = (HashSet<String>) JsonUtils.fromJsonType(PreferenceHelper.getString(this, "com.quanonix" +
                ".data.CINEMA_LINK_IDS"), new TypeToken<HashSet<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setContentView must run before ButterKnife.bind and the ViewHolder, which look views up in
     * that layout. attachView comes before handleIntent, so the view is registered before the
     * presenter starts on the intent.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSavedState();
        setContentView(R.layout.discovery_card_introduction);
        ButterKnife.bind(this);
        viewHolder = new ViewHolder(this);
        viewHolder.headerName.setText(R.string.card_detail_title);
        presenter = new MemberCardIntroPresenter(this);
        presenter.attachView(this);
        presenter.handleIntent(getIntent());
    }

    /**
     * Puts the message in the protocol name line and shows the iconf_roundcheckfill icon on
     * success, otherwise the iconf_round icon.
     */
    @Override
    public void showMessage(final String msg, final boolean success) {

        viewHolder.protocolName.setText(msg);
        if (success) {
            viewHolder.acceptProtocol.setText(R.string.iconf_roundcheckfill);
        } else {
            viewHolder.acceptProtocol.setText(R.string.iconf_round);
        }
    }

    /**
     * A null info is stored, but every section is left as it is.
     */
    @Override
    public void showCardInfo(final MemberCardInfoVo memberCardInfoVo) {

        cardInfo = memberCardInfoVo;
        if (null != memberCardInfoVo) {
            bindCardStyle();
            // The cinema header gets the size of the cinema list, or 0 when the list is null.
            showErrorCode(null == memberCardInfoVo.getCinemas() ? 0 : memberCardInfoVo.getCinemas
                () .size());
            showRights();
            showCinemas();
            showInstruction();
            showExtras();
        }
    }

    /**
     * Styles the banner from the card colour and forces its height to cardHeight. The title is the
     * current cinema's name followed by the grade description, or only the description when the
     * presenter has no current cinema.
     */
    void bindCardStyle() {

        MemberCardStyler.getInstance().applyCardBackground(card.getCardColor(), viewHolder
            .cardLayout);

        final ViewGroup.LayoutParams params = viewHolder.cardLayout.getLayoutParams();

        params.height = cardHeight;
        viewHolder.cardLayout.setLayoutParams(params);

        final CinemaVo cinemaVo = presenter.currentCinema();

        if (null == cinemaVo) {
            viewHolder.cardName.setText(card.getGradeDesc());
        } else {
            viewHolder.cardName.setText(cinemaVo.getName() + card.getGradeDesc());
        }

        // grade type label is looked up by resource name, e.g. tv_grade_type_<type>
        Application application = TicketApplication.getInstance();
        int gradeTypeResId = application.getResources().getIdentifier("tv_grade_type_" + card
                .getGradeType()
                .toLowerCase(), "string",
            application.getPackageName());
        // getIdentifier returns 0 when no string resource has that name, so an unknown grade type
        // leaves cardType's text and colour unchanged.
        if (gradeTypeResId > 0) {
            viewHolder.cardType.setText(gradeTypeResId);
            MemberCardStyler.getInstance().applyCenterTextColor(card.getCardColor(), viewHolder
                .cardType);
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void setData(final Object ticketBaseVo) {
    }

    @Override
    public void loadData(final boolean conValues) {
    }

    @Override
    public void showCard(final MemberCardVo memberCardVo) {

        this.card = memberCardVo;
        if (null != memberCardVo) {
            showPrice();
        }
    }

    /**
     * Labels the rights section header and hides its more text and arrow, binding a new
     * HeadViewHolder over the header on each call.
     */
    @Override
    public void showLoading() {

        HeadViewHolder headViewHolder = new HeadViewHolder(viewHolder.rightsHead);

        headViewHolder.name.setText(R.string.card_rights_name);
        headViewHolder.more.setVisibility(View.GONE);
        headViewHolder.arrow.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(final boolean canCancel) {
        DialogManager.getInstance().showLoading(this, null, false);
    }

    /**
     * Shows the same loading dialog, with the same arguments, as showLoading(boolean).
     */
    @Override
    public void showEmpty() {
        DialogManager.getInstance().showLoading(this, null, false);
    }

    /**
     * Adds up to three rows, with the label chosen by position in the list: index 0 is the buy
     * right, 1 the goods right and 2 the other rights. Empty or missing entries are skipped, and
     * the last row added has its divider hidden. For ["a", "", "c"], two rows are added and the
     * divider of the "c" row is hidden.
     */
    void showRights() {

        List<String> rights = cardInfo.getRights();

        if (null != rights && rights.size() != 0) {

            View added = null;

            if (!TextUtils.isEmpty(rights.get(0))) {
                added = createRightsItem(R.string.card_buy_right, rights.get(0));
                viewHolder.rights.addView(added);
            }

            if (rights.size() > 1) {
                if (!TextUtils.isEmpty(rights.get(1))) {
                    added = createRightsItem(R.string.card_goods_right, rights.get(1));
                    viewHolder.rights.addView(added);
                }
            }

            if (rights.size() > 2) {
                if (!TextUtils.isEmpty(rights.get(2))) {
                    added = createRightsItem(R.string.card_other_rights, rights.get(2));
                    viewHolder.rights.addView(added);
                }
            }
            // the last item has no divider line
            if (null != added) {
                added.findViewById(R.id.v_line).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one rights row without a parent and fills its type label and description; the
     * caller adds it to the container.
     */
    View createRightsItem(final int rightsType, final String rightsDesc) {

        View added = LayoutInflater.from(this).inflate(R.layout
            .discovery_card_intro_2line_item, null);

        RightsItemHolder itemHolder = new RightsItemHolder(added);
        itemHolder.type.setText(rightsType);
        itemHolder.desc.setText(rightsDesc);
        return added;
    }

    void showExtras() {
    }

    /**
     * Labels the usage section header and hides its bottom line, more text and arrow.
     */
    @Override
    public void hideLoading() {

        HeadViewHolder viewHolder = new HeadViewHolder(this.viewHolder.usageHead);

        viewHolder.name.setText(R.string.card_usage_title);
        viewHolder.bottom.setVisibility(View.GONE);
        viewHolder.more.setVisibility(View.GONE);
        viewHolder.arrow.setVisibility(View.GONE);
    }

    @Override
    public void showError(final Throwable throwable, final boolean needBack) {

    }

    /**
     * Dismisses the loading dialog opened by showLoading(boolean) or showEmpty.
     */
    @Override
    public void hideError() {
        DialogManager.getInstance().dismissLoading();
    }

    /**
     * The price is the card's creation amount with a yuan sign in front, so an amount of 30 shows
     * as ￥30.
     */
    void showPrice() {
        viewHolder.price.setText("￥" + card.getCreateAmt());
    }

    /**
     * Shows at most two cinemas and prefers those whose link id is in the saved set.
     */
    void showCinemas() {

        final List<CinemaVo> cinemas = cardInfo.getCinemas();

        View added = null;
        final List<CinemaVo> favoriteCinemas = new ArrayList<>(2);

        if (null != cinemas) {
            // prefer up to two cinemas whose link id was saved before
            if (null != cinemaLinkIds && cinemaLinkIds.size() > 0) {
                // Collects at most two matches, in list order. With saved ids {x} and cinemas
                // A(y), B(x), C(x), D(x), the favourites are B and C. When nothing matches, the
                // first two cinemas of the full list are shown instead.
                int count = 0;
                for (final CinemaVo cinemaVo : cinemas) {
                    if (cinemaLinkIds.contains(cinemaVo.getCinemaLinkId())) {
                        favoriteCinemas.add(cinemaVo);
                        ++count;
                        if (count >= 2) {
                            break;
                        }
                    }
                }
            }

            List<CinemaVo> showCinemas = favoriteCinemas.isEmpty() ? cinemas : favoriteCinemas;

            if (showCinemas.size() > 0) {
                added = createCinemaItem(showCinemas.get(0));
                viewHolder.cinemas.addView(added);
            }

            if (showCinemas.size() > 1) {
                added = createCinemaItem(showCinemas.get(1));
                viewHolder.cinemas.addView(added);
            }
        }
        // As in the rights list, the last row added has its divider hidden.
        if (null != added) {
            added.findViewById(R.id.v_line).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a two-line row with the cinema name on the first line and its address on the
     * second.
     */
    View createCinemaItem(final CinemaVo cinemaVo) {

        final View added = LayoutInflater.from(this).inflate(R.layout
            .general_simple_2line_item, null);
        CinemaItemHolder viewHolder = new CinemaItemHolder(added);

        viewHolder.title.setText(cinemaVo.getName());
        viewHolder.content.setText(cinemaVo.getAddress());

        return added;
    }

    /**
     * Falls back to the fixed no-usage text when the instruction is null or empty.
     */
    void showInstruction() {

        if (!TextUtils.isEmpty(cardInfo.getInstruction())) {
            viewHolder.usage.setText(cardInfo.getInstruction());
        } else {
            viewHolder.usage.setText(R.string.card_no_usage_tips);
        }
    }

    /**
     * Fills the cinema section header. The title is the saved city name followed by the
     * supported-cinema text, and the more text formats the count, passed in as a string.
     */
    @Override
    public void showErrorCode(int cinemaCount) {

        HeadViewHolder viewHolder = new HeadViewHolder(this.viewHolder.cinemaHead);

        String cityName = this.cityName;
        viewHolder.name.setText(cityName + getString(R.string.supported_cinema_title));
        viewHolder.more.setText(getResources().getString(R.string.supported_cinema_more, "" +
            cinemaCount));
    }

    @OnClick(R.id.btn_header_left)
    void back() {
        this.finish();
    }

    /**
     * A click on the cinema header asks the presenter to loadMemberCard.
     */
    @OnClick(R.id.i_cinema_list_title)
    public void showAllCinemas(final View view) {
        presenter.loadMemberCard();
    }

    @OnClick(R.id.ll_protocol)
    public void viewProtocol(final View view) {

        // Builds a full-screen protocol dialog. Cancel and the close icon only dismiss it; confirm
        // also marks the protocol accepted and sets the checked icon.
        final Dialog dialog = new Dialog(this, R.style.custom_dialog);

        dialog.setContentView(R.layout.protocol_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT);

        final ProtocolItemHolder itemHolder = new ProtocolItemHolder(dialog, new
            ProtocolItemHolder.ProtocolListener() {
            @Override
            public void onCancel() {

                dialog.dismiss();
            }

            @Override
            public void onConfirm() {

                viewHolder.acceptProtocol.setText(R.string.iconf_roundcheckfill);
                accepted = true;
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        // The agreement text comes from cardInfo, so this expects showCardInfo to have stored a
        // non-null info.
        itemHolder.content.setText(cardInfo.userAgreements());
        dialog.show();
    }

    /**
     * Without acceptance, the protocol dialog opens instead; viewProtocol ignores its view
     * argument, so null is passed.
     */
    @OnClick(R.id.btn_buy_now)
    public void buyNow(final View view) {

        if (accepted) {
            presenter.refresh();
        } else {
            viewProtocol(null);
        }
    }

    /**
     * Holds the title, more text, arrow and bottom line of one section header, and binds into
     * whichever header view it is given.
     */
    static class HeadViewHolder {

        @Bind(R.id.tv_discovery_name)
        TextView name;
        @Bind(R.id.tv_discovery_more)
        TextView more;
        @Bind(R.id.tv_right_arraw)
        IconfontTextView arrow;
        @Bind(R.id.v_bottom_line)
        View bottom;

        HeadViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class RightsItemHolder {
        @Bind(R.id.tv_right_type)
        TextView type;
        @Bind(R.id.tv_right_description)
        TextView desc;

        RightsItemHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class CinemaItemHolder {

        @Bind(R.id.tv_title)
        TextView title;
        @Bind(R.id.tv_content)
        TextView content;

        CinemaItemHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds into the dialog's content and forwards the confirm and cancel buttons to the listener
     * that viewProtocol supplies.
     */
    static class ProtocolItemHolder {

        @Bind(R.id.tv_protocol_name)
        TextView name;
        @Bind(R.id.tv_content)
        TextView content;
        ProtocolListener listener;

        ProtocolItemHolder(final Dialog dialog, final ProtocolListener listener) {

            this.listener = listener;
            ButterKnife.bind(this, dialog);
        }

        @OnClick(R.id.btn_confirm)
        void confirm() {
            listener.onConfirm();
        }

        @OnClick(R.id.btn_cancel)
        void cancel() {
            listener.onCancel();
        }

        interface ProtocolListener {

            void onConfirm();

            void onCancel();
        }
    }

    /**
     * Holds every view in the activity layout that this class updates; binding needs
     * setContentView to have run first.
     */
    static class ViewHolder {

        @Bind(R.id.tv_header_name)
        TextView headerName;
        @Bind(R.id.ll_card_name)
        View cardLayout;
        @Bind(R.id.tv_name)
        TextView cardName;
        @Bind(R.id.tv_type)
        TextView cardType;
        @Bind(R.id.i_rights_title)
        View rightsHead;
        @Bind(R.id.ll_member_rights)
        LinearLayout rights;
        @Bind(R.id.i_cinema_list_title)
        View cinemaHead;
        @Bind(R.id.ll_cinema_list)
        LinearLayout cinemas;
        @Bind(R.id.i_usage_title)
        View usageHead;
        @Bind(R.id.tv_usage)
        TextView usage;
        @Bind(R.id.tv_protocol_name)
        TextView protocolName;
        @Bind(R.id.itv_accept)
        IconfontTextView acceptProtocol;
        @Bind(R.id.tv_price)
        TextView price;

        ViewHolder(final Activity parent) {
            ButterKnife.bind(this, parent);
        }
    }
}

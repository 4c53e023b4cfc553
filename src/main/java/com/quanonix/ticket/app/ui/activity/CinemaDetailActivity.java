/*
 * Shows the details of one cinema, taken from the CinemaVo passed in the "selectCinema" extra.
 * onCreate binds the views, gets the CinemaService, fills the header from the basic CinemaVo, and
 * then asks the service for the full detail, tagging the request with this activity's hashCode.
 * The service delivers the result to a CinemaDetailLoadCallback. showDetail renders the
 * cinemaDetail field, while showError hides the content sections and shows a retry panel. Each
 * navigation handler packs a Bundle whose "skipClassName" entry names the target activity and
 * passes it to skipTo. onDestroy cancels the request under the same hashCode tag.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaDetailVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.callback.OnTabSelectedListener;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.ExpandableTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnTabSelectedListener so that each still thumbnail's ViewHolder can report its index
 * back to this activity.
 */
public class CinemaDetailActivity extends TicketBaseActivity implements OnTabSelectedListener{

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    TextView btnHeaderRight;

    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.tv_cinema_name)
    TextView tvCinemaName;
    @Bind(R.id.view_hall_type)
    HallTypeView viewHallType;
    @Bind(R.id.ic_location)
    IconfontTextView icLocation;
    @Bind(R.id.tv_cinema_address)
    TextView tvAddress;
    @Bind(R.id.layout_cinema_adderss)
    LinearLayout layoutCinemaAdderss;
    @Bind(R.id.ic_phone)
    IconfontTextView icPhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.layout_cinema_phone)
    LinearLayout layoutCinemaPhone;
    @Bind(R.id.layout_cinema_info)
    LinearLayout layoutCinemaInfo;
    @Bind(R.id.tv_cinema_announcement_header_one)
    TextView tvCinemaAnnouncementHeaderOne;
    @Bind(R.id.tv_cinema_announcement_header_two)
    TextView tvCinemaAnnouncementHeaderTwo;
    @Bind(R.id.tv_cinema_announcement)
    ExpandableTextView tvCinemaAnnouncement;
    @Bind(R.id.layout_announcement)
    LinearLayout layoutAnnouncement;
    @Bind(R.id.layout_special_offer)
    LinearLayout layoutSpecialOffer;
    @Bind(R.id.tv_refund_rule)
    TextView tvRefundRule;
    @Bind(R.id.layout_refund_rule)
    LinearLayout layoutRefundRule;

    @Bind(R.id.tv_still_header_name)
    TextView tvStillHeaderName;
    @Bind(R.id.tv_stgimgs_number)
    TextView tvStgimgsNumber;
    @Bind(R.id.ic_btn_right)
    IconfontTextView icBtnRight;
    @Bind(R.id.layout_stgimgs_header)
    RelativeLayout layoutStgimgsHeader;
    @Bind(R.id.layout_film_stills)
    LinearLayout layoutFilmStills;
    @Bind(R.id.layout_film_stills_hsv)
    HorizontalScrollView layoutFilmStillsHsv;
    @Bind(R.id.layout_stgimgs)
    LinearLayout layoutStgimgs;
    @Bind(R.id.layout_photo)
    LinearLayout layoutPhoto;

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.layout_special)
    LinearLayout layoutSpecial;

    /**
     * Stays null when the intent has no extras. Handlers that read its fields check it with
     * isEmpty2 first.
     */
    private CinemaVo cinemaVo;
    /**
     * Set in onCreate before loadDetail runs, and used again in onDestroy to cancel the request.
     */
    private CinemaService cinemaService;
    /**
     * Loaded in fillViews, so the phone handler relies on fillViews having run before any tap.
     */
    private String noMobileTips;
    String noDetailMessage;
    /**
     * Not assigned anywhere in this class. It is package-visible, and showDetail and the click
     * handlers read it, each guarding for emptiness, because it stays null until a detail has been
     * stored.
     */
    CinemaDetailVo cinemaDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and binding
        // must finish before fillViews touches any field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Read before fillViews and loadDetail, since both of them branch on whether it is
            // empty.
            cinemaVo = (CinemaVo) bundle.getSerializable("selectCinema");
        }

        // The service is looked up by its interface and implementation class names, rather than
        // being constructed directly.
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        // Must run before loadDetail, because loadDetail may call showError with noDetailMessage,
        // which is set at the end of fillViews.
        fillViews();
        loadDetail();
    }

    /**
     * Fills only what the basic CinemaVo provides. The buy button starts out invisible and only
     * showDetail reveals it, once the loaded detail reports isGoodable.
     */
    private void fillViews(){
        //小元素
        tvHeaderName.setText(getResources().getString(R.string.cinema_detail));
        btnHeaderRight.setText(getResources().getString(R.string.buy_pos_only));
        btnHeaderRight.setVisibility(View.INVISIBLE);
        tvStillHeaderName.setText(getText(R.string.cinema_photo));

        //模块控制
        if(!AppUtil.getInstance().isEmpty2(cinemaVo)){
            // An empty address hides the whole row, so the address click handler can only be
            // reached when an address exists.
            if(!AppUtil.getInstance().isEmpty2(cinemaVo.getAddress())){
                layoutCinemaAdderss.setVisibility(View.VISIBLE);
                tvAddress.setText(cinemaVo.getAddress());
            }else{
                layoutCinemaAdderss.setVisibility(View.GONE);
            }

            if(!AppUtil.getInstance().isEmpty2(cinemaVo.getPhone())){
                layoutCinemaPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(cinemaVo.getPhone());
            }else{
                layoutCinemaPhone.setVisibility(View.GONE);
            }

            // With no name, the cinema name view keeps whatever text the layout gives it until
            // showDetail sets cinemaDetail's name.
            if (!AppUtil.getInstance().isEmpty2(cinemaVo.getName())) {
                tvCinemaName.setText(cinemaVo.getName());
            }
        }

        // Both messages are resolved once here and reused by the phone handler, loadDetail and
        // showDetail.
        noMobileTips = getResources().getString(R.string.no_mobile_number_warn_tips);
        noDetailMessage = getResources().getString(R.string.no_found_cinema_detail);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn(){
        super.onBackPressed();
    }


    @OnClick(R.id.btn_header_right)
    public void onClickBuyPosOnlyBtn(){
        // The extras carry the target class, the selected cinema and the goods step class constant
        // from StepInfoLoader, and skipTo passes all of them to the goods list screen.
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", GoodsListActivity.class.getName());
        bundle.putSerializable("selectCinema", cinemaVo);
        bundle.putSerializable("giveGoodsServiceName", StepInfoLoader.GOODS_STEP_CLASS);
        skipTo(bundle);
    }


    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn(){
        // Retrying simply repeats loadDetail, including its check for a missing link id.
        loadDetail();
    }

    @OnClick(R.id.layout_refund_rule)
    public void onClickRefundRuleBtn(){
        // Does nothing until a detail has been stored, so taps made before loading finishes are
        // ignored.
        if(!AppUtil.getInstance().isEmpty2(cinemaDetail)){
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", RefundTicketRuleActivity.class.getName());
            bundle.putString("content",cinemaDetail.getRefundTicketRule());
            skipTo(bundle);
        }
    }

    @OnClick(R.id.layout_stgimgs_header)
    public void onClickStgimgsDetailBtn(){
        // Only the full list from getAllStills is handed on, while the strip on this screen is
        // built from getStills.
        if(AppUtil.getInstance().isEmpty2(cinemaDetail) || AppUtil.getInstance().isEmpty2(cinemaDetail.getAllStills())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", FilmStillsActivity.class.getName());
        bundle.putString("skipSource", CinemaDetailActivity.class.getName());
        // putStringArrayList takes an ArrayList, hence the cast of the returned list.
        bundle.putStringArrayList("photoList",(ArrayList) cinemaDetail.getAllStills());
        skipTo(bundle);
    }

    @OnClick(R.id.layout_cinema_adderss)
    public void onClickCinemaAddressBtn(){
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", CinemaMapActivity.class.getName());
        bundle.putSerializable("selectCinema",cinemaVo);
        skipTo(bundle);
    }

    @OnClick(R.id.layout_cinema_phone)
    public void onClickCinemaPhoneBtn(){
        // An empty phone number shows the tip instead of opening the dialer.
        if(AppUtil.getInstance().isEmpty2(cinemaVo) || AppUtil.getInstance().isEmpty2(cinemaVo.getPhone())){
            AppUtil.getInstance().showToast(this, noMobileTips);
            return;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // Any exception from starting it is swallowed, so the tap just does nothing.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ cinemaVo.getPhone()));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the activity named by the "skipClassName" entry and passes the whole bundle, including
     * that entry, as the intent's extras.
     */
    public void skipTo(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadDetail() {
        // Without a cinema or its link id, no request is made and the error panel is shown at
        // once.
        if (AppUtil.getInstance().isEmpty2(cinemaVo) || AppUtil.getInstance().isEmpty2(cinemaVo.getCinemaLinkId())) {
            showError(new Exception(noDetailMessage), false);
            return;
        }
        // hashCode is the request tag, and it is the same value onDestroy passes to cancel.
        cinemaService.getCinemaDetail(hashCode(), cinemaVo.getCinemaLinkId(), new CinemaDetailLoadCallback(this));
    }

    @Override
    public void onTabSelected(int position) {
        // Same guard as the stills header: with no detail or no stills, the tap is ignored.
        if(AppUtil.getInstance().isEmpty2(cinemaDetail) || AppUtil.getInstance().isEmpty2(cinemaDetail.getAllStills())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName",FilmStillsPagerActivity.class.getName());
        bundle.putStringArrayList("photoList",(ArrayList) cinemaDetail.getAllStills());
        // position is the tapped thumbnail's index. For example, tapping the third thumbnail sends
        // 2, and the pager opens at index 2 of getAllStills.
        bundle.putInt("position", position);
        skipTo(bundle);
    }


    /**
     * One holder is made per thumbnail in showFilmStills. It keeps that thumbnail's index and
     * forwards clicks to the listener, which is this activity.
     */
    static class ViewHolder {

        @Bind(R.id.layout_film_still_item)
        LinearLayout layoutFilmStillItem;
        @Bind(R.id.iv_film_still)
        SmartImageView ivFilmStill;
        private OnTabSelectedListener listener;

        private int position;
        private int getPosition() {
            return position;
        }
        /**
         * Set just after construction in showFilmStills, so the index sent on click matches the
         * order in which the thumbnail was added.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        ViewHolder(View view, OnTabSelectedListener listener) {
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        @OnClick(R.id.layout_film_still_item)
        public void onClickStillItem(View view) {
            // Reports the stored index, not the view, so the listener only needs the position to
            // open the pager.
            listener.onTabSelected(this.position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog that is still showing before the activity goes away.
        DialogManager.getInstance().dismissLoading();
        // Cancels the detail request using the same hashCode tag that loadDetail used.
        cinemaService.cancel(hashCode());
    }


    /**
     * 显示影院详情
     */
    final void showDetail() {
        // An empty detail takes the same error path as a missing link id.
        if (AppUtil.getInstance().isEmpty2(cinemaDetail)) {
            showError(new Exception(noDetailMessage), false);
            return;
        }


        // Hides the retry panel that an earlier failure may have left visible.
        ifrRefreshLayout.setVisibility(View.GONE);

        // 影院相关图片；非空判断
        if(!AppUtil.getInstance().isEmpty2(cinemaDetail.getAllStills())){
            layoutPhoto.setVisibility(View.VISIBLE);
            // The strip shows getStills while the counter shows the size of getAllStills. For
            // example, with 3 stills and 10 in all, three thumbnails appear and the counter reads
            // 10.
            showFilmStills(cinemaDetail.getStills());
            tvStgimgsNumber.setText(""+cinemaDetail.getAllStills().size());
        }else{
            layoutPhoto.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(cinemaDetail.getCinemaName())) {
            tvCinemaName.setText(cinemaDetail.getCinemaName());
            // Hall tags are only refreshed when the detail has a cinema name. Otherwise the view
            // keeps its earlier tags.
            if(!AppUtil.getInstance().isEmpty2(cinemaDetail.getHallTypeTags())){
                // split takes a regex, so the pipe is escaped to match it literally. For example,
                // "IMAX|4D" becomes ["IMAX", "4D"].
                List<String> tagList = Arrays.asList(cinemaDetail.getHallTypeTags().split("\\|"));
                viewHallType.setTags(tagList);
            }else{
                viewHallType.setTags(null);
            }
        }

        if(cinemaDetail.isGoodable()){
            btnHeaderRight.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the header's layout the same whether or not the
            // button shows.
            btnHeaderRight.setVisibility(View.INVISIBLE);
        }

        if (!AppUtil.getInstance().isEmpty2(cinemaDetail.cinemaSpecialOfferVoList)) {
            layoutSpecialOffer.setVisibility(View.VISIBLE);
            showSpecialOffers(cinemaDetail.cinemaSpecialOfferVoList);
        }else{
            layoutSpecialOffer.setVisibility(View.GONE);
        }

        // The announcement section is always shown after a successful load, falling back to the
        // no-announcement text when the bulletin is empty.
        tvCinemaAnnouncement.setTextColor(getResources().getColor(R.color.secondary_text));
        layoutAnnouncement.setVisibility(View.VISIBLE);
        if(!AppUtil.getInstance().isEmpty2(cinemaDetail.getBulletinBoards())){
            tvCinemaAnnouncement.setText(cinemaDetail.getBulletinBoards());
        }else{
            tvCinemaAnnouncement.setText(getResources().getString(R.string.no_announcement));
        }

        //退款须知模块
        if(cinemaDetail.isRefundable()) {
            layoutRefundRule.setVisibility(View.VISIBLE);
        }else {
            layoutRefundRule.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the bound icon, text and divider of one special-offer row.
     */
    static class ViewHolderSpecial {
        @Bind(R.id.ic_special)
        IconfontTextView icSpecial;
        @Bind(R.id.tv_special_content)
        TextView tvSpecialContent;
        @Bind(R.id.line_bottom)
        View lineBottom;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }

    }


    private void showSpecialOffers(List<CinemaSpecialOfferVo> specialVoList){

        // Clears the rows from any earlier call, so calling it again does not duplicate offers.
        layoutSpecial.removeAllViews();

        int count = specialVoList.size();

        // For example, with 3 offers there are 3 rows, and only the row at i=2 hides its bottom
        // divider.
        for(int i=0;i<specialVoList.size();i++){

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            View view =  LayoutInflater.from(this).inflate(
                    R.layout.listitem_special_offer,null);

            view.setLayoutParams(params);
            ViewHolderSpecial holder = new ViewHolderSpecial(view);
            // The holder is kept as the view's tag for as long as the row stays attached.
            view.setTag(holder);

            String icon = specialVoList.get(i).getIconName();
            if(!AppUtil.getInstance().isEmpty2(icon)){
                holder.icSpecial.setVisibility(View.VISIBLE);
                // Each known icon key maps to an iconfont string.
                if("wifi".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxiwifi));
                }else if("threeDGlass".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxi3dyanjing));
                }else if("parking".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxitingchechang));
                }else if("lounge".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxixiuxiting));
                }else if("ticketMachine".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxiqupiaoji));
                }else if("creditCardSupport".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxishuaqia));
                }else if("loverSeat".equals(icon)){
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxiqinglvzuo));
                }else if("childrenDiscount".equals(icon)) {
                    holder.icSpecial.setText(getString(R.string.iconf_yingyuanxinxiertongpiao));
                }else{
                    // An unknown key hides the icon with INVISIBLE, which keeps its space so the
                    // row's text stays aligned.
                    holder.icSpecial.setVisibility(View.INVISIBLE);
                }

            }else{
                holder.icSpecial.setVisibility(View.INVISIBLE);
            }

            if(!AppUtil.getInstance().isEmpty2(specialVoList.get(i).getContent())){
                holder.tvSpecialContent.setText(specialVoList.get(i).getContent());
            }else{
                // An empty content hides the text view entirely.
                holder.tvSpecialContent.setVisibility(View.GONE);
            }

            if(count>0 && i==count-1){
                holder.lineBottom.setVisibility(View.GONE);
            }else{
                holder.lineBottom.setVisibility(View.VISIBLE);
            }

            layoutSpecial.addView(view);
        }

    }


    /**
     * Rebuilds the thumbnail strip from scratch. Each item gets a fixed size with a 16:9 ratio, a
     * right margin of margin_2, and a ViewHolder carrying its index.
     */
    public void showFilmStills(List<String> filmStills) {
        //先移除所有的子项
        layoutFilmStills.removeAllViews();
        int margin = (int) getResources().getDimension(R.dimen.margin_2);


        View view = null;
        for (int i = 0; i < filmStills.size(); i++) {

            view = LayoutInflater.from(this).inflate(
                    R.layout.item_film_still,null);

            // The width is derived from the height: the int-cast height is multiplied by 16 before
            // dividing by 9. For example, a height of 90px gives a width of 160px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.film_detail_stgimgs_height) * 16 / 9, (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height));
            params.setMargins(0, 0, margin, 0);
            view.setLayoutParams(params);
            ViewHolder holder = new ViewHolder(view, this);
            holder.setPosition(i);
            view.setTag(holder);

            // An empty URL skips the Picasso load, so that item shows whatever the layout gives
            // its image view.
            if(!AppUtil.getInstance().isEmpty2(filmStills.get(i))){

                // Resizes to the same size as the item and center-crops to fill it, showing the
                // default poster while loading and the error poster if loading fails.
                Picasso.with(this)
                        .load(filmStills.get(i))
                        .placeholder(R.mipmap.poster_default)
                        .centerCrop()
                        .resize((int) getResources().getDimension(R.dimen.film_detail_stgimgs_height) * 16 / 9, (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height))
                        .error(R.mipmap.poster_error)
                        .into(holder.ivFilmStill);
            }
            layoutFilmStills.addView(view);
        }
    }

    /**
     * Hides every detail section except the header block and shows the retry panel with the
     * error's message.
     */
    public void showError(Throwable e, boolean onBackground) {

        layoutPhoto.setVisibility(View.GONE);
        layoutAnnouncement.setVisibility(View.GONE);
        layoutSpecialOffer.setVisibility(View.GONE);
        layoutRefundRule.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // The string concatenation turns a null message into the text "null" instead of throwing.
        ifrErrorMessage.setText(""+e.getMessage());
        ifrRefreshBt.setVisibility(View.VISIBLE);

    }
}

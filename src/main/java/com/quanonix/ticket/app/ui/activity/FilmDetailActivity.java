/*
 * Shows one film's detail page as the view half of FilmDetailPresenter. onCreate binds the views,
 * creates the presenter, hands it the FilmSimpleVo from the "film" extra and then attaches itself;
 * the click and item handlers only forward to presenter calls. Through the view-interface methods,
 * initView paints the header from the passed film and hides the content, buy button and error
 * layout. setFilmDetailData and setCommentListData fill in the loaded detail and comments, and the
 * show methods switch between content and the refresh layout. Still thumbnails report clicks by
 * index through onTabSelected, and a RESULT_OK from the comment page triggers a refresh.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.FilmDetailPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmDetailVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.CommentListAdapter;
import com.quanonix.ticket.app.ui.callback.OnTabSelectedListener;
import com.quanonix.ticket.app.ui.widget.CustomScrollView;
import com.quanonix.ticket.app.ui.widget.ScrollListView;
import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppInitializer;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.widget.ExpandableTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

/**
 * Description:  影片详情页
 */
public class FilmDetailActivity extends TicketBaseActivity implements AFilmDetailVInterface, OnTabSelectedListener {

    @Bind(R.id.tv_film_name)
    TextView tvFilmName;
    @Bind(R.id.tv_english_name)
    TextView tvEnglishName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.layout_film_type)
    LinearLayout layoutFilmType;
    @Bind(R.id.tv_country)
    TextView tvCountry;
    @Bind(R.id.tv_divider)
    TextView tvDivider;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.layout_film_counrty)
    LinearLayout layoutFilmCounrty;
    @Bind(R.id.tv_show_date)
    TextView tvShowDate;
    @Bind(R.id.layout_show_date)
    LinearLayout layoutShowDate;
    @Bind(R.id.rb_film_rating)
    RatingBar rbFilmRating;
    @Bind(R.id.tv_rating)
    TextView tvRating;
    @Bind(R.id.layout_rating)
    LinearLayout layoutRating;
    @Bind(R.id.layout_film_info)
    LinearLayout layoutFilmInfo;
    @Bind(R.id.layout_header_info)
    RelativeLayout layoutHeaderInfo;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.line_introduction_bottom)
    View lineIntroductionBottom;
    @Bind(R.id.tv_director)
    TextView tvDirector;
    @Bind(R.id.tv_leading_roles)
    TextView tvLeadingRoles;
    @Bind(R.id.layout_actor_info)
    LinearLayout layoutActorInfo;
    @Bind(R.id.line_actor_info_bottom)
    View lineActorInfoBottom;
    @Bind(R.id.tv_stgimgs_number)
    TextView tvStgimgsNumber;
    @Bind(R.id.ic_btn_right)
    IconfontTextView icBtnRight;
    @Bind(R.id.layout_stgimgs_header)
    RelativeLayout layoutStgimgsHeader;
    @Bind(R.id.layout_stgimgs)
    LinearLayout layoutStgimgs;
    @Bind(R.id.line_stgimgs_bottom)
    View lineStgimgsBottom;
    @Bind(R.id.tv_write_comment)
    TextView tvWriteComment;
    @Bind(R.id.layout_comment_header)
    RelativeLayout layoutCommentHeader;
    @Bind(R.id.listview_comment)
    ScrollListView listviewComment;
    @Bind(R.id.tv_more_comment)
    TextView tvMoreComment;
    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    @Bind(R.id.scrollview_detail)
    CustomScrollView scrollviewDetail;
    @Bind(R.id.tv_buy_ticket)
    Button tvBuyTicket;
    @Bind(R.id.layout_buy_ticket)
    LinearLayout layoutBuyTicket;
    @Bind(R.id.layout_film_detail_content_info)
    RelativeLayout layoutFilmDetailContentInfo;
    @Bind(R.id.layout_header)
    LinearLayout layoutHeader;
    @Bind(R.id.tv_plot)
    ExpandableTextView tvPlot;
    @Bind(R.id.layout_introduction)
    RelativeLayout layoutIntroduction;
    @Bind(R.id.layout_film_stills)
    LinearLayout layoutFilmStills;
    @Bind(R.id.layout_film_stills_hsv)
    HorizontalScrollView layoutFilmStillsHsv;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.tv_still_header_name)
    TextView tvStillHeaderName;
    @Bind(R.id.layout_no_comment_tips)
    LinearLayout layoutNoCommentTips;
    @Bind(R.id.tv_header_film_en_name)
    TextView tvHeaderFilmEnName;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.iv_film)
    ImageView ivFilm;
    @Bind(R.id.tv_film_version)
    TitleMarkView tvFilmVersion;

    /**
     * Set only in onCreate from the intent extras, so it stays null when the intent carries no
     * extras.
     */
    FilmSimpleVo film;
    private boolean hasLoaded = false;
    private FilmDetailPresenter presenter;
    /**
     * Created by the first setCommentListData call and reused on later calls.
     */
    private CommentListAdapter commentAdapter;
    /**
     * The decoded default poster from initView. It is kept in a field so that onDestroy can
     * recycle it.
     */
    private Bitmap posterBitmap;
    /**
     * Set in initView to the HeaderBackgroundCallback that is handed to createGradient.
     */
    AppInitializer.ImageLoader imageLoadCallback;
    /**
     * Request code for the comment page. onActivityResult refreshes only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_COMMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_film_detail);

        ButterKnife.bind(this);

        if (presenter == null) {
            presenter = new FilmDetailPresenter();
        }

        // The film is passed to the presenter before attachView, so it is already set when the
        // presenter is attached. Without extras, setFilm is never called.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            film = (FilmSimpleVo) bundle.getSerializable("film");
            presenter.setFilm(film);
        }
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void initView() {

        // Per-channel differences of primary minus white go to the scroll listener. For example, a
        // primary red of 0x33 against white's 0xFF gives dpR = 51 - 255 = -204.
        int colorPrimary = getResources().getColor(R.color.primaryColor);
        int colorDarker = getResources().getColor(R.color.line_color);
        int colorWhite = getResources().getColor(R.color.white);
        int dpR = Color.red(colorPrimary) - Color.red(colorWhite);
        int dpG = Color.green(colorPrimary) - Color.green(colorWhite);
        int dpB = Color.blue(colorPrimary) - Color.blue(colorWhite);
        // The header text colours are read as the layout set them, before the lines below make
        // them transparent. The scroll listener therefore receives the visible colours, not
        // alpha-0 ones.
        int colorTextDarker = tvHeaderName.getCurrentTextColor();
        int colorTextSecDarker = tvHeaderFilmEnName.getCurrentTextColor();


        // This is the header's start state: the toolbar background, the bottom line and both
        // header titles are at alpha 0, while the back button is opaque white. At the top of the
        // page, only the back icon shows.
        toolbar.getBackground().setAlpha(0);
        lineHeaderBottom.setBackgroundColor(Color.argb(0, Color.red(colorDarker), Color.green(colorDarker), Color.blue(colorDarker)));
        tvHeaderName.setTextColor(Color.argb(0, Color.red(colorTextDarker), Color.green(colorTextDarker), Color.blue(colorTextDarker)));
        tvHeaderFilmEnName.setTextColor(Color.argb(0, Color.red(colorTextSecDarker), Color.green(colorTextSecDarker), Color.blue(colorTextSecDarker)));
        btnHeaderLeft.setTextColor(Color.argb(255, Color.red(colorWhite), Color.green(colorWhite), Color.blue(colorWhite)));
        int maxHeight = (int) getResources().getDimension(R.dimen.header_height);

        int headerHeight = AppUtil.getInstance().dpToPx(maxHeight, FilmDetailActivity.this);

        // The header height and all the start colours go to FilmDetailScrollListener, which is
        // registered for the detail scroll view's scroll changes.
        scrollviewDetail.setOnScrollChangedListener(new FilmDetailScrollListener(this,headerHeight, colorWhite
                , dpR, dpG, dpB, colorDarker, colorTextDarker, colorTextSecDarker, colorPrimary));
        if (!AppUtil.getInstance().isEmpty2(film)) {
            if (!AppUtil.getInstance().isEmpty2(film.getFilmName())) {
                tvFilmName.setVisibility(View.VISIBLE);
                tvHeaderName.setText(film.getFilmName());
                tvFilmName.setText(film.getFilmName());
            } else {
                tvFilmName.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, 0, 0, 0);
            tvFilmVersion.setMark1LayoutParams(lp2);
            if (!AppUtil.getInstance().isEmpty2(film.getVersionTag())) {
                tvFilmVersion.setVisibility(View.VISIBLE);
                tvFilmVersion.setStyle(1);
                tvFilmVersion.setType(1);
                tvFilmVersion.setTitle(null, film.getVersionTag());
            } else {
                tvFilmVersion.setVisibility(View.INVISIBLE);
            }
            if (!AppUtil.getInstance().isEmpty2(film.getDirector())) {
                tvDirector.setText(film.getDirector());
            }
            if (!AppUtil.getInstance().isEmpty2(film.getActors())) {
                tvLeadingRoles.setText(film.getActors());
            }
            if (!AppUtil.getInstance().isEmpty2(film.getFilmEnName())) {
                tvHeaderFilmEnName.setVisibility(View.VISIBLE);
                tvHeaderFilmEnName.setText(film.getFilmEnName());
            } else {
                tvHeaderFilmEnName.setVisibility(View.GONE);
            }
            // English name, type and country are set without emptiness checks. A null value simply
            // leaves the TextView empty.
            tvEnglishName.setText(film.getFilmEnName());
            tvType.setText(film.getFilmType());
            tvCountry.setText(film.getCountry());

            // When a country is present, the duration gets a " | " prefix so it reads after the
            // country. For example, country "USA" and duration "120" show "USA" and " | 120"
            // followed by the minute string. With no duration, tvDuration keeps whatever text it
            // had.
            if (!AppUtil.getInstance().isEmpty2(film.getCountry()) && !AppUtil.getInstance().isEmpty2(film.getDuration())) {
                tvDuration.setText(" | " + film.getDuration() + getText(R.string.minute));
            } else if (!AppUtil.getInstance().isEmpty2(film.getDuration())) {
                tvDuration.setText(film.getDuration() + getText(R.string.minute));
            }
            // Both checks must pass: the boxed value must not count as empty, and the millis must
            // not be negative. The date is then formatted as yyyy-MM-dd into the
            // film_header_info_date template.
            if (!AppUtil.getInstance().isEmpty2(Long.valueOf(film.getShowDate())) && film.getShowDate() > -1) {
                tvShowDate.setVisibility(View.VISIBLE);
                String dateString = getResources().getString(R.string.film_header_info_date);
                tvShowDate.setText(String.format(dateString, DateUtils.formatMillis(String.valueOf(film.getShowDate()), "yyyy-MM-dd")));
            } else {
                tvShowDate.setVisibility(View.INVISIBLE);
            }
            if (!AppUtil.getInstance().isEmpty2(film.getRating())) {
                rbFilmRating.setVisibility(View.VISIBLE);
                // The rating string is parsed as a float and converted to stars by ratingToStars.
                // A non-numeric string makes parseFloat throw NumberFormatException, which is not
                // caught here.
                rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat(film.getRating())));
            } else {
                rbFilmRating.setVisibility(View.INVISIBLE);
            }
            // The rating text is set even when the rating is empty, in which case the bar above is
            // hidden but the text view is still written.
            tvRating.setText(film.getRating());
            // The bundled default image is decoded and given to createGradient, keyed by its
            // resource id as a string, with HeaderBackgroundCallback receiving the result. Picasso
            // then loads the real poster into ivFilm at the poster dimensions, using the same
            // default as placeholder, and reports to PosterPaletteCallback.
            imageLoadCallback = new HeaderBackgroundCallback(this);
            posterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_default2);
            AppInitializer.getInstance().createGradient(String.valueOf(R.mipmap.image_default2), posterBitmap, imageLoadCallback);
            Picasso.with(FilmDetailActivity.this).load(film.getPoster()).placeholder(R.mipmap.image_default2).resizeDimen(R.dimen.film_detail_poster_width, R.dimen.film_detail_poster_height).into(ivFilm, new PosterPaletteCallback(this));
        }

        // These lines run even when there is no film. The content block, buy button and error
        // layout stay hidden until showFilmDetail, showBuyTicketBtn, showNoFilmDetailData or
        // showLoadError shows one of them.
        layoutFilmDetailContentInfo.setVisibility(View.GONE);
        layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        presenter.refresh();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickLocationBtn() {
        presenter.back();
    }

    @OnClick(R.id.tv_buy_ticket)
    public void onClickBuyTicketBtn() {
        presenter.buyTicket();
    }

    @OnClick(R.id.tv_write_comment)
    public void onClickWriteCommentBtn() {
        presenter.writeComment();
    }

    @OnClick(R.id.layout_stgimgs_header)
    public void onClickStgimgsDetailBtn() {
        presenter.gotoStills();
    }

    /**
     * Only the row position reaches the presenter; the list, row view and id are ignored.
     */
    @OnItemClick(R.id.listview_comment)
    public void onCommentItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemSelected(position);
    }

    /**
     * Called by ViewHolder with the clicked thumbnail's index, which is passed unchanged to
     * presenter.gotoStillsPager.
     */
    @Override
    public void onTabSelected(int index) {
        presenter.gotoStillsPager(index);
    }

    /**
     * This is the failure state: every section, the comment header and the buy button are hidden,
     * and the refresh layout is shown. layoutFilmDetailContentInfo is left as it was, whereas
     * showLoadError also hides it.
     */
    @Override
    public void showNoFilmDetailData() {
        layoutIntroduction.setVisibility(View.GONE);
        layoutActorInfo.setVisibility(View.GONE);
        layoutStgimgs.setVisibility(View.GONE);
        layoutComment.setVisibility(View.GONE);
        layoutNoCommentTips.setVisibility(View.GONE);

        layoutCommentHeader.setVisibility(View.GONE);
        layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentBtn(boolean isShow) {
        if (isShow) {
            tvWriteComment.setVisibility(View.VISIBLE);
        } else {
            tvWriteComment.setVisibility(View.GONE);
        }
    }

    /**
     * layoutComment and layoutNoCommentTips are toggled as a pair here, in showCommentList and in
     * setCommentListData, so that only one of them shows at a time.
     */
    @Override
    public void showNoCommentListData() {
        layoutComment.setVisibility(View.GONE);
        layoutNoCommentTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingCommentList() {
    }

    public void setRefreshing(boolean refreshing) {

    }

    /**
     * The loading dialog goes through the DialogManager singleton. onDestroy also dismisses it, so
     * a dialog left open by the presenter does not outlive the activity.
     */
    @Override
    public void showLoadingDialog(String message) {
        DialogManager.getInstance().showLoading(this, message,false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showTips(String tips) {
        AppUtil.getInstance().showToast(this, tips);
    }


    /**
     * The error layout becomes INVISIBLE rather than GONE here, so it still occupies its space in
     * the layout.
     */
    @Override
    public void showFilmDetail() {
        layoutFilmDetailContentInfo.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBuyTicketBtn() {
        layoutBuyTicket.setVisibility(View.VISIBLE);
    }

    public void dismissRefreshing() {

    }

    /**
     * Fills the page from the loaded detail, overwriting the header values that initView took from
     * the passed film. Director and actors are replaced only when non-empty, so the earlier values
     * survive an empty detail field. Name, version, date, duration and rating use the same checks
     * as initView.
     */
    @Override
    public void setFilmDetailData(FilmDetailVo filmDetailVo) {
        tvPlot.setText(filmDetailVo.getPlot());
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getDirector())) {
            tvDirector.setText(filmDetailVo.getDirector());
        }
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getActors())) {
            tvLeadingRoles.setText(filmDetailVo.getActors());
        }

        layoutCommentHeader.setVisibility(View.VISIBLE);
        // Emptiness is checked on getAllStills, and the count shows its size, but the thumbnails
        // come from getStills. For example, with 40 stills in all and 8 in getStills, 8 thumbnails
        // show under the number 40.
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getAllStills())) {
            layoutStgimgs.setVisibility(View.VISIBLE);
            setFilmStills(filmDetailVo.getStills());
            tvStgimgsNumber.setText(filmDetailVo.getAllStills().size() + "");
        } else {
            layoutStgimgs.setVisibility(View.GONE);
        }
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getEnglishName())) {
            tvHeaderFilmEnName.setVisibility(View.VISIBLE);
            tvHeaderFilmEnName.setText(filmDetailVo.getEnglishName());
        } else {
            tvHeaderFilmEnName.setVisibility(View.GONE);
        }
        tvEnglishName.setText(filmDetailVo.getEnglishName());
        tvType.setText(filmDetailVo.getType());
        tvCountry.setText(filmDetailVo.getCountry());

        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getCountry()) && !AppUtil.getInstance().isEmpty2(filmDetailVo.getDuration())) {
            tvDuration.setText(" | " + filmDetailVo.getDuration() + getText(R.string.minute));
        } else if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getDuration())) {
            tvDuration.setText(filmDetailVo.getDuration() + getText(R.string.minute));
        }
        if (!AppUtil.getInstance().isEmpty2(Long.valueOf(filmDetailVo.getShowDate())) && filmDetailVo.getShowDate() > -1) {
            tvShowDate.setVisibility(View.VISIBLE);
            String dateString = getResources().getString(R.string.film_header_info_date);
            tvShowDate.setText(String.format(dateString, DateUtils.formatMillis(String.valueOf(filmDetailVo.getShowDate()), "yyyy-MM-dd")));
        } else {
            tvShowDate.setVisibility(View.INVISIBLE);
        }
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getRating())) {
            rbFilmRating.setVisibility(View.VISIBLE);
            rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat(filmDetailVo.getRating())));
        } else {
            rbFilmRating.setVisibility(View.INVISIBLE);
        }
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getFilmName())) {
            tvFilmName.setVisibility(View.VISIBLE);
            tvHeaderName.setText(filmDetailVo.getFilmName());
            tvFilmName.setText(filmDetailVo.getFilmName());
        } else {
            tvFilmName.setVisibility(View.INVISIBLE);
        }
        if (!AppUtil.getInstance().isEmpty2(filmDetailVo.getFilmVersion())) {
            tvFilmVersion.setVisibility(View.VISIBLE);
            tvFilmVersion.setStyle(1);
            tvFilmVersion.setType(1);
            tvFilmVersion.setTitle(null, filmDetailVo.getFilmVersion());
        } else {
            tvFilmVersion.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clearing the container first makes repeat calls replace the thumbnails instead of appending
     * to them. Each item is sized 16:9 from film_detail_stgimgs_height, multiplying before the
     * integer division: a height of 100 px gives a width of 1600 / 9 = 177 px. A right margin of
     * margin_2 separates neighbouring items.
     */
    public void setFilmStills(List<String> filmStills) {
        layoutFilmStills.removeAllViews();
        int margin = (int) getResources().getDimension(R.dimen.margin_2);
        for (int i = 0; i < filmStills.size(); i++) {
            // Inflating with a null parent drops the layout_ attributes on the item's root, which
            // is why explicit layout params are built and set just below.
            View itemView = LayoutInflater.from(FilmDetailActivity.this).inflate(R.layout.item_film_still, null);
            android.widget.LinearLayout.LayoutParams lp2 = new android.widget.LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.film_detail_stgimgs_height) * 16 / 9, (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height));
            lp2.setMargins(0, 0, margin, 0);
            itemView.setLayoutParams(lp2);
            // The holder binds itself to the item view and gets index i and this activity as its
            // listener. Storing it as the view's tag keeps it reachable from the view.
            ViewHolder itemHolder = new ViewHolder(itemView, this);
            itemHolder.setPosition(i);
            itemView.setTag(itemHolder);
            // An empty URL skips Picasso and leaves the image as inflated. Otherwise the image is
            // center-cropped to the same 16:9 size, showing a default while loading and an error
            // image on failure.
            if (!AppUtil.getInstance().isEmpty2(filmStills.get(i))) {
                Picasso.with(FilmDetailActivity.this).load(filmStills.get(i)).placeholder(R.mipmap.poster_default).centerCrop().resize((int) getResources().getDimension(R.dimen.film_detail_stgimgs_height) * 16 / 9, (int) getResources().getDimension(R.dimen.film_detail_stgimgs_height)).error(R.mipmap.poster_error).into(itemHolder.ivFilmStill);
            }
            layoutFilmStills.addView(itemView);
        }
    }

    /**
     * Holds one still item's views and its index. A click on the item container calls
     * listener.onTabSelected(position), which in this activity leads to presenter.gotoStillsPager.
     * setPosition must be called after construction, or clicks report the int default of 0.
     */
    static class ViewHolder {
        @Bind(R.id.iv_film_still)
        SmartImageView ivFilmStill;
        @Bind(R.id.layout_film_still_item)
        LinearLayout layoutFilmStillItem;

        private int position;
        private OnTabSelectedListener listener;

        private int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }


        ViewHolder(View view, OnTabSelectedListener listener) {

            ButterKnife.bind(this, view);

            this.listener = listener;
        }

        @OnClick(R.id.layout_film_still_item)
        public void onClickStillItem(View view) {
            listener.onTabSelected(position);
        }
    }

    @OnClick(R.id.tv_more_comment)
    public void onClickMoreComment() {
        presenter.gotoCommentList();
    }

    public void onDataLoaded(Object o) {

    }

    public void setLoadingState(boolean b) {

    }

    /**
     * Goes straight to the superclass's back handling.
     */
    @Override
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void showLoadError(Throwable throwable, boolean isShowToast) {
        layoutFilmDetailContentInfo.setVisibility(View.GONE);
        layoutBuyTicket.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText("" + throwable.getMessage());
    }

    @Override
    public void showCommentList() {
        layoutComment.setVisibility(View.VISIBLE);
        layoutNoCommentTips.setVisibility(View.GONE);
    }

    private View createCommentFooter() {
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(FilmDetailActivity.this).inflate(R.layout.listview_film_detail_comment_footer, null);
        ButterKnife.bind(footerView);
        rl.addView(footerView);

        return rl;
    }

    /**
     * The adapter is created on the first call and reused afterwards through setComments and
     * notifyDataSetChanged; both branches recompute the list height with
     * setListViewHeightByContent. The more-comments text shows only when there are comments and
     * fewer than the total are listed. For example, 5 of 23 shows the footer text formatted with
     * 23, while 23 of 23 or an empty list hides it.
     */
    @Override
    public void setCommentListData(List<FilmCommentVo> comments, int totalCommentNumber) {
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(this, comments);
            listviewComment.setAdapter(commentAdapter);

            AppUtil.getInstance().setListViewHeightByContent(listviewComment);
        } else {
            commentAdapter.setComments(comments);

            AppUtil.getInstance().setListViewHeightByContent(listviewComment);
            commentAdapter.notifyDataSetChanged();
        }


        if (!AppUtil.getInstance().isEmpty2(comments) && comments.size() < totalCommentNumber) {
            tvMoreComment.setVisibility(View.VISIBLE);
            String dateString = getResources().getString(R.string.listview_film_detail_footer);
            tvMoreComment.setText(String.format(dateString, String.valueOf(totalCommentNumber)));
        } else {
            tvMoreComment.setVisibility(View.GONE);
        }

        layoutComment.setVisibility(View.VISIBLE);
        layoutNoCommentTips.setVisibility(View.GONE);
    }

    /**
     * The target activity class is read by name from the bundle's skipClassName entry. The whole
     * bundle, that entry included, is then passed on as extras.
     */
    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens FilmCommentActivity for a result under REQUEST_CODE_COMMENT, so that onActivityResult
     * can react when the comment page finishes.
     */
    @Override
    public void skipToComment(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, FilmCommentActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_COMMENT);
    }

    /**
     * A RESULT_OK from the comment page reuses the refresh button's handler, reloading through
     * presenter.refresh. A cancelled result or any other request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_COMMENT == requestCode && RESULT_OK == resultCode) {
            onClickRefreshBtn();
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses any loading dialog and detaches the presenter's view as finishing, then
        // recycles the default poster bitmap if it is still live.
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        presenter.detachView(true);
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap.recycle();
            System.gc();
        }
    }
}

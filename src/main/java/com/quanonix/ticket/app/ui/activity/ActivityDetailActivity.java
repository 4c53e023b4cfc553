/*
 * Shows the detail of one promotion activity passed in the launching intent and offers a
 * member-card action for it. onCreate reads the chosen activity and cinema from the extras, binds
 * the views, obtains PromotionService, sets up the header and then requests the detail. The
 * request is tagged with this activity's hashCode so that onDestroy can cancel it with the same
 * tag, and it is handed an ActivityDetailRequestCallback for this activity. showActivityDetail
 * renders activityDetailVo. showErrorView replaces the content with a message and a refresh button
 * that repeats the request.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.extras.IntentKeys;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.vModel.ActivityDetailVo;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ActivityDetailActivity extends TicketBaseActivity {
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.tv_activity_info_header)
    TextView tvActivityInfoHeader;
    @Bind(R.id.tv_activity_info)
    TextView tvActivityInfo;
    @Bind(R.id.layout_activity_info)
    LinearLayout layoutActivityInfo;
    @Bind(R.id.tv_apply_or_bind_card)
    Button tvApplyOrBindCard;
    @Bind(R.id.layout_apply_bind_card)
    RelativeLayout layoutApplyBindCard;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    /**
     * Both stay null when the intent carries no extras; in that case loadActivityDetail shows the
     * error view, and a null cinema means no link id is sent.
     */
    private ActivitySimpleVo activityVo;
    private CinemaVo cinemaVo;
    private PromotionService activityService;
    /**
     * Package-visible and not assigned by any method of this class; while it is empty,
     * showActivityDetail shows the error view and onClickCardBtn does nothing.
     */
    ActivityDetailVo activityDetailVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        // Must follow setContentView, because binding finds the annotated views in the content
        // just set.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            activityVo = (ActivitySimpleVo) bundle.getSerializable(IntentKeys.SELECT_ACTIVITY);
            cinemaVo = (CinemaVo) bundle.getSerializable("selectCinema");
        }
        activityService = (PromotionService) ShawshankServiceManager
            .getSafeShawshankService(PromotionService.class.getName(),
                AdServiceImpl.class.getName());
        // initViews has to run before loadActivityDetail, because it sets noActivityMessage, which
        // the load's error path puts into its exception.
        initViews();
        loadActivityDetail();
    }

    private void initViews() {
        // INVISIBLE rather than GONE keeps the right button's space, so the header layout does not
        // shift.
        btnHeaderRight.setVisibility(View.INVISIBLE);
        if (!AppUtil.getInstance().isEmpty2(activityVo)) {
            tvHeaderName.setText(activityVo.getActivityName());
        }
        noActivityMessage = getResources().getString(R.string.no_found_activity_detail);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_apply_or_bind_card)
    public void onClickCardBtn() {
        if (!AppUtil.getInstance().isEmpty2(activityDetailVo)) {
            // Apply wins when both flags are set, matching the combined label shown for that case;
            // with neither flag set, nothing happens.
            if (activityDetailVo.isShowApplyCardBtn()) {
                Bundle bundle = new Bundle();
                bundle.putString("skipClassName",
                        MemberCardApplyActivity.class.getName());
                bundle.putString("", PayFlowCheckLoader.FIRST_FLOW_CHECK_CLASS);
                bundle.putSerializable("selectCinema", cinemaVo);
                startSkipActivity(bundle);
            } else if (activityDetailVo.isShowBindCardBtn()) {
                // Unlike the apply path, this bundle carries the cinema but no PayFlowCheckLoader
                // entry.
                Bundle bundle = new Bundle();
                bundle.putString("skipClassName",
                        MemberCardBindActivity.class.getName());
                bundle.putSerializable("selectCinema", cinemaVo);
                startSkipActivity(bundle);
			}
        }
    }

    /**
     * Starts the activity named under skipClassName and passes the whole bundle as extras, so the
     * target also receives skipClassName and selectCinema.
     */
    public void startSkipActivity(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(ActivityDetailActivity.this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        loadActivityDetail();
    }

    /**
     * Set in initViews from resources and reused as the message of each error exception.
     */
    String noActivityMessage;

    private void loadActivityDetail() {
        // Only an activity with a non-empty id is requested; otherwise the error view shows
        // noActivityMessage straight away.
        if (!AppUtil.getInstance().isEmpty2(activityVo) && !AppUtil.getInstance().isEmpty2(activityVo.getActivityId())) {
            String linkId=null;
            // linkId stays null when there is no cinema or its link id is empty, and that null is
            // passed to the service as is.
            if(!AppUtil.getInstance().isEmpty2(cinemaVo)&&!AppUtil.getInstance().isEmpty2(cinemaVo.getCinemaLinkId()) ){
                linkId=cinemaVo.getCinemaLinkId();
            }
            // The hashCode tag must match the one onDestroy cancels with.
            activityService.getActivityDetail(hashCode(), activityVo.getActivityId(),linkId,
                    new ActivityDetailRequestCallback(ActivityDetailActivity.this));
        } else
            showErrorView(new Exception(noActivityMessage), false);
    }

    /**
     * Renders the detail into the card button and the info block, or shows the error view when
     * activityDetailVo is empty.
     */
    final void showActivityDetail() {
        if (!AppUtil.getInstance().isEmpty2(activityDetailVo)) {
            // All four branches make the card layout visible; they differ only in label, and only
            // the last disables the button. Example: apply true and bind false takes the second
            // branch and shows the apply label.
            if(activityDetailVo.isShowApplyCardBtn()&&activityDetailVo.isShowBindCardBtn()){
				layoutApplyBindCard.setVisibility(View.VISIBLE);
				tvApplyOrBindCard.setText(getResources().getString(R.string.apply_or_bind_card));
            } else if (activityDetailVo.isShowApplyCardBtn()) {
                layoutApplyBindCard.setVisibility(View.VISIBLE);
                tvApplyOrBindCard.setText(getResources().getString(R.string.apply_member_card_text));
            } else if (activityDetailVo.isShowBindCardBtn()) {
                layoutApplyBindCard.setVisibility(View.VISIBLE);
                tvApplyOrBindCard.setText(getResources().getString(R.string.bind_member_card_text));
            }
			else {
				layoutApplyBindCard.setVisibility(View.VISIBLE);
				tvApplyOrBindCard.setText(getResources().getString(R.string.go_to_cinema_open_card));
				tvApplyOrBindCard.setEnabled(false);
			}
            // The info block is hidden only when both tag and description are empty; if just one
            // is present, only that TextView is filled and the other keeps its current text.
            if (AppUtil.getInstance().isEmpty2(activityDetailVo.getActivityTag())
                    && AppUtil.getInstance().isEmpty2(activityDetailVo.getDescription())) {
                layoutActivityInfo.setVisibility(View.GONE);
            } else {
                if (!AppUtil.getInstance().isEmpty2(activityDetailVo.getActivityTag()))
                    tvActivityInfoHeader.setText(activityDetailVo.getActivityTag());
                if (!AppUtil.getInstance().isEmpty2(activityDetailVo.getDescription()))
                    tvActivityInfo.setText(activityDetailVo.getDescription());
            }
        } else {
            showErrorView(new Exception(noActivityMessage), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog and cancels requests tagged with this activity's hashCode,
        // the same tag loadActivityDetail uses.
        DialogManager.getInstance().dismissLoading();
        activityService.cancel(hashCode());
    }

    /**
     * Hides both content blocks and shows the refresh layout with the exception's message and the
     * refresh button.
     */
    public void showErrorView(Throwable e, boolean fromNext) {
        layoutActivityInfo.setVisibility(View.GONE);
        layoutApplyBindCard.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText("" + e.getMessage());
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }
}

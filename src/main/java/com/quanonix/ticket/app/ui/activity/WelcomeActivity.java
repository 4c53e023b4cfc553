/*
 * Launch screen. onCreate registers the app's service implementations, shows a full-screen welcome
 * image and starts background prefetches. The first onResume posts a WelcomeJumpRunnable three
 * seconds ahead on a WeakHandler. showAds reads stored advert JSON and either shows a swipeable
 * advert pager with dots, a countdown label and a skip button, or calls navigateNext at once.
 * navigateNext picks the next screen from the stored city and the AppConfig status, starts it and
 * finishes this activity. onDestroy clears all of the handler's pending work, so the delayed jump
 * cannot run after destruction.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.OnTouch;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.ui.adapter.AdsListAdapter;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.CityServiceImpl;
import com.quanonix.ticket.biz.order.impl.FilmCommentServiceImpl;
import com.quanonix.ticket.biz.order.impl.FilmServiceConfig;
import com.quanonix.ticket.biz.order.impl.GoodsServiceImpl;
import com.quanonix.ticket.biz.order.impl.MediaServiceImpl;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.ResetPasswordRemoteImpl;
import com.quanonix.ticket.biz.order.impl.RegisterRemoteImpl;
import com.quanonix.ticket.biz.order.impl.ScheduleListRemoteImpl;
import com.quanonix.ticket.biz.order.impl.SeatRemoteImpl;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.VerifyCodeRemoteImpl;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.service.FilmCommentService;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.biz.service.MediaService;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.MessageService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.biz.service.SettingsService;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.service.VerifyCodeService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.service.LoginService;
import com.quanonix.ticket.common.login.service.LoginServiceImpl;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends TicketBaseActivity {
    @Bind(R.id.iv_welcome_page) ImageView ivWelcomePage;
    @Bind(R.id.vp_ads) ViewPager vpAds;
    @Bind(R.id.tv_second) TextView tvSecond;
    @Bind(R.id.layout_skip) LinearLayout layoutSkip;
    @Bind(R.id.layout_dots) LinearLayout layoutDots;

    /**
     * Read once in onCreate and used only to size the welcome image to the full screen.
     */
    private Point screenSize;
    /**
     * Created in onCreate before the first onResume posts to it. onDestroy removes everything
     * queued on it.
     */
    private Handler handler;
    /**
     * Looked up in onCreate and used here only in onDestroy, where pending work is cancelled with
     * this activity's hash code.
     */
    private PromotionService adService;
    /**
     * Never reset, so the latch holds for the whole life of this activity instance.
     */
    private boolean jumpPosted;
    /**
     * Set true by both skipAds and onTouchAds. It is package-private, so other classes in this
     * package can read it.
     */
    boolean adSkipped;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // Registration runs before the PromotionService lookup on the next line.
        registerServices();

        // The second argument names the implementation class to pair with the interface name in
        // this lookup.
        adService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(PromotionService.class.getName(),AdServiceImpl.class.getName());

        screenSize = AppUtil.getInstance().getScreenSize(this);
        // Must exist before onResume, which posts the delayed jump to it.
        handler = new WeakHandler<WelcomeActivity>(this);
        // screenSize is assigned just above, and the image load reads it.
        loadWelcomeImage();
        prefetchLaunchAdvert();
    }

    private void loadWelcomeImage() {
        // Loads the bundled welcome image at exactly the screen's width and height. centerCrop
        // fills the screen and trims whatever overflows.
        ImageLoader.getInstance()
                .newRequest()
                .load(R.mipmap.app_welcome_page)
                .resize(screenSize.x, screenSize.y)
                .centerCrop()
                .into(ivWelcomePage);
    }

    /**
     * Starts a background download of launch adverts, so that a later launch can find their images
     * already cached; and, for a logged-in user (the API needs a session), of the order about to
     * begin.
     */
    public void prefetchLaunchAdvert() {
        // An explicit package is required for startService with an action-only Intent on Android
        // 5.0 and later. The extra string selects which resource the downloader fetches.
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra",
                "APP_LAUNCH_ADVERT").setPackage(getPackageName()));
        // The order prefetch is requested only when LoginManager reports a logged-in user. The
        // advert prefetch above always runs.
        if (LoginManager.getInstance().isLoggedIn()) {
            startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra",
                    "APP_GET_ABOUT_BEGIN_ORDER").setPackage(getPackageName()));
        }
    }

    private void registerServices() {
        // Each call pairs an interface name with an implementation class name as written. For
        // example, MessageService is registered with ResetPasswordRemoteImpl and SettingsService
        // with RegisterRemoteImpl, so changing a pair changes what that interface's lookups
        // return.
        ShawshankServiceManager.registerShawshankService(LoginService.class.getName(), LoginServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(PromotionService.class.getName(), AdServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(MediaService.class.getName(), MediaServiceImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(FilmCommentService.class.getName(), FilmCommentServiceImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(FilmService.class.getName(), FilmServiceConfig.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(GoodsService.class.getName(), GoodsServiceImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(CityService.class.getName(), CityServiceImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(MemberCardService.class.getName(),
                MemberCardServiceImpl.class.getName(), true);
        ShawshankServiceManager.registerShawshankService(OrderService.class.getName(), OrderRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(MessageService.class.getName(), ResetPasswordRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(SettingsService.class.getName(), RegisterRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(ScheduleService.class.getName(), ScheduleListRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(SeatService.class.getName(), SeatRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName(),
                true);
        ShawshankServiceManager.registerShawshankService(VerifyCodeService.class.getName(),VerifyCodeRemoteImpl.class.getName(),
        		true);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Posted once, on the first resume. onDestroy clears all pending callbacks on this handler.
        if (!jumpPosted) {
            jumpPosted = true;
            // 3000 ms is a fixed 3-second delay from the first resume.
            handler.postDelayed(new WelcomeJumpRunnable(this), 3000L);
        }
    }

    final void showAds() {
        // Any failed condition below leaves this true, so the user always leaves the screen unless
        // ads are actually shown.
        boolean shouldGoHome = true;
        String jsonImageUrlList = PreferenceHelper.getInstance(TicketBaseApplication.getInstance()).getString(
                "advertisementImageUrls");
        if (!TextUtils.isEmpty(jsonImageUrlList)) {
            // The result may be null, which the next check treats like an empty list.
            List<AdvertisementMo> adMos = (List<AdvertisementMo>) JsonUtils.fromJsonType(jsonImageUrlList,
                    new WelcomeAdsTypeToken(this).getType());
            // Ads need at least one entry and hasSelectedCity() false, meaning both the stored
            // city name and code are non-empty.
            if (adMos != null && adMos.size() > 0 && !hasSelectedCity()) {
                // ads are shown only when every image is already cached
                boolean allCached = true;
                for (AdvertisementMo adMo : adMos) {
                    // Stops at the first uncached URL. For example, with three ads where the
                    // second is uncached, the third is never checked and navigateNext runs.
                    if (!PreferenceHelper.isCached(getApplicationContext(), adMo.imgUrl)) {
                        allCached = false;
                        break;
                    }
                }

                if (allCached) {
                    showAdvertisements(adMos);
                    shouldGoHome = false;
                }
            }
        }
        if (shouldGoHome) {
            navigateNext();
        }
    }

    private void showAdvertisements(final List<AdvertisementMo> adMos) {

        // The label starts at three seconds per ad plus one. For example, two ads give "7", while
        // the timer below runs 6200 ms.
        tvSecond.setText("" + (adMos.size() * 3 + 1));
        // Dots must be added before highlightDot(0), which reads child 0 of layoutDots.
        addDots(adMos.size());
        highlightDot(0);

        AdsListAdapter adsListAdapter = new AdsListAdapter(toAdVoList(adMos),
                LayoutInflater.from(this));
        // The skip button and pager stay hidden unless this method runs, so the plain welcome
        // image is shown otherwise.
        layoutSkip.setVisibility(View.VISIBLE);
        vpAds.setVisibility(View.VISIBLE);
        vpAds.setAdapter(adsListAdapter);

        // The timer is started after the adapter is set. Its length comes from the ad count, three
        // seconds per ad plus 200 ms.
        createCountDownTimer(adMos.size()).start();
    }

    List<AdVo> toAdVoList(List<AdvertisementMo> adMos) {
        // Presized to the input size and filled in the same order, so page index i and dot index i
        // refer to the same ad.
        List<AdVo> adVos = new ArrayList<>(adMos.size());
        for (AdvertisementMo adMo : adMos) {
            adVos.add(new AdVo(adMo));
        }
        return adVos;
    }

    /**
     * index must be below the number of dots added by addDots. The selected dot is marked by the
     * disabled state, and all the others are re-enabled first.
     */
    private void highlightDot(int index) {
        layoutDots.setVisibility(View.VISIBLE);
        for (int i = 0; i < layoutDots.getChildCount(); i++) {
            layoutDots.getChildAt(i).setEnabled(true);
        }
        layoutDots.getChildAt(index).setEnabled(false);
    }

    /**
     * Each call appends dots without clearing old ones, so it must run only once per advert list.
     */
    private void addDots(int count) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < count; i++) {
            layoutDots.addView(layoutInflater.inflate(R.layout.guide_round_image_view, null));
        }
    }

    @OnClick(R.id.layout_skip)
    public void skipAds(View view) {
        // Marks the skip before leaving, then navigates at once without waiting for the countdown.
        adSkipped = true;
        navigateNext();
    }

    /**
     * Starts the next screen and finishes this one, so Back does not return to the launch screen.
     */
    final void navigateNext() {
        Intent intent = new Intent();
        if (hasSelectedCity()) {
            // The skipSource extra is added only on the path without a stored city. MainActivity
            // gets no extras.
            intent.putExtra("skipSource", "firstUse");
            // An appStatus of exactly "Y" selects AppGuideActivity, and any other value, including
            // null, selects SelectCityActivity.
            if ("Y".equals(AppConfig.getInstance(this).appStatus)) {
                intent.setClass(this, AppGuideActivity.class);
            } else {
                intent.setClass(this, SelectCityActivity.class);
            }
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);

        this.finish();
    }

    /**
     * Returns true when either stored value is empty. For example, a stored code with an empty
     * name returns true, which routes to the guide or city selection and blocks the ads.
     */
    boolean hasSelectedCity() {
        String selectedCityName = PreferenceHelper.getInstance(this).getString("selectCityName ");
        String selectedCityCode = PreferenceHelper.getInstance(this).getString("selectCityCode");
        return AppUtil.getInstance().isEmptyObject(selectedCityName)
                || AppUtil.getInstance().isEmptyObject(selectedCityCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed jump
        // posted in onResume.
        handler.removeCallbacksAndMessages(null);

        adService.cancel(this.hashCode());
    }

    @OnPageChange(R.id.vp_ads)
    public void onPageSelected(int position) {
        highlightDot(position);
    }

    @OnTouch(R.id.vp_ads)
    public boolean onTouchAds(View v, MotionEvent event) {
        // Any touch on the pager marks the ads as skipped and hides the countdown label, although
        // navigation does not start here.
        adSkipped = true;
        tvSecond.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe.
        return false;
    }
    CountDownTimer createCountDownTimer(int size) {
        // Total duration is three seconds per ad plus 200 ms, ticking every second. For example,
        // three ads give 9200 ms against a label of "10".
        return new WelcomeCountDownTimer(this, size * 1000 * 3 + 200, 1000L);
    }

}

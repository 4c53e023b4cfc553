/*
 * Shows a swipeable series of guide pages with a row of page indicators, and a start button on the
 * last page. initViews builds one layout id per page from resources named guide_page_1 up to the
 * count read from AppConfig's retryCount. It hands these ids to AppGuideAdapter and maps each
 * indicator to a page index through its tag. Swipes reach setCurrentPage through onPageSelected
 * and indicator taps through onClick, so both paths keep the indicators and the start button in
 * step with the pager.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.app.ui.adapter.AppGuideAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * APP引导页面
 *
 *
 */
public class AppGuideActivity extends TicketBaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private ViewPager viewPager;
    private AppGuideAdapter adapter;
    private int currentPage;
    private int pageCount;
    private Button startButton;
    private ImageView[] pageIndicators;
    private int[] guideIds;
    private String skipSource = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);

        initViews();
    }

    private void initViews() {
        // Only its presence matters: when it is non-empty, the start button opens
        // SelectCityActivity before finishing.
        skipSource = getIntent().getStringExtra("skipSource");

        startButton = (Button) findViewById(R.id.startNow);
        startButton.setOnClickListener(this);
        startButton.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.ScrollLayout);
        // Keeps one page on each side of the current one loaded.
        viewPager.setOffscreenPageLimit(1);

        int guidePageCont = AppConfig.getInstance(this).retryCount;

        guideIds = new int[guidePageCont];

        String packageName = "com.quanonix.ticket";
        try {
            // Falls back to the preset package name when the lookup fails, so the identifier
            // search still has a package.
            packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        for (int i = 0; i < guideIds.length; i++) {
            // getIdentifier returns 0 when no layout of that name exists, and that 0 is stored as
            // is. Example: i = 0 looks up guide_page_1.
            int guidePageId = getResources().getIdentifier("guide_page_" + (i + 1), "layout",packageName);
            guideIds[i] = guidePageId;

        }

        adapter = new AppGuideAdapter(guideIds, this);
        viewPager.setAdapter(adapter);

        LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
        pageCount = guideIds.length;
        pageIndicators = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            // Precondition: llayout must hold at least pageCount ImageView children, and the first
            // pageCount of them become indicators.
            pageIndicators[i] = (ImageView) layout.getChildAt(i);

            pageIndicators[i].setEnabled(true);
            pageIndicators[i].setOnClickListener(this);
            pageIndicators[i].setTag(i);
        }

        // Hides the surplus indicator children, starting from the end. Example: 5 children and 3
        // pages hides indexes 4 and 3, then stops.
        for (int i = layout.getChildCount(); i > pageCount; i--) {
            layout.getChildAt(i - 1).setVisibility(View.GONE);
        }
        currentPage = 0;
        // A disabled indicator marks the current page; this line needs at least one guide page.
        pageIndicators[currentPage].setEnabled(false);
        viewPager.setOnPageChangeListener(this);
    }

    private void setCurrentPage(int position) {
        // Out-of-range positions and the page that is already current are ignored, which also
        // absorbs the repeat call that follows a tap.
        if (position < 0 || position > pageCount - 1 || currentPage == position) {
            return;
        }
        // On the last page the indicators give way to the start button. Example: with 4 pages,
        // position 3 shows the button and position 2 hides it again.
        if (position == pageCount - 1) {
            for (int i = 0; i < pageCount; i++) {
                pageIndicators[i].setVisibility(View.GONE);
            }

            startButton.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < pageCount; i++) {
                pageIndicators[i].setVisibility(View.VISIBLE);
            }
            startButton.setVisibility(View.GONE);
        }
        // Re-enables the old indicator before disabling the new one; currentPage is updated last
        // because the first line still needs its old value.
        pageIndicators[currentPage].setEnabled(true);
        pageIndicators[position].setEnabled(false);

        currentPage = position;
    }

    @Override
    public void onClick(View v) {

        if (v == startButton) {
            if (!AppUtil.getInstance().isEmpty2(skipSource)) {
                Intent intent = new Intent();
                // The started activity receives skipSource as firstUse, whatever value this
                // activity was given.
                intent.putExtra("skipSource", "firstUse");
                intent.setClass(this, SelectCityActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            // Any other clicked view is an indicator whose tag is its page index. setCurrentPage
            // updates it first, then setCurrentItem moves the pager, and the resulting
            // onPageSelected call returns early because currentPage already matches.
            int pos = (Integer) (v.getTag());
            setCurrentPage(pos);
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

        setCurrentPage(arg0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

/*
 * Binds WelcomeActivity's views by id in the ButterKnife style. Each required view is looked up,
 * cast into the matching target field and, for the pager and skip layout, given listeners that
 * forward to the activity's methods. unbind nulls the fields again. The description strings only
 * name the field and method for lookup error messages.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                View view;
                view = finder.findRequiredView(source, R.id.iv_welcome_page, "field 'ivWelcomePage'");
                target.ivWelcomePage = finder.castView(view, R.id.iv_welcome_page, "field 'ivWelcomePage'");
                // One lookup serves both the field and two listeners, so the page-change and touch
                // handlers are attached to the same ViewPager.
                view = finder.findRequiredView(source, R.id.vp_ads, "field 'vpAds', method 'onPageSelected', and method 'onTouchAds'");
                target.vpAds = finder.castView(view, R.id.vp_ads, "field 'vpAds'");
                ((ViewPager) view).setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int p0) {
                                target.onPageSelected(p0);
                        }
                });
                view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View p0, MotionEvent p1) {
                                return target.onTouchAds(p0, p1);
                        }
                });
                view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
                target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
                view = finder.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'skipAds'");
                target.layoutSkip = finder.castView(view, R.id.layout_skip, "field 'layoutSkip'");
                // The debouncing listener drops rapid repeat clicks, so skipAds should not run
                // twice from a double tap.
                view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.skipAds(p0);
                        }
                });
                view = finder.findRequiredView(source, R.id.layout_dots, "field 'layoutDots'");
                target.layoutDots = finder.castView(view, R.id.layout_dots, "field 'layoutDots'");
        }

        @Override
        public void unbind(T target) {
                // Only the fields are cleared. The listeners set in bind stay attached to the
                // views and keep their reference to the target.
                target.ivWelcomePage = null;
                target.vpAds = null;
                target.tvSecond = null;
                target.layoutSkip = null;
                target.layoutDots = null;
        }
}

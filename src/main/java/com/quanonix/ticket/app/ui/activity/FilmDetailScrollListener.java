/*
 * Fades the film detail header in as the page scrolls. The vertical offset is converted with
 * dpToPx and compared with scrollRange. Inside 0 to scrollRange, the toolbar background, bottom
 * line, title, subtitle and left button change by the fraction offset divided by scrollRange; past
 * the range they are all set fully opaque. The left button's color moves from startColor by the
 * three channel deltas, while the other views keep their RGB and change only alpha.
 */
package com.quanonix.ticket.app.ui.activity;

import android.graphics.Color;
import android.widget.ScrollView;

import com.quanonix.ticket.app.ui.widget.CustomScrollView;
import com.quanonix.ticket.common.util.AppUtil;

/**
 * 功能：滑动距离在范围以内时,渐变顶部背景
 */
class FilmDetailScrollListener implements CustomScrollView.OnScrollChangedListener {
    final /* synthetic */ FilmDetailActivity  activity;
    /**
     * Offset, in the units dpToPx returns, over which the header goes from transparent to opaque.
     */
    final         int                         scrollRange;
    final         int                         startColor;
    /**
     * Amount added to startColor's red channel at the full fraction; together with the green and
     * blue deltas it gives the left button's end color.
     */
    final         int                         redDelta;
    final         int                         greenDelta;
    final         int                         blueDelta;
    final         int                         lineColor;
    final         int                         titleColor;
    final         int                         subtitleColor;
    final         int                         leftButtonColor;

    FilmDetailScrollListener(FilmDetailActivity filmDetailActivity, int scrollRange, int startColor, int redDelta, int greenDelta, int blueDelta, int lineColor, int titleColor, int subtitleColor, int leftButtonColor) {
        this.activity = filmDetailActivity;
        this.scrollRange = scrollRange;
        this.startColor = startColor;
        this.redDelta = redDelta;
        this.greenDelta = greenDelta;
        this.blueDelta = blueDelta;
        this.lineColor = lineColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.leftButtonColor = leftButtonColor;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        int dpToPx = AppUtil.getInstance().dpToPx(y, this.activity);
        // Negative offsets pass the inner check and return with no change, leaving the header as
        // it was last set.
        if (dpToPx < 0 || dpToPx > this.scrollRange) {
            if (dpToPx > this.scrollRange) {
                // Past the range every element is pinned to alpha 255, so a fling that jumps
                // beyond scrollRange still finishes the fade.
                this.activity.toolbar.getBackground().setAlpha(255);
                this.activity.lineHeaderBottom.setBackgroundColor(Color.argb(255, Color.red(this.lineColor), Color.green(this.lineColor), Color.blue(this.lineColor)));
                this.activity.tvHeaderName.setTextColor(Color.argb(255, Color.red(this.titleColor), Color.green(this.titleColor), Color.blue(this.titleColor)));
                this.activity.tvHeaderFilmEnName.setTextColor(Color.argb(255, Color.red(this.subtitleColor), Color.green(this.subtitleColor), Color.blue(this.subtitleColor)));
                this.activity.btnHeaderLeft.setTextColor(Color.argb(255, Color.red(this.leftButtonColor), Color.green(this.leftButtonColor), Color.blue(this.leftButtonColor)));
                return;
            }
            return;
        }
        // Fraction of the range scrolled: offset 60 with scrollRange 120 gives 0.5, alpha
        // (int)(255 * 0.5) = 127, and a red delta of 100 adds 50 to startColor's red.
        float floatValue = (float) dpToPx / this.scrollRange;
        int alpha = (int) (255.0f * floatValue);
        int red = Color.red(this.startColor) + ((int) (((float) this.redDelta) * floatValue));
        int green = Color.green(this.startColor) + ((int) (((float) this.greenDelta) * floatValue));
        int blue = Color.blue(this.startColor) + ((int) (floatValue * ((float) this.blueDelta)));
        this.activity.toolbar.getBackground().setAlpha(alpha);
        this.activity.lineHeaderBottom.setBackgroundColor(Color.argb(alpha, Color.red(this.lineColor), Color.green(this.lineColor), Color.blue(this.lineColor)));
        this.activity.tvHeaderName.setTextColor(Color.argb(alpha, Color.red(this.titleColor), Color.green(this.titleColor), Color.blue(this.titleColor)));
        this.activity.tvHeaderFilmEnName.setTextColor(Color.argb(alpha, Color.red(this.subtitleColor), Color.green(this.subtitleColor), Color.blue(this.subtitleColor)));
        // The left button stays opaque and only its RGB moves, unlike the other views, which keep
        // their RGB and take the computed alpha.
        this.activity.btnHeaderLeft.setTextColor(Color.argb(255, red, green, blue));
    }
}

/*
 * Draws one circle per banner image and a filled circle over the current page, laid out
 * horizontally or vertically. setViewPager registers the indicator as the pager's page-change
 * listener; onPageSelected then updates currentPage and redraws, and forwards each event to an
 * optional pageListener. The dot count comes from the SimpleAdapter's real URL count, not the
 * pager's page count. A looping pager position is therefore reduced modulo that count before the
 * filled dot is placed. For the vertical orientation, measuring and drawing swap width and height
 * and their paddings.
 */
package com.quanonix.ticket.common.widget.banner;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws circles (one for each page). The current page position is drawn
 * with the fill color.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * Circle radius in pixels; spacing, measured size and stroke inset are all derived from it.
     */
    private float radius;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Raw pager position, which may be far beyond the dot count when the banner loops.
     */
    private int currentPage;
    private int orientation;
    private boolean centered;

    /**
     * Carries currentPage through a save and restore of the view's instance state.
     */
    static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads the same single int that writeToParcel writes after the superclass state, in
            // the same order.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public boolean isCentered() {
        return centered;
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayout constants are accepted; any other value throws before the
        // field changes.
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException(
                        "Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }

        // Assumes the bound pager's adapter is a SimpleAdapter, so any other adapter type fails
        // with a ClassCastException here.
        final int count = ((SimpleAdapter) viewPager.getAdapter()).getUrlCount();
        if (count == 0) {
            return;
        }
        // Without looping, the position cannot wrap. A stale position past the last dot is pulled
        // back to the last page, and this frame draws nothing.
        if (count < 3) {
            if (currentPage >= count) {
                setCurrentItem(count - 1);
                return;
            }
        }

        int paddingLeft;
        int paddingTop;
        int paddingRight;

        int width;
        if (orientation == HORIZONTAL) {
            width = getWidth();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
        } else {
            // Vertical layout reuses the same math along the other axis: the height acts as the
            // length, and top and bottom padding act as the start and end padding.
            width = getHeight();
            paddingLeft = getPaddingTop();
            paddingRight = getPaddingBottom();
            paddingTop = getPaddingLeft();
        }

        // Centers are three radii apart, which is one diameter plus a gap of one radius. A radius
        // of 4 puts centers 12 pixels apart.
        final float dX = radius * 3;
        final float dY = radius + paddingTop;
        float xPos = radius + paddingLeft;

        if (centered) {
            // For example, with width 100, no padding, 4 dots and radius 4, dX is 12 and xPos
            // becomes 4 + 50 - 24 = 30.
            xPos += (width - paddingLeft - paddingRight) / 2.0f - (count * dX) / 2.0f;
        }

        float radius = this.radius;
        if (strokePaint.getStrokeWidth() > 0) {
            // Shrinks the fill by half the stroke width, so the stroke drawn at the full radius
            // sits on the circle's outer edge.
            radius -= (strokePaint.getStrokeWidth() / 2.0f);
        }

        // Draw page circles
        for (int i = 0; i < count; i++) {
            float cx;
            float cy;
            if (orientation == HORIZONTAL) {
                cx = xPos + (i * dX);
                cy = dY;
            } else {
                cx = dY;
                cy = xPos + (i * dX);
            }
            // Only paint fill if not completely transparent
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radius, pagePaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (radius != this.radius) {
                canvas.drawCircle(cx, cy, this.radius, strokePaint);
            }
        }

        // Draw the filled circle according to the current page
        float cx;
        float cy;

        // Reduces the looping position to a dot index: position 121 with 4 images gives 121 % 4 =
        // 1, the second dot.
        float offset = (currentPage % count) * (dX);
        if (orientation == HORIZONTAL) {
            cx = xPos + offset;
            cy = dY;
        } else {
            cx = dY;
            cy = xPos + offset;
        }

        canvas.drawCircle(cx, cy, this.radius, fillPaint);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is ignored, so its listener is not set twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the previous pager so it stops delivering events here.
            viewPager.setOnPageChangeListener(null);
        }
        // The pager needs an adapter first, because drawing and measuring read the URL count from
        // it.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // Stored after moving the pager, so a following draw uses the new position.
        currentPage = item;
    }


    @Override
    public void refresh() {
        // Only requests layout; the dots are redrawn through the layout pass or through
        // onPageSelected.
        requestLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the raw position; onDraw applies the modulo.
        currentPage = position;
        invalidate();

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == HORIZONTAL) {
            // For vertical orientation the dot run is measured along the height, so width and
            // height measurements trade places.
            setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec),
                measureWidth(heightMeasureSpec));
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // An exact size, or having no pager to count dots from, makes the spec size the result.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the width
            final int count = ((SimpleAdapter) viewPager.getAdapter()).getUrlCount();
            // For example, 4 dots with radius 4 and no padding: 4 * 8 + 3 * 4 + 1 = 45 pixels.
            result = (int) (getPaddingLeft() + getPaddingRight()
                + (count * 2 * radius) + (count - 1) * radius + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped so the view's own state is restored before currentPage.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }
}

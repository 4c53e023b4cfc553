package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row whose first child (the head, a title) gives up width when the row is too
 * narrow, so the children after it stay whole and the head is cut (ellipsized) instead.
 */
public class HeadEllipsisLinearLayout extends LinearLayout {

    public HeadEllipsisLinearLayout(Context context) {
        this(context, null);
    }

    public HeadEllipsisLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadEllipsisLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || getChildCount() < 2) {
            return;
        }
        View head = getChildAt(0);
        int others = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measured again at full size: the first pass gave them only what the head left.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                others += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        LayoutParams headLp = (LayoutParams) head.getLayoutParams();
        int headRoom = Math.max(0, available - others - headLp.leftMargin - headLp.rightMargin);
        if (head.getMeasuredWidth() > headRoom) {
            head.measure(MeasureSpec.makeMeasureSpec(headRoom, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(head.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}

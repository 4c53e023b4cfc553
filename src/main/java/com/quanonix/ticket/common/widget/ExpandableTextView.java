package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows 3 lines and opens to its full length on a tap (a second tap closes it). The
 * height change is animated; ExpandAnimationListener applies the final line limit at the end.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;

    TextView textView;
    boolean collapsed = true;
    boolean animating;
    OnExpandStateChangeListener listener;
    int marginBetweenTextAndBottom;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        clearAnimation();
        animating = false;
        collapsed = true;
        textView.setMaxLines(COLLAPSED_LINES);
        textView.setText(text);
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
        post(new HeightUpdateRunnable(this));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    public void onClick(View v) {
        // Nothing to open when the text fits in the collapsed lines.
        if (animating || (collapsed && textView.getLineCount() <= COLLAPSED_LINES)) {
            return;
        }
        collapsed = !collapsed;
        final int startHeight = getHeight();
        textView.setMaxLines(Integer.MAX_VALUE);
        int textWidth = MeasureSpec.makeMeasureSpec(textView.getWidth(), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (collapsed) {
            textView.setMaxLines(COLLAPSED_LINES);
        }
        textView.measure(textWidth, unspecified);
        final int endHeight = textView.getMeasuredHeight() + marginBetweenTextAndBottom;
        // While closing, the full text stays until the end, so it is cut by the shrinking height.
        textView.setMaxLines(Integer.MAX_VALUE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * t);
                requestLayout();
            }
        };
        animation.setDuration(300);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        animating = true;
        clearAnimation();
        startAnimation(animation);
    }

    public interface OnExpandStateChangeListener {
        void onStateChanged(TextView textView, boolean expanded);
    }
}

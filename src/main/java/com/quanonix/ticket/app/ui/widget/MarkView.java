/*
 * Lays out two small text views in a row: the tag on a coloured block, then its description in
 * that same colour. applyColors picks one colour from the enabled state and is run from the
 * constructor and from every setEnabled, so the look tracks the state.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * A privilege mark: a short tag on a coloured block (mark1) followed by its description (mark2).
 * Disabled, it is drawn in gray.
 */
public class MarkView extends LinearLayout {
    private final TextView mark1View;
    private final TextView mark2View;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 3 dp converted to pixels and truncated to an int, used as the side padding of both
        // labels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mark1View = new TextView(context);
        mark1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mark1View.setPadding(padding, 0, padding, 0);
        mark2View = new TextView(context);
        mark2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mark2View.setPadding(padding, 0, padding, 0);
        // Only the description is held to one line; the tag may wrap.
        mark2View.setSingleLine(true);
        addView(mark1View);
        addView(mark2View);
        // Needed here because setEnabled is not called during construction, so without it the
        // labels would keep the default colours until the state changes.
        applyColors(isEnabled());
    }

    public void setMark1(String mark) {
        mark1View.setText(mark);
    }

    public void setMark2(String mark) {
        mark2View.setText(mark);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyColors(enabled);
    }

    private void applyColors(boolean enabled) {
        // One colour drives the tag's background and the description's text, while the tag text
        // stays white in both states.
        int color = getResources().getColor(enabled ? R.color.price_activity_tag : R.color.schedule_gray);
        mark1View.setBackgroundColor(color);
        mark1View.setTextColor(getResources().getColor(R.color.white));
        mark2View.setTextColor(color);
    }
}

/*
 * Builds a horizontal quantity selector when the view is constructed: a minus button, a thin
 * divider, a number label, a second divider and a plus button, styled from XML attributes. The
 * view never changes the count on its own. Callers attach click listeners with setOnMinusBtClick
 * and setOnPlusBtClick, decide the new value, and push it back with setNumber. They can also
 * disable either button at a limit.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * a view for selecting the quantity of sth
 */
public class PlusMinusView extends LinearLayout {

    private Button minusButton, plusButton;
    private TextView numberView;

    /**
     * Starting value from the pmv0Number attribute, shown once by init. setNumber changes only the
     * label text and never writes this field back.
     */
    private int number = 0;
    private int defaultNumber = 0;
    /**
     * Used as the fallback for getDimensionPixelSize, so it counts raw pixels, not sp or dp.
     */
    private int defaultTextSize = 15;
    private int plusTextSize;
    private int minusTextSize;
    private int secondaryTextColorRes = R.color.secondary_text;
    private int enableTextColorRes = R.color.bt_next_enable;

    private Drawable plusBackground;
    private Drawable minusBackground;

    private ColorStateList minusTextColor;
    private ColorStateList plusTextColor;
    private ColorStateList numberTextColor;

    public PlusMinusView(Context context) {
        super(context);
        init(context, null);
    }

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlusMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PlusMinusView);
        number = a.getInteger(R.styleable.PlusMinusView_pmv0Number, defaultNumber);
        plusTextSize = a.getDimensionPixelSize(R.styleable.PlusMinusView_pmv2PlusTextSize, defaultTextSize);
        minusTextSize = a.getDimensionPixelSize(R.styleable.PlusMinusView_pmv3MinusTextSize, defaultTextSize);
        numberTextColor = a.getColorStateList(R.styleable.PlusMinusView_pmv1NumberTextColor);
        minusTextColor = a.getColorStateList(R.styleable.PlusMinusView_pmv6MinusTextColor);
        plusTextColor = a.getColorStateList(R.styleable.PlusMinusView_pmv7PlusTextColor);
        // Backgrounds are read by styleable index, not by the named constants used for the other
        // attributes.
        plusBackground = a.getDrawable(4);
        minusBackground = a.getDrawable(5);


        View leftDivider = new View(context);
        final float scale = context.getResources().getDisplayMetrics().density;
        // About 0.7dp, rounded to whole pixels. At density 2.0 it is 0.7*2+0.5 = 1.9, giving 1 px;
        // at density 3.0 it is 2.6, giving 2 px. The same value is the divider width and the
        // padding on all four sides of the row.
        final int padding = (int) (0.7 * scale + 0.5f);
        // One params object serves both dividers: each is one unit of the padding value wide and
        // as tall as the row.
        ViewGroup.LayoutParams dividerLp = new ViewGroup.LayoutParams(padding, ViewGroup.LayoutParams.MATCH_PARENT);
        leftDivider.setBackgroundColor(getResources().getColor(R.color.enable_text));
        leftDivider.setLayoutParams(dividerLp);

        View rightDivider = new View(context);
        rightDivider.setBackgroundColor(getResources().getColor(R.color.enable_text));
        rightDivider.setLayoutParams(dividerLp);

        minusButton = new Button(context);
        minusButton.setGravity(Gravity.CENTER);
        minusButton.setPadding(0, 0, 0, 0);

        // A 30dp square, for example (int)(30*2.0+0.5) = 60 px at density 2.0. The same buttonLp
        // is shared by both buttons and the number label, so all three cells are the same size.
        final int width = (int) (30 * scale + 0.5f);
        final int height = width;

        ViewGroup.LayoutParams buttonLp = new ViewGroup.LayoutParams(width, height);
        minusButton.setLayoutParams(buttonLp);
        applyBackground(minusButton, minusBackground);
        // Size is applied in pixels, matching how it was read. Without the attribute it is 15 px.
        minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, minusTextSize);
        if (minusTextColor != null) minusButton.setTextColor(minusTextColor);
        minusButton.setText("—");


        plusButton = new Button(context);
        plusButton.setGravity(Gravity.CENTER);
        plusButton.setPadding(0, 0, 0, 0);
        plusButton.setLayoutParams(buttonLp);
        applyBackground(plusButton, plusBackground);
        plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, plusTextSize);
        if (plusTextColor != null) plusButton.setTextColor(plusTextColor);
        plusButton.setText("+");


        numberView = new TextView(context);
        numberView.setBackgroundColor(context.getResources().getColor(R.color.white));
        numberView.setGravity(Gravity.CENTER);
        numberView.setLayoutParams(buttonLp);
        // The number label reuses the plus button's text size; there is no separate attribute for
        // it.
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, plusTextSize);
        if (numberTextColor != null) numberView.setTextColor(numberTextColor);
        numberView.setText(String.valueOf(number));


        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);

        // Insertion order fixes the on-screen order from left to right.
        addView(minusButton);
        addView(leftDivider);
        addView(numberView);
        addView(rightDivider);
        addView(plusButton);
    }

    /*
     * setBackground needs API level 16, older levels use setBackgroundDrawable
     */
    @SuppressWarnings("deprecation")
    private void applyBackground(View v, Drawable bg) {
        // A null drawable leaves the view's default background in place.
        if (bg != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                v.setBackground(bg);
            } else
                v.setBackgroundDrawable(bg);
        }
    }

    public void setMinusBtEnable(boolean enable) {
        minusButton.setEnabled(enable);
    }

    public void setPlusBtEnable(boolean enable) {
        plusButton.setEnabled(enable);
    }

    public void setOnMinusBtClick(OnClickListener listener) {
        minusButton.setOnClickListener(listener);
    }

    public void setOnPlusBtClick(OnClickListener listener) {
        plusButton.setOnClickListener(listener);
    }

    /**
     * Only the label changes. The caller owns the count, its bounds and enabling the buttons.
     */
    public void setNumber(int number) {
        numberView.setText(String.valueOf(number));
    }

}

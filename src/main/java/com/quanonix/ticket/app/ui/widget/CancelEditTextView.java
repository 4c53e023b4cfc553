/*
 * Builds a horizontal row holding a single-line EditText that takes the spare width and a clear
 * mark that starts hidden. The view is both the field's text watcher and the mark's click
 * listener, so typing shows the mark and tapping it empties the field, which hides the mark again
 * through afterTextChanged.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a clear button at its end, shown while there is text.
 */
public class CancelEditTextView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private final EditText editText;
    private final TextView clearView;

    public CancelEditTextView(Context context) {
        this(context, null);
    }

    public CancelEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.addTextChangedListener(this);
        // Width 0 with weight 1 makes the field take all the width left after the clear mark's
        // wrap-content size.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearView = new TextView(context);
        clearView.setText("✕");
        clearView.setPadding(16, 8, 16, 8);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(this);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text typed in the field.
     */
    public Editable getEditText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Setting an empty string fires afterTextChanged with length 0, and that hides the clear
        // mark.
        editText.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including setText from callers, so the mark follows text set in
        // code as well as typed text.
        clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

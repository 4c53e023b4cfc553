package com.quanonix.ticket.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps at most {@code max} digits after the decimal point, as in an amount of money.
 */
class LengthLimitFilter implements InputFilter {
    private final int max;

    LengthLimitFilter(AppUtil util, int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit, so pastes and inserts in the middle are
        // checked too. With max 2, "12.3" plus "4" passes but plus "45" is dropped.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        return dot >= 0 && result.length() - dot - 1 > max ? "" : null;
    }
}

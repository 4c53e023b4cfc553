package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row of a cinema's hall types (IMAX, 3D, ...), one tag each; setTags(null) clears it.
 */
public class HallTypeView extends TagCloudView {

    /**
     * Adds no behaviour of its own; each constructor passes straight through to TagCloudView.
     */
    public HallTypeView(Context context) {
        super(context);
    }

    public HallTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HallTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

package com.quanonix.ticket.app.ui.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The film cover gallery: the middle cover full size, the ones beside it smaller.
 */
public class CoverGallery extends EcoGallery {

    public CoverGallery(Context context) {
        super(context);
    }

    public CoverGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onItemLaidOut(View item, float offset) {
        // Offset is in item steps from the middle, capped at 1: 0 gives 1.0, 0.5 gives 0.925, and
        // 1 or more gives 0.85.
        float scale = 1f - 0.15f * Math.min(1f, Math.abs(offset));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}

/*
 * Clips each poster of the platform Gallery to a rounded rectangle of 4 dp radius matching the
 * child's bounds before the child is drawn.
 */
package com.quanonix.ticket.app.ui.widget.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Gallery;

/**
 * The cinema's film strip: a platform Gallery whose posters are drawn with rounded corners.
 */
public class RoundedGallery extends Gallery {
    /**
     * Shared by all children and frames, so it is reset before each use.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedGallery(Context context) {
        this(context, null);
    }

    public RoundedGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        clip.reset();
        // The child's layout bounds in the gallery's coordinates, since drawChild draws before the
        // child's own offset is applied.
        bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Save and restore keep each child's clip from affecting the next child or the gallery.
        canvas.save();
        canvas.clipPath(clip);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }
}

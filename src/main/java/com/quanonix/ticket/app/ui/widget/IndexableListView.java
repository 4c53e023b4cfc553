/*
 * Draws a column of section labels over the right edge of the list and turns touches that start in
 * that column into jumps. Both drawing and touch handling first ask sections(), so the index
 * appears only while the flag is on and the adapter is a SectionIndexer with at least one section.
 * The column is indexWidth wide; its height is split evenly among the sections.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView with an index down its right edge: with fast scroll on and a SectionIndexer adapter,
 * it shows the sections (letters), and touching one jumps to the first row of that section.
 */
public class IndexableListView extends ListView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 28 dp in pixels: the width of the touch strip and the column the labels are centred in.
     */
    private final float indexWidth;
    private boolean indexEnabled;
    /**
     * Holds across a gesture whether its touch down landed in the index strip.
     */
    private boolean indexTouched;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        indexWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
    }

    /**
     * Super is not called, so this call does not switch on the platform's fast scroller; the flag
     * only shows or hides the drawn index.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    /**
     * Returns null for index off, another adapter type, or a null or empty section array; callers
     * treat null as no index.
     */
    private Object[] sections() {
        ListAdapter adapter = getAdapter();
        if (!indexEnabled || !(adapter instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        if (sections == null) {
            return;
        }
        // For example, a height of 520 px with 26 sections gives 20 px rows; each baseline is set
        // half of (row height plus text size) below the row top, which roughly centres the label
        // in its row.
        float rowHeight = (float) getHeight() / sections.length;
        float x = getWidth() - indexWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, rowHeight * i + (rowHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = sections();
        if (sections != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Decided once at the touch down: a gesture that starts in the rightmost
                // indexWidth pixels stays with the index even if the finger leaves the strip.
                indexTouched = ev.getX() >= getWidth() - indexWidth;
            }
            if (indexTouched) {
                // For example, y 250 in a 520 px list with 26 sections gives 12.5, truncated to
                // 12. The clamp keeps drags above the top or below the bottom on the first or last
                // section.
                int section = (int) (ev.getY() / getHeight() * sections.length);
                section = Math.max(0, Math.min(sections.length - 1, section));
                setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
                if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    indexTouched = false;
                }
                // The event is consumed, so the list does not scroll while the finger is on the
                // index.
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Lays out adapter views as a horizontal row around the selected position, shifted by the current
 * drag, and rebuilds the row on every layout pass. Each pass detaches all children into the
 * recycled list; obtainView hands them back to the adapter as convert views, and unused ones are
 * removed. Touches feed a GestureDetector: scrolls change dragOffset and request layout, and a
 * fling or a release calls settle, which turns the offset into a new selection and clears it. The
 * position in each child's LayoutParams links laid-out views to adapter positions for
 * getSelectedView and taps.
 */
package com.quanonix.ticket.app.ui.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal gallery: the selected item sits in the middle with its neighbours beside it. A
 * drag moves the row, and on release the item nearest the middle is selected (a fling moves on
 * by at least one). A tap selects the item tapped and reports the click.
 */
public class EcoGallery extends EcoGalleryAdapterView<SpinnerAdapter> {
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private final int spacing;
    /**
     * Views waiting to be reused, taken from the end. Entries can be detached children from the
     * last layout or a measuring sample that was never attached.
     */
    private final List<View> recycled = new ArrayList<View>();
    /**
     * Pixels the row is shifted from rest; positive moves items to the right. It is non-zero only
     * during a drag.
     */
    private float dragOffset;
    private float downX;
    /**
     * Set by onFling so that the later touch up does not settle a second time.
     */
    private boolean flung;

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Cleared because views made by the old adapter must not be passed to the new one as
        // convert views.
        recycled.clear();
        super.setAdapter(adapter);
    }

    @Override
    public View getSelectedView() {
        // Matched by the position stored in addItem; returns null before the first layout or when
        // the selected item is not laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).position == selectedPosition) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is not exact and items exist, one item is measured with unlimited
        // height. For example, AT_MOST 400 with a 300 px item and 10 px top and bottom padding
        // gives min(400, 320) = 320; UNSPECIFIED takes the 320 itself.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getCount() > 0) {
            View sample = obtainView(Math.max(0, selectedPosition));
            measureItem(sample, width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int wanted = sample.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
            // The sample is kept for reuse in the next layout instead of being lost.
            recycled.add(sample);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The items are detached and handed back to the adapter as convert views.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        detachAllViewsFromParent();
        // A selection at or past the count, possible until the observer clamps it, lays out
        // nothing.
        if (selectedPosition != INVALID_POSITION && selectedPosition < getCount()) {
            int center = getWidth() / 2 + (int) dragOffset;
            // Every neighbour is spaced by the selected item's width plus spacing. For example,
            // width 1080, item 600 and spacing 24 give step 624, so one item lies to the left at x
            // -84 and one to the right at x 1164; the next would be past -624 or 1704, which ends
            // each loop.
            int step = addItem(selectedPosition, center) + spacing;
            for (int p = selectedPosition - 1, x = center - step; p >= 0 && x > -step; p--, x -= step) {
                addItem(p, x);
            }
            for (int p = selectedPosition + 1, x = center + step; p < getCount() && x < getWidth() + step; p++, x += step) {
                addItem(p, x);
            }
        }
        // Views still in the list were not reused in this pass; the ones that are still detached
        // children are removed from the gallery for good but stay available for reuse.
        for (View view : recycled) {
            dropIfDetached(view);
        }
    }

    private void dropIfDetached(View view) {
        if (view.getParent() == this) {
            removeDetachedView(view, false);
        }
    }

    private View obtainView(int position) {
        // Last in, first out: the most recently stored view is offered first.
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = adapter.getView(position, convertView, this);
        // When the adapter builds a new view instead of the convert view, the convert view would
        // never be reattached, so it is removed here.
        if (convertView != null && convertView != view) {
            dropIfDetached(convertView);
        }
        // Each item needs this class's LayoutParams to carry its position; an existing width and
        // height are kept.
        if (!(view.getLayoutParams() instanceof LayoutParams)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(lp == null ? generateDefaultLayoutParams() : new LayoutParams(lp.width, lp.height));
        }
        return view;
    }

    private void measureItem(View view, int width, int heightSpec) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // A fixed positive width is used exactly; wrap and match widths both become at most the
        // gallery's width.
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Lays out the item with its middle at centerX and returns its width.
     */
    private int addItem(int position, int centerX) {
        View view = obtainView(position);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.position = position;
        // A reused view is still a detached child, so it is reattached rather than added;
        // addViewInLayout is told not to request another layout.
        if (view.getParent() == this) {
            attachViewToParent(view, -1, lp);
        } else {
            addViewInLayout(view, -1, lp, true);
        }
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A match-parent height fills the inner height exactly; any other height gets at most that
        // much.
        measureItem(view, getWidth(), MeasureSpec.makeMeasureSpec(innerHeight,
                lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        int w = view.getMeasuredWidth();
        // Centres the item vertically inside the padding.
        int top = getPaddingTop() + (innerHeight - view.getMeasuredHeight()) / 2;
        view.layout(centerX - w / 2, top, centerX - w / 2 + w, top + view.getMeasuredHeight());
        view.setSelected(position == selectedPosition);
        // The offset is in steps: with centre 1164, width 1080 and a 600 px item with 24 px
        // spacing, (1164 - 540) / 624 = 1.0. Math.max keeps the divisor at least 1.
        onItemLaidOut(view, (centerX - getWidth() / 2f) / Math.max(1, w + spacing));
        return w;
    }

    /**
     * Called for each item laid out, with its distance from the middle in item widths.
     */
    void onItemLaidOut(View item, float offset) {
    }

    /**
     * A drag of -400 px with step 624 rounds 0.64 to 1, so the next item is selected. A drag that
     * rounds to 0 uses the fling direction, and 0 from a release snaps back. The target is clamped
     * to the first and last items, and the offset is cleared before the relayout, so the row jumps
     * to rest.
     */
    private void settle(int flingDirection) {
        View selected = getSelectedView();
        int step = (selected == null ? getWidth() : selected.getWidth()) + spacing;
        int moved = Math.round(-dragOffset / Math.max(1, step));
        if (moved == 0) {
            moved = flingDirection;
        }
        dragOffset = 0;
        int target = Math.max(0, Math.min(getCount() - 1, selectedPosition + moved));
        if (target != selectedPosition) {
            setSelectedPosition(target);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The touch down is fed to the detector only here, and onTouchEvent skips it, so the
        // detector never sees it twice. A horizontal move beyond touch slop takes the gesture away
        // from the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            flung = false;
            gestureDetector.onTouchEvent(ev);
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An empty gallery refuses the gesture, so a parent can handle it.
        if (getCount() == 0) {
            return false;
        }
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            gestureDetector.onTouchEvent(ev);
        }
        int action = ev.getAction();
        // A drag released without a fling settles here; after a fling, onFling has already
        // settled.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung && dragOffset != 0) {
            settle(0);
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the current x, so subtracting it moves the row
            // with the finger.
            dragOffset -= distanceX;
            // Keeps a parent from taking over the horizontal drag for the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flung = true;
            // velocityX above zero is a swipe to the right, which moves to the previous item. A
            // drag of over half a step still decides the move, because settle uses the direction
            // only when the rounded move is 0.
            settle(velocityX > 0 ? -1 : 1);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only x is tested; the first child in child order whose span holds the tap wins,
                // and the selected item is added first.
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    int position = ((LayoutParams) child.getLayoutParams()).position;
                    // The item is selected before the click is reported, so a listener sees the
                    // new selection position.
                    setSelection(position);
                    performItemClick(child, position);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // By default items wrap their width and fill the gallery's height.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes the platform convert them, so every child carries
        // a position field.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Adapter position of the laid-out view, written by addItem on each pass.
         */
        int position;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}

/*
 * Holds the adapter, the selected position and the listeners for a gallery whose subclass lays out
 * the views. Every selection change goes through setSelectedPosition, which posts one notifier;
 * the notifier reports only a position that differs from the one last reported. A data set
 * observer keeps the selection inside the adapter's count, and setAdapter swaps observers, clears
 * the views and starts at position 0, or at invalid when there are no items.
 */
package com.quanonix.ticket.app.ui.widget.gallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of the film galleries: a row of views made by an adapter, one of them selected. It keeps
 * the adapter, the selected position and the click and selection listeners; the subclass lays
 * the views out and moves the selection. A selection change is reported after the current
 * message, once the views are laid out.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {
    public static final int INVALID_POSITION = -1;

    T adapter;
    int selectedPosition = INVALID_POSITION;
    private GalleryItemClickListener onItemClickListener;
    private GalleryItemSelectListener onItemSelectedListener;
    private int reportedPosition = INVALID_POSITION;
    /**
     * On a data change the selection is clamped: with position 7 selected and a new count of 5 it
     * becomes 4, and a count of 0 gives INVALID_POSITION.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter.getCount();
            setSelectedPosition(count == 0 ? INVALID_POSITION : Math.max(0, Math.min(selectedPosition, count - 1)));
            requestLayout();
        }
    };
    /**
     * Runs after the current message, so several changes in one message give one callback with the
     * last position. For example, selecting 3 and then going back to 2 before it runs reports
     * nothing if 2 was the last position reported.
     */
    private final Runnable selectionNotifier = new Runnable() {
        @Override
        public void run() {
            if (onItemSelectedListener == null || reportedPosition == selectedPosition) {
                return;
            }
            reportedPosition = selectedPosition;
            if (selectedPosition == INVALID_POSITION) {
                onItemSelectedListener.onNothingSelected(EcoGalleryAdapterView.this);
            } else {
                onItemSelectedListener.onItemSelected(EcoGalleryAdapterView.this, getSelectedView(),
                        selectedPosition, adapter.getItemId(selectedPosition));
            }
        }
    };

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The old adapter's observer is removed so its later changes do not move this selection.
     */
    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViewsInLayout();
        // Resetting lets the new adapter's first selection be reported even at the same position.
        reportedPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setSelectedPosition(adapter == null || adapter.getCount() == 0 ? INVALID_POSITION : 0);
        requestLayout();
    }

    public T getAdapter() {
        return adapter;
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public Object getSelectedItem() {
        // The count check keeps a position that is out of date from reaching adapter.getItem.
        return selectedPosition == INVALID_POSITION || selectedPosition >= getCount() ? null : adapter.getItem(selectedPosition);
    }

    /**
     * The selected position's view, once laid out; null before that.
     */
    public abstract View getSelectedView();

    /**
     * Positions outside 0 to count - 1 are ignored without any report.
     */
    public void setSelection(int position) {
        if (position >= 0 && position < getCount()) {
            setSelectedPosition(position);
            requestLayout();
        }
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
        // Removing before posting keeps at most one notifier queued.
        removeCallbacks(selectionNotifier);
        post(selectionNotifier);
    }

    public void setOnItemClickListener(GalleryItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(GalleryItemSelectListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Returns false when no listener is set, so callers can tell whether the click was handled.
     */
    boolean performItemClick(View view, int position) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
        return true;
    }

    public interface GalleryItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }

    public interface GalleryItemSelectListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }
}

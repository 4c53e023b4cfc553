/*
 * Puts a tappable footer under the comment rows and asks the listener for more when scrolling
 * stops at the end or the footer is tapped. Both paths go through loadMore, and the enabled flag,
 * the loading flag and a listener must all be in place before a request is made. The footer text
 * switches to a loading message until the caller ends the request with stopLoadMore. A touch down
 * also stops an enclosing scroll view from taking the gesture.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * A comment list that asks for the next page when it is scrolled to its end or its footer is
 * tapped, while loading more is enabled. One request at a time: the next waits for stopLoadMore.
 * When it sits in scrollView, it keeps the touches it gets, so it scrolls itself.
 */
public class CommentListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Set directly by the owner; while null, touches are handled as in a plain ListView.
     */
    public ScrollView scrollView;
    private final TextView footer;
    private CommentListViewListener listener;
    private boolean loadEnabled;
    private boolean loading;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText(R.string.comment_list_load_more);
        footer.setOnClickListener(this);
        footer.setVisibility(GONE);
        // The footer has no data and is not selectable. ListView counts footers in getCount, so
        // the last position checked in onScrollStateChanged is the footer's.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setCommentListViewListener(CommentListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        // Disabling hides the footer and also blocks both load paths, because loadMore checks
        // loadEnabled.
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Must be called after each onLoadMore, on failure as well; until then loading stays true and
     * no later request starts.
     */
    public void stopLoadMore() {
        loading = false;
        footer.setText(R.string.comment_list_load_more);
    }

    private void loadMore() {
        // While a request is out, repeated idle scroll events or taps do nothing.
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            footer.setText(R.string.comment_list_loading);
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only once scrolling comes to rest, so a fling that passes the end without
        // stopping there does not load.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ViewGroup clears this disallow request at the start of each gesture, so it is renewed on
        // every touch down.
        if (scrollView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface CommentListViewListener {
        void onLoadMore();
    }
}

/*
 * Places tag views in either several wrapped rows (expanded) or a single row that ends in a "more"
 * label and an arrow (collapsed). Tags are built from strings by setTags, or from
 * PrivilegeTagSimpleVo items by setPrivilegeTags, and each tag child is marked with
 * TAG_FLAG_VALUE. onMeasure measures the children, adds the more and arrow views when collapsed,
 * then calls layoutCollapsed or layoutExpanded, which position every child directly; onLayout does
 * nothing. setCollapsed rebuilds the children from the last list, and tapping the more label calls
 * it to expand.
 */
package com.quanonix.ticket.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeTagSimpleVo;

import java.util.List;

public class TagCloudView extends ViewGroup {

    /**
     * As an ARGB color int, -1 is opaque white, so tag text defaults to white.
     */
    private static final int NO_COLOR = -1;

    /**
     * Read with getInteger and applied as sp, not as a dimension.
     */
    private static final int DEFAULT_TEXT_SIZE = 14;

    private static final int NO_VALUE = -1;

    private static final int DEFAULT_TAG_BACKGROUND = R.drawable.tag_background;

    /**
     * Fallbacks passed to getDimensionPixelSize, so this and the two spacing defaults below are
     * raw pixels.
     */
    private static final int DEFAULT_EDGE_PADDING = 6;

    private static final int DEFAULT_TAG_SPACING = 8;

    private static final int DEFAULT_ROW_SPACING = 0;

    private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_tag;

    private static final int DEFAULT_MORE_LAYOUT = R.layout.item_tag;

    private static final int DEFAULT_ARROW_RES = R.drawable.rightarrow;

    private static final boolean DEFAULT_COLLAPSED = false;

    private static final boolean DEFAULT_SHOW_ARROW = true;

    private static final boolean DEFAULT_SHOW_MORE = true;

    private static final String MORE_ELLIPSIS_TEXT = " … ";

    private static final boolean DEFAULT_SINGLE_LINE = true;

    /**
     * View tag set on every tag child. Layout loops and width sums use it to tell tags apart from
     * the arrow and more views.
     */
    private static final int TAG_FLAG_VALUE = 1;

    private static final String TAG = TagCloudView.class.getSimpleName();

    private LayoutInflater inflater;

    /**
     * Zero or negative means every tag in the list is shown.
     */
    private int maxTags = NO_VALUE;


    private float tagTextSize;

    private int tagTextColor;

    private int tagBackgroundRes;

    private ImageView arrowView = null;

    private int arrowWidth;

    private int arrowHeight;

    private int edgePadding;

    private int tagSpacing;

    private int rowSpacing;

    private int tagLayoutRes;

    private int moreLayoutRes;

    /**
     * Stays 0 when there is no more label, so the overflow arithmetic then reserves no room for
     * it.
     */
    private int moreWidth = 0;

    private int moreHeight = 0;

    private TextView moreView = null;

    private int arrowRes;

    private boolean collapsed;

    private boolean showArrow;

    private boolean showMore;

    /**
     * Set from the tcv12SingleLine attribute. When false and the view is collapsed, touch events
     * are intercepted.
     */
    private boolean expandable;

    private List<String> tags;

    private List<PrivilegeTagSimpleVo> privilegeTags;

    private String moreText;

    /**
     * Captured in onMeasure and read by the layout helpers, so those helpers only work inside a
     * measure pass.
     */
    private int widthSize;

    private int heightSize;

    OnTagClickListener onTagClickListener;

    static class Size {
        int width;
        int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflater = LayoutInflater.from(context);

        // A null attrs set is accepted here; every value then falls back to its default.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyle, defStyle);

        tagTextSize = a.getInteger(R.styleable.TagCloudView_tcv03TagTextSize, DEFAULT_TEXT_SIZE);
        tagTextColor = a.getColor(R.styleable.TagCloudView_tcv01TagTextColor, NO_COLOR);
        tagBackgroundRes = a.getResourceId(R.styleable.TagCloudView_tcv00TagBackground, DEFAULT_TAG_BACKGROUND);

        edgePadding = a.getDimensionPixelSize(R.styleable.TagCloudView_tcv02EdgePadding, DEFAULT_EDGE_PADDING);
        tagSpacing = a.getDimensionPixelSize(R.styleable.TagCloudView_tcv06TagSpacing, DEFAULT_TAG_SPACING);
        rowSpacing = a.getDimensionPixelSize(R.styleable.TagCloudView_tcv05RowSpacing, DEFAULT_ROW_SPACING);
        expandable = a.getBoolean(R.styleable.TagCloudView_tcv12SingleLine, DEFAULT_SINGLE_LINE);
        arrowRes = a.getResourceId(R.styleable.TagCloudView_tcv11ArrowRes, DEFAULT_ARROW_RES);

        collapsed = a.getBoolean(R.styleable.TagCloudView_tcv07Collapsed, DEFAULT_COLLAPSED);
        showArrow = a.getBoolean(R.styleable.TagCloudView_tcv09ShowArrow, DEFAULT_SHOW_ARROW);
        showMore = a.getBoolean(R.styleable.TagCloudView_tcv08ShowMore, DEFAULT_SHOW_MORE);
        maxTags = a.getInteger(R.styleable.TagCloudView_tcv13MaxTags, NO_VALUE);
        moreText = a.getString(R.styleable.TagCloudView_tcv10MoreText);
        tagLayoutRes = a.getResourceId(R.styleable.TagCloudView_tcv14TagLayout, DEFAULT_ITEM_LAYOUT);
        moreLayoutRes = a.getResourceId(R.styleable.TagCloudView_tcv15MoreLayout, DEFAULT_MORE_LAYOUT);

        a.recycle();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);

        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measuring the children first gives the layout helpers the measured sizes they position
        // by.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        addMoreAndArrow(widthMeasureSpec, heightMeasureSpec);

        // Overwritten by the first child's height in both helpers. It matters only with no
        // children, where the height becomes edgePadding + rowSpacing.
        int paddingTop = rowSpacing;
        int totalHieght;
        Size maxSize;
        if (collapsed) {
            maxSize = layoutCollapsed(0, paddingTop);
            // In collapsed mode, a non-exact width wraps to the right edge that layoutCollapsed
            // reached.
            setMeasuredDimension(
                    w == MeasureSpec.EXACTLY ? widthSize : maxSize.width,
                    h == MeasureSpec.EXACTLY ? heightSize : maxSize.height);
        } else {
            totalHieght = layoutExpanded(0, paddingTop);
            // In expanded mode the width is always the spec size, whatever its mode.
            setMeasuredDimension(widthSize, h == MeasureSpec.EXACTLY ? heightSize : totalHieght);
        }
    }

    private void addMoreAndArrow(int widthMeasureSpec, int heightMeasureSpec) {
        // The arrow and more label exist only in collapsed mode.
        if (!collapsed) {
            return;
        }

        if (showArrow) {
            // Each measure pass re-creates the arrow, so the previous one is removed first to
            // avoid stacking duplicates.
            if (arrowView != null) {
                removeView(arrowView);
            }
            arrowView = new ImageView(getContext());
            arrowView.setImageResource(arrowRes);
            arrowView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);

            arrowWidth = arrowView.getMeasuredWidth();
            arrowHeight = arrowView.getMeasuredHeight();

            // The arrow gets no TAG_FLAG_VALUE, so the tag-only checks never place or hide it as a
            // tag.
            addView(arrowView);
        }

        if (showMore) {
            if (moreView != null) {
                removeView(moreView);
            }
            moreView = (TextView) inflater.inflate(moreLayoutRes, null);
            // Only the default item layout receives the tag background, size and color; a custom
            // layout keeps its own styling.
            if (moreLayoutRes == R.layout.item_tag) {
                moreView.setBackgroundResource(tagBackgroundRes);
                moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
                moreView.setTextColor(tagTextColor);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            moreView.setLayoutParams(params);

            // A null or empty moreText falls back to the ellipsis text.
            moreView.setText(moreText == null || moreText.equals("") ? MORE_ELLIPSIS_TEXT
                    : moreText);

            measureChild(moreView, widthMeasureSpec, heightMeasureSpec);

            moreHeight = moreView.getMeasuredHeight();
            moreWidth = moreView.getMeasuredWidth();

            addView(moreView);
            // Expanding goes through setCollapsed, which rebuilds all children; the next measure
            // then skips the more and arrow views.
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collapsed) {
                        setCollapsed(false);
                    }
                }
            });
        }
    }

    private int layoutRows(int paddingLeft, int paddingTop) {
        paddingLeft += edgePadding;
        int totalHeight = 0;

        int textTotalWidth = getTextTotalWidth();

        if (textTotalWidth < widthSize - arrowWidth) {
            if (moreView != null) {
                removeView(moreView);
            }
            moreView = null;
            moreWidth = 0;
        }

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            int measuredWidth = child.getMeasuredWidth();

            int measuredHeight = child.getMeasuredHeight();


            if (i == 0) {

                paddingLeft = paddingLeft + measuredWidth;

                paddingTop = measuredHeight + edgePadding;

            } else {
                //not first item

                paddingLeft = tagSpacing + measuredWidth + paddingLeft;

            }

            if (child.getTag() != null && (Integer) child.getTag() == TAG_FLAG_VALUE) {

                if (paddingLeft + tagSpacing + edgePadding + edgePadding + moreWidth + arrowWidth >= widthSize) {

                    //超出最右侧
                    paddingLeft = paddingLeft - edgePadding - measuredWidth;

                    break;
                }

                //虽然分行显示实际未支持
                child.layout(paddingLeft - measuredWidth + rowSpacing, paddingTop - measuredHeight, paddingLeft + rowSpacing, paddingTop);
            }
        }

        if (moreView != null) {
            moreView.layout(paddingLeft + edgePadding + rowSpacing, paddingTop - moreHeight, paddingLeft + edgePadding + rowSpacing + moreWidth, paddingTop);
        }

        totalHeight = edgePadding + paddingTop;

        if (arrowView != null) {
            arrowView.layout(widthSize - arrowWidth - edgePadding, (totalHeight - arrowHeight) / 2,
                    widthSize - edgePadding, (totalHeight - arrowHeight) / 2 + arrowHeight);
        }

        return totalHeight;
    }

    /**
     * Lays out a single row, right to left edge tracked in paddingLeft, and returns the used width
     * and height.
     */
    private Size layoutCollapsed(int paddingLeft, int paddingTop) {
        paddingLeft += edgePadding;

        int totalHeight = 0;


        int textTotalWidth = getTextTotalWidth();

        // If all tags fit beside the arrow, the more label is dropped. Example: widthSize 300,
        // arrowWidth 20, tag total 250 < 280, so there is no more label and moreWidth becomes 0.
        if (textTotalWidth < widthSize - arrowWidth) {
            if (moreView != null) {
                removeView(moreView);
            }
            moreView = null;
            moreWidth = 0;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            // paddingLeft holds the right edge of the current child. The first child's height plus
            // edgePadding becomes the row bottom, and every child is bottom-aligned to it.
            if (i == 0) {

                paddingLeft = paddingLeft + measuredWidth;

                paddingTop = measuredHeight + edgePadding;

            } else {
                //not first item

                paddingLeft = tagSpacing + measuredWidth + paddingLeft;

            }

            if (child.getTag() != null && (Integer) child.getTag() == TAG_FLAG_VALUE) {

                // Keeps room for the more label and arrow. Example: widthSize 300, tagSpacing 8,
                // moreWidth 40, arrowWidth 20: a tag whose right edge reaches 232 gives
                // 232+8+40+20 = 300, so it is hidden.
                if (paddingLeft + tagSpacing + moreWidth + arrowWidth >= widthSize) {

                    //超出最右侧
                    paddingLeft = paddingLeft - tagSpacing - measuredWidth;

                    // This tag and every later tag get a zero-size rectangle. They stay children
                    // but are invisible.
                    for (int j = i; j < getChildCount(); j++) {
                        View hidden = getChildAt(j);
                        if (hidden.getTag() != null && (Integer) hidden.getTag() == TAG_FLAG_VALUE) {
                            hidden.layout(0, 0, 0, 0);
                        }
                    }

                    break;

                }

                child.layout(paddingLeft - measuredWidth, paddingTop - measuredHeight, paddingLeft, paddingTop);
            }
        }

        if (moreView != null) {
            moreView.layout(paddingLeft + tagSpacing, paddingTop - moreHeight, paddingLeft + tagSpacing + moreWidth, paddingTop);
            paddingLeft = paddingLeft + tagSpacing + moreWidth;
        }

        // Row bottom plus a bottom margin of edgePadding.
        totalHeight = edgePadding + paddingTop;

        // The arrow is right-aligned with an edgePadding margin and vertically centered. Example:
        // totalHeight 40 and arrowHeight 20 give top 10 and bottom 30.
        if (arrowView != null) {
            arrowView.layout(widthSize - arrowWidth - edgePadding, (totalHeight - arrowHeight) / 2,
                    widthSize - edgePadding, (totalHeight - arrowHeight) / 2 + arrowHeight);
        }

        return new Size(paddingLeft, totalHeight);
    }

    /**
     * Wraps children into rows. paddingLeft tracks the right edge, and each child is drawn shifted
     * right by tagSpacing.
     */
    private int layoutExpanded(int paddingLeft, int paddingTop) {
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            paddingLeft = paddingLeft + edgePadding + childWidth;

            if (i == 0) {
                paddingTop = childHeight + edgePadding;
            }

            // Example: widthSize 200, edgePadding 6, tagSpacing 8, tags 80 wide. The first tag
            // gets edge 86 and is drawn at 14..94. The second gets 172, and 186 ≤ 200, so it is
            // drawn at 100..180. The third gets 258, so it wraps and is drawn at 14..94 on a new
            // row.
            if (paddingLeft + tagSpacing + edgePadding > widthSize) {

                // The new row's bottom grows by rowSpacing plus the height of the tag that
                // wrapped.
                paddingTop = paddingTop + rowSpacing + childHeight;

                child.layout(edgePadding + tagSpacing, paddingTop - childHeight, edgePadding + tagSpacing + childWidth,
                        paddingTop);

                paddingLeft = edgePadding + childWidth;
            } else {

                child.layout(paddingLeft - childWidth + tagSpacing, paddingTop - childHeight, paddingLeft + tagSpacing,
                        paddingTop);
            }
        }

        totalHeight = edgePadding + paddingTop;

        return totalHeight;
    }

    // Calculate total width of text
    private int getTextTotalWidth() {
        // Sums edgePadding + width for each tag, plus tagSpacing for every tag after index 0.
        // Example: three tags 50 wide, edgePadding 6, spacing 8 give 56 + 64 + 64 = 184.
        int textTotalWidth = 0;
        if (getChildCount() == 0) {
            return 0;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && (Integer) child.getTag() == TAG_FLAG_VALUE) {
                if (i == 0) {
                    textTotalWidth = textTotalWidth + edgePadding + child.getMeasuredWidth();
                } else {
                    textTotalWidth = edgePadding + textTotalWidth + child.getMeasuredWidth() + tagSpacing;
                }
            }
        }

        return textTotalWidth;
    }

    /**
     * Intentionally empty: children are positioned during onMeasure, so their positions come only
     * from measure passes.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When not expandable and collapsed, every touch is taken here, so tag clicks and the more
        // label's click never reach the children.
        if (!expandable && collapsed) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        // Clearing the privilege list makes setCollapsed rebuild from these strings.
        this.privilegeTags = null;

        removeAllViews();

        if (this.tags != null && this.tags.size() > 0) {

            int tagSize;

            // Example: maxTags 3 with 5 tags shows 3; maxTags 8 with 5 tags shows 5.
            if (maxTags <= 0) {
                tagSize = this.tags.size();
            } else {
                if (maxTags > this.tags.size()) {
                    tagSize = this.tags.size();
                } else {
                    tagSize = maxTags;
                }
            }

            for (int i = 0; i < tagSize; i++) {

                TextView tagView = (TextView) inflater.inflate(tagLayoutRes, null);
                if (tagLayoutRes == R.layout.item_tag) {
                    tagView.setBackgroundResource(tagBackgroundRes);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
                    tagView.setTextColor(tagTextColor);
                }
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                tagView.setLayoutParams(params);

                tagView.setText(this.tags.get(i));
                tagView.setTag(TAG_FLAG_VALUE);

                // Captured so the listener reports the tag's position in the list.
                final int index = i;

                tagView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(index);
                        }
                    }
                });

                addView(tagView);
            }
        }

        postInvalidate();
    }

    /**
     * set PrivilegeTags
     *
     * 按照id进行设置
     */
    public void setPrivilegeTags(List<PrivilegeTagSimpleVo> tags) {

        // Requires setTagResId to be called first with a layout whose root is a MarkView, because
        // each inflated view is cast to one below. These tags get no click listener.
        if (tagLayoutRes == R.layout.item_tag) {
            throw new IllegalArgumentException("doesn't specify res id");
        }
        this.privilegeTags = tags;
        removeAllViews();

        if (tags != null && tags.size() > 0) {

            int tagSize;

            if (maxTags <= 0) {
                tagSize = tags.size();
            } else {
                if (maxTags > tags.size()) {
                    tagSize = tags.size();
                } else {
                    tagSize = maxTags;
                }
            }

            for (int i = 0; i < tagSize; i++) {
                MarkView tagView = (MarkView) inflater.inflate(tagLayoutRes, null);

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                tagView.setLayoutParams(params);
                tagView.setMark1(tags.get(i).getTag());
                tagView.setMark2(tags.get(i).getDescription());
                tagView.setTag(TAG_FLAG_VALUE);
                addView(tagView);
            }
        }

        postInvalidate();
    }

    public void setCollapsed(boolean collapsed) {
        // Rebuilds from the list last given to setTags or setPrivilegeTags.
        this.collapsed = collapsed;
        // A non-null privilege list takes precedence. Both paths call removeAllViews, so the arrow
        // and more label are re-created on the next measure.
        if (privilegeTags != null) {
            setPrivilegeTags(privilegeTags);
        } else {
            setTags(tags);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * update item layout resource when have item layout id
     */
    public void setTagResId(@LayoutRes int id){
        // Affects only views inflated afterwards; existing tags stay until the next setTags or
        // setPrivilegeTags.
        this.tagLayoutRes = id;
    }

    public interface OnTagClickListener {
        public void onTagClick(int index);
    }

}

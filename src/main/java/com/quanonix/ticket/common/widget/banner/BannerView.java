/*
 * Hosts an auto-scrolling image pager with a dot indicator, inflated from a layout resource.
 * setImages does nothing when the URL list matches the current one. Otherwise it builds a new
 * SimpleAdapter that shares this view's recycled-view cache, attaches it, starts auto-scroll and
 * rebinds the indicator. With three or more images the adapter's page count is effectively
 * unbounded, so the pager starts at a multiple of the image count to allow scrolling in both
 * directions. resizeToWidthRatio sets the height from the screen width.
 */
package com.quanonix.ticket.common.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.AutoScrollViewPage;

import java.util.ArrayList;

/**
 * Notes:
 * 显示的宽等于 resizeToWidthRatio() 方法返回结果的第一个值.
 */
public class BannerView extends FrameLayout {
    // --------库需要使用者提供的资源
    // banner_image.xml
    // banner_view.xml
    // banner_default: 占位图片
    public AutoScrollViewPage viewPager;
    /**
     * Bound to viewPager in setImages; it reads the adapter's real URL count to decide how many
     * dots to draw.
     */
    public CirclePageIndicator pageIndicator;


    private ArrayList<String> imageUrls;
    /**
     * Created before init and handed to every new adapter, so page views are reused across
     * setImages calls.
     */
    private SparseArray<View> recycledViews;

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycledViews = new SparseArray<View>();
        init(context);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.banner_view, this);

        setBackgroundColor(getResources().getColor(R.color.line_color));
        viewPager = (AutoScrollViewPage) findViewById(R.id.viewpager);
        // Keeps up to five pages on each side attached, which reduces reloading while
        // auto-scrolling.
        viewPager.setOffscreenPageLimit(5);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setFillColor(getResources().getColor(R.color.color_white_alpha_80));
        pageIndicator.setPageColor(getResources().getColor(R.color.color_white_alpha_35));
        pageIndicator.setStrokeColor(Color.TRANSPARENT);
        pageIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // 指示器圆点半径
        pageIndicator.setRadius(context.getResources().getDimensionPixelSize(R.dimen.margin_4));
    }

    public void setImages(ArrayList<String> urls, BannerPageListener listener) {
        // Comparing contents, not references, avoids rebuilding the adapter and resetting the
        // position when the same URLs are passed again.
        if (sameUrls(urls, imageUrls)) {
            return;
        }

        imageUrls = urls;
        SimpleAdapter adapter = new SimpleAdapter(recycledViews);
        adapter.setUrls(urls);
        adapter.setOnItemClickListener(listener);
        viewPager.setAdapter(adapter);

        // 启动滚动
        viewPager.startAutoScroll();

        // A single image hides the dots. An empty list is not size 1, so it leaves them visible.
        if (urls == null || urls.size() == 1) {
            pageIndicator.setVisibility(INVISIBLE);
        } else {
            pageIndicator.setVisibility(VISIBLE);
        }

        pageIndicator.setViewPager(viewPager);
        // The adapter only loops with more than two images. With 4 URLs the start is 120, and 120
        // % 4 = 0, so the first image shows with 120 pages available to the left.
        if (urls != null && urls.size() > 2) {
            pageIndicator.setCurrentItem(getStartPosition(urls.size()));
        } else {
            pageIndicator.setCurrentItem(0);
        }
        // Only requests a new layout, so the indicator is measured again for the new dot count.
        pageIndicator.refresh();
    }

    private int getStartPosition(int count) {
        return count * 30;
    }

    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * 调整绘制区域的大小
     *
     * @param widthRatio, 控件的高等于设备的宽 * ratio
     * @return (宽, 高) 像素值
     */
    public int[] resizeToWidthRatio(float widthRatio) {
        DisplayMetrics dm = AppUtil.getAppDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The height follows the screen width, not the view's width: a 1080-pixel screen with
        // ratio 0.5 gives 540.
        layoutParams.height = (int) (dm.widthPixels * widthRatio);
        setLayoutParams(layoutParams);
        return new int[]{dm.widthPixels, layoutParams.height};
    }

    private boolean sameUrls(ArrayList<String> urls1, ArrayList<String> urls2) {
        // Null and empty lists count as equal to each other, so switching between them causes no
        // rebuild.
        if (urls1 == null || urls1.size() == 0) {
            return urls2 == null || urls2.size() == 0;
        }
        if (urls2 == null || urls2.size() == 0) {
            return false;
        }

        if (urls1.size() != urls2.size()) {
            return false;
        }

        for (int i = 0; i < urls1.size(); i++) {
            // Compares element by element in order, so the same URLs in a different order count as
            // a change.
            if (!StringUtil.isEqual(urls1.get(i), urls2.get(i))) {
                return false;
            }
        }

        return true;
    }

    public interface BannerPageListener {
        void onItemClick(int index);
    }
}

// The seat map view: draws one section (a FlagSeatMap) as plain shapes, fitted to its width, with
// the row names in one seat width at the left; a tap turns a seat and reports the seats picked.
// Written from its callers (SeatActivity); the limits live in the presenter.
package com.prisaro.movie.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;

import java.util.ArrayList;
import java.util.List;

/**
 * Seats are drawn one seat width to the right of their map position; that first column holds the
 * row names. onDraw and seatAt must use the same offset.
 */
public class SeatTable extends View {

    /** Told whether a thumbnail of the map is to be shown. */
    public interface OnThumbnailsListener {
        void onThumbnail(Bitmap thumbnail, boolean drawThumbnail);
    }

    /** Told of the seats that a tap hit, with the map's seat width. */
    public interface OnSeatsPickedListener {
        void onSeatsPicked(List<FlagSeatMo> seats, int seatWidth);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FlagSeatMap map;
    private OnSeatsPickedListener seatListener;
    private OnThumbnailsListener thumbnailsListener;

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeatsPickedListener(OnSeatsPickedListener listener) {
        seatListener = listener;
    }

    public void setOnThumbnailsListener(OnThumbnailsListener listener) {
        thumbnailsListener = listener;
    }

    /** Shows a section; with fit (a new map) its seat size is fitted to the view's width again. */
    public void setSeatsMap(FlagSeatMap seatMap, boolean fit) {
        map = seatMap;
        // A ratio of zero or less means this map was never fitted, so it is fitted even without
        // fit.
        if (fit || map.seatSizeScaleRatio <= 0) {
            fit();
        }
        // The whole section is in view, so no thumbnail is needed.
        if (thumbnailsListener != null) {
            thumbnailsListener.onThumbnail(null, false);
        }
        requestLayout();
        invalidate();
    }

    public void setSeatsMap(FlagSeatMap seatMap) {
        setSeatsMap(seatMap, false);
    }

    /** Lets go of the map and the listeners when the screen goes. */
    public void release() {
        map = null;
        seatListener = null;
        thumbnailsListener = null;
    }

    private void fit() {
        // Example: a view 1080 wide, a map 900 wide and a seat 100 wide give 1080 / (900 + 100) =
        // 1.08. Before layout the width is 0 and the ratio is 1, and onSizeChanged fits again.
        map.seatSizeScaleRatio = getWidth() > 0 ? (float) getWidth() / (map.mSeatsWidth + map.seatWidth) : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height keeps the map's aspect ratio, using the same divisor as fit. With
        // mSeatsHeight 500 and the numbers above, 500 * 1080 / 1000 = 540. Integer division
        // truncates.
        int height = map == null ? 0 : map.mSeatsHeight * width / (map.mSeatsWidth + map.seatWidth);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (map != null) {
            fit();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map == null) {
            return;
        }
        float r = map.seatSizeScaleRatio;
        float size = map.seatWidth * r;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 2);
        for (FlagSeatMo row : map.rowNumList) {
            // The row name starts a quarter seat in, with its baseline two thirds of the way down
            // its row.
            canvas.drawText(String.valueOf(row.rowName), size / 4, (row.top - map.minTopPx) * r + size * 2 / 3, paint);
        }
        for (FlagSeatMo seat : map.oneSeats) {
            float left = (seat.left - map.minLeftPx + map.seatWidth) * r;
            float top = (seat.top - map.minTopPx) * r;
            paint.setColor(colorOf(seat));
            // Each seat is inset by a tenth of its size on every side to leave a gap. The hit area
            // in seatAt is still the full square.
            canvas.drawRect(left + size / 10, top + size / 10, left + size * 9 / 10, top + size * 9 / 10, paint);
        }
    }

    /** Free grey (lover seats pink), selected green, taken red, not for sale dark grey. */
    private static int colorOf(FlagSeatMo seat) {
        switch (seat.status) {
            case 1:
                return seat.isLover() ? 0xFFF48FB1 : 0xFFB0BEC5;
            case 2:
                return 0xFF43A047;
            case 0:
                return 0xFFE53935;
            default:
                return 0xFF616161;
        }
    }

    /**
     * A tap on a free or picked seat turns it (with its lover half); the listener gets the seats
     * picked on this map, the one just picked last.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map != null) {
            FlagSeatMo seat = seatAt(event.getX(), event.getY());
            // Only free (1) and picked (2) seats turn. Other taps are ignored but still consumed.
            if (seat != null && (seat.status == 1 || seat.status == 2)) {
                seat.setStatus(seat.status == 1 ? 2 : 1);
                List<FlagSeatMo> picked = new ArrayList<>();
                for (FlagSeatMo other : map.oneSeats) {
                    // The tapped seat and its lover half are left out here. Only the tapped seat
                    // is added back, last, and only when it is now picked.
                    if (other.status == 2 && other != seat && other != seat.getLoverFlagSeatMo()) {
                        picked.add(other);
                    }
                }
                if (seat.status == 2) {
                    picked.add(seat);
                }
                invalidate();
                if (seatListener != null) {
                    seatListener.onSeatsPicked(picked, map.seatWidth);
                }
            }
        }
        // True for every event, so ACTION_DOWN is taken and the following ACTION_UP reaches this
        // view.
        return true;
    }

    private FlagSeatMo seatAt(float x, float y) {
        float r = map.seatSizeScaleRatio;
        for (FlagSeatMo seat : map.oneSeats) {
            float left = (seat.left - map.minLeftPx + map.seatWidth) * r;
            float top = (seat.top - map.minTopPx) * r;
            // The hit box is the full scaled seat square, half-open on the right and bottom. The
            // first matching seat in oneSeats wins.
            if (x >= left && x < left + map.seatWidth * r && y >= top && y < top + map.seatWidth * r) {
                return seat;
            }
        }
        return null;
    }
}

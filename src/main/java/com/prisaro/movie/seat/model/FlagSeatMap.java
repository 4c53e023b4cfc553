/*
 * Serializable holder of a section's seat layout: the source SeatMap, pixel bounds, best-area
 * rectangles, seat sizing ratios, and FlagSeatMo lists kept as a nested list, a flat list and a
 * row-number list.
 */
package com.prisaro.movie.seat.model;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public class FlagSeatMap implements Serializable {
    public SeatMap seatMap;

    public int maxLeftPx;
    public int minLeftPx;
    public int maxTopPx;
    public int minTopPx;
    public RectF bestArea;
    public RectF thumbBestArea;
    public int mSeatsWidth;
    public int mSeatsHeight;
    public int maxSelectNum = 5;

    public float seatSizeScaleRatio;

    public int seatWidth = 40;
    public float thumbnailRatio;
    public boolean isDrawBestArea = true;

    public String sectionId;
    public String sectionName;
    public List<List<FlagSeatMo>> flagSeatMos;
    public List<FlagSeatMo> oneSeats;
    public List<FlagSeatMo> rowNumList;
}

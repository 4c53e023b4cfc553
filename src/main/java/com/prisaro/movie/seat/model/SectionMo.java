/*
 * Serializable section record holding its seats and their pixel, column and row bounds, with each
 * bound starting at -1 until assigned.
 */
package com.prisaro.movie.seat.model;

import java.io.Serializable;
import java.util.List;

public class SectionMo implements Serializable {

    public String sectionId;
    public String sectionName;

    public List<SeatMo> seats;

    public int regular;

    public int minLeftPx = -1;
    public int maxLeftPx = -1;

    public int maxTopPx = -1;
    public int minTopPx = -1;

    public int minColumn = -1;
    public int maxColumn = -1;

    public int minRow = -1;
    public int maxRow = -1;

}

/*
 * Raw seat record with pixel position, status, flag, identifiers and grid coordinates, where flag
 * 1 or 2 marks a lover seat.
 */
package com.prisaro.movie.seat.model;

import java.io.Serializable;

public class SeatMo implements Serializable {

    public int leftPx;
    public int topPx;

    public int status;
    public int flag;

    public String seatId;
    public String name;
    public String rowName;

    public int row;
    public int column;

    public boolean isLover() {
        return flag == 1 || flag == 2;
    }

}

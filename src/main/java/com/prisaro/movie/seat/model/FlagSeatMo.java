/*
 * Wraps one SeatMo with its drawing position, status, display flag and row and column index. It
 * ties a lover seat to its partner so that both carry the same status.
 */
package com.prisaro.movie.seat.model;

import java.io.Serializable;

public class FlagSeatMo implements Serializable,Comparable<FlagSeatMo>{

    public SeatMo seatMo;
    public int left;
    public int top;

    /**
     * Starts at -2, and only the status constructor assigns it.
     */
    public int status = -2;


    public int thumbLeft;
    public int thumbTop;

    public String rowName;
    public int seatFlag = -1;

    public int rowIndex; // 行
    public int colIndex; // 列


    /**
     * Status -1 or 0 gives seatFlag 0 and status 2 gives seatFlag 2, while any other status leaves
     * seatFlag at -1. rowName is copied only when seatMo is non-null.
     */
    public FlagSeatMo(int status,SeatMo seatMo) {
        this.seatMo = seatMo;
        this.status = status;
        switch (status) {
            case -1:
            case 0:
                seatFlag = 0;
                break;
            case 2:
                seatFlag = 2;
                break;

        }
        if(seatMo!=null) {
            this.rowName = seatMo.rowName;
        }
    }

    /**
     * Leaves status at -2 and rowName unset.
     */
    public FlagSeatMo(int seatFlag, SeatMo seatMo, int rowIndex, int colIndex) {
        this.seatMo = seatMo;
        this.seatFlag = seatFlag;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }
    public FlagSeatMo(SeatMo seatMo) {
        this.seatMo = seatMo;
    }

    public boolean isLover() {
        return seatMo == null ? false : seatMo.isLover();
    }

    private FlagSeatMo loverFlagSeatMo;

    /**
     * Copies this seat's current status onto the partner at once, so the argument must be
     * non-null.
     */
    public void setLoverFlagSeatMo(FlagSeatMo loverFlagSeatMo) {
        this.loverFlagSeatMo = loverFlagSeatMo;
        this.loverFlagSeatMo.status = status;
    }

    public FlagSeatMo getLoverFlagSeatMo() {
        return loverFlagSeatMo;
    }

    public int getSeatMoNum() {
        return isLover() ? 2 : 1;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The partner follows the new status only when this seat is a lover seat.
     */
    public void setStatus(int status) {
        this.status = status;

        if (isLover() && loverFlagSeatMo != null) {
            loverFlagSeatMo.status = status;
        }
    }

    @Override
    public int compareTo(FlagSeatMo another) {

        if (rowIndex >= another.rowIndex) {
            if (rowIndex != another.rowIndex || colIndex >= another.colIndex) {
                return rowIndex == another.rowIndex && colIndex == another.colIndex ? 0 : 1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}

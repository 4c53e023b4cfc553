/*
 * Read view of one ticket order for display and payment info. Most getters read the wrapped
 * TicketOrderMo, but the ticket count has two separate sources.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.TicketOrderMo;

import java.io.Serializable;

public class TicketOrderInfoVo implements Serializable {
    private TicketOrderMo ticketOrderMo;
    /**
     * Count set through setTicketCount, separate from the model's ticketCount; it is 0 until set.
     */
    private int ticketCount;

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public TicketOrderInfoVo(TicketOrderMo ticketOrderMo){
        this.ticketOrderMo = ticketOrderMo;
    }

    public String getFilmName() {
        return ticketOrderMo.filmName;
    }

    /**
     * Returns the model's count; getTicketCountForPayInfo returns the set value instead, so the
     * two can differ.
     */
    public Integer getTicketCount() {
        return ticketOrderMo.ticketCount;
    }

    public Integer getTicketCountForPayInfo() {
        return ticketCount;
    }

    public String getSeatName() {
        return ticketOrderMo.seatNames;
    }

    public long getShowTime() {
        // Reads the model's showDate field under the showTime name.
        return ticketOrderMo.showDate;
    }

    public String getCinemaName() {
        return ticketOrderMo.cinemaName;
    }

    public String getHallName() {
        return ticketOrderMo.hallName;
    }

    public String getFilmLang() {
        return ticketOrderMo.filmLanguage;
    }

    public String getFilmVision() {
        return ticketOrderMo.filmVersion;
    }

    public String getTicketPrivilegePrice() {
        return ticketOrderMo.ticketPrivilegePrice;
    }

    public String getActivityTag() {
        return ticketOrderMo.activityTag;
    }

    public String getPrivilegeTag() {
        return ticketOrderMo.privilegeTag;
    }
}

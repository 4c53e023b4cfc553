/*
 * lockOrderId, together with its cinemaLinkId, picks the lock to release. Login is required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Releases the seats of a lock.
 */
public class UnLockSeatsRequest extends BaseRequest {
    public String cinemaLinkId;
    public String lockOrderId;
    public String API_NAME = "ykse.seat.unlockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}

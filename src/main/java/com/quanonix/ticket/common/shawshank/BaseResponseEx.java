package com.quanonix.ticket.common.shawshank;

/**
 * The data part of a gateway answer: the business code, its message and the value.
 *
 * @param <V> the value's type
 */
public class BaseResponseEx<V> {
    /**
     * Business result code; bizAlertMsg is the message that goes with it.
     */
    public String bizCode;
    public String bizAlertMsg;
    public V bizValue;
}

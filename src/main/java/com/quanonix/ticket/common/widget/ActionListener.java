/*
 * Callback run when the countdown in CountDownManager finishes.
 */
package com.quanonix.ticket.common.widget;

/**
 * 用于响应倒计时结束
 */
public interface ActionListener
{
    void onFinished();
}

/*
 * Shows the find-password layout and adds no behaviour of its own.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * 找回密码
 */
public class FindPasswordActivity extends TicketBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
    }
}

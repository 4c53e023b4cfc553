/*
 * Implements LogoutStateListener with both callbacks left empty, so neither a successful nor a
 * failed logout triggers any further action through this listener.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.login.listener.LogoutStateListener;

class ModifyPasswordLoginListener implements LogoutStateListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordLoginListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.common.login.listener.LogoutStateListener
    public void onLogoutSuccess() {
    }

    @Override // com.quanonix.ticket.common.login.listener.LogoutStateListener
    public void onLogoutFailed() {
    }
}

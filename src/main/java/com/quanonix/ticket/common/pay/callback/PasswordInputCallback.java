/*
 * Receives the password dialog's outcomes: the confirmed password, a cancel, or each
 * remember-password toggle.
 */
package com.quanonix.ticket.common.pay.callback;

public interface PasswordInputCallback {
    void intputPass(String password);

    void cancel();

    void rememberPass(boolean memberPass);
}

package com.quanonix.ticket.common.util;

/**
 * Gives the user a short while to press back again to exit; after it, the count of presses
 * starts over.
 */
class ExitTipThread extends Thread {
    private static final long EXIT_WINDOW_MILLIS = 2000;
    private final AppUtil util;

    ExitTipThread(AppUtil util) {
        this.util = util;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(EXIT_WINDOW_MILLIS);
        } catch (InterruptedException e) {
            // When interrupted, it leaves the count of presses as it is.
            return;
        }
        // Two seconds after start, the count of presses goes back to 0.
        util.exitAttempts = 0;
    }
}

package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colours the status bar to match the screen's title bar.
 */
public class ToolBarUtil {

    public static void setColor(Activity activity, int color) {
        // Status bar colouring exists from Lollipop, and older versions keep their bar. The flag
        // is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}

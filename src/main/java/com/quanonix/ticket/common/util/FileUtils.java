package com.quanonix.ticket.common.util;

import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.io.File;

/**
 * Files the app writes images to.
 */
public class FileUtils {
    /**
     * Where a cropped square picture is written, in a folder that the crop app can write to.
     */
    public static File getCropOutputFile() {
        return new File(TicketBaseApplication.getInstance().getExternalCacheDir(), "crop.png");
    }

    /**
     * Where an edited picture is written.
     */
    public static File getTempOutputFile() {
        return new File(TicketBaseApplication.getInstance().getExternalCacheDir(), "temp.jpg");
    }
}

/*
 * Checks under Robolectric that asking the image compressor for a bitmap bounded by 500 by 500
 * shrinks a 2000 by 2000 PNG written to a temporary file.
 */
package com.quanonix.ticket.common.image;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture larger than the bounds is decoded smaller. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {

    @Test
    public void aLargeSquarePictureIsSampledDown() throws Exception {
        File file = File.createTempFile("square", ".png");
        // The image is four times each bound, so it has to be decoded smaller.
        ImageIO.write(new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "png", file);
        Bitmap bitmap = ImageCompressor.getInstance().getBitmap(file.getPath(), 500, 500);
        assertTrue(bitmap.getWidth() <= 500);
    }
}

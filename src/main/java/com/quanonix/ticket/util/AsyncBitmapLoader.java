/*
 * Shows a bitmap for a URL in an ImageView, trying three sources in turn: a shared in-memory map
 * of soft references, the SD card through FileUtil, and then a network fetch on a new thread. The
 * worker thread stores the fetched bitmap in the map and passes it to a Handler, which sets it on
 * the view and writes it to the SD card. Every read and write of the shared map is wrapped in a
 * synchronized block on the map itself.
 */
package com.quanonix.ticket.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsyncBitmapLoader {

    private final static Logger LOGGER = LoggerFactory.getLogger("AsyncBitmapLoader");

    /**
     * Keys are image URLs. Values are soft references, so the collector may drop bitmaps when
     * memory is low; reference.get() then returns null and the lookup falls through to the SD
     * card.
     */
    public final static HashMap<String, SoftReference<Bitmap>> ImageCacheBitmap = new HashMap<String, SoftReference<Bitmap>>();
    
    public void loadBitmap(final ImageView imageView, final String imageURL) {
    	SoftReference<Bitmap> reference = null;
        Bitmap cacheBp = null;
        // 先获取缓存中的Bitmap
        synchronized (ImageCacheBitmap) {
            reference = ImageCacheBitmap.get(imageURL);
        }
        // A hit needs both an entry and a referent that has not been reclaimed; cacheBp is
        // assigned inside the condition.
        if (reference != null && (cacheBp = reference.get()) != null) {
            LOGGER.debug("Cache found image, imageURL[{}]", imageURL);
            imageView.setImageBitmap(cacheBp);
            return;
        } else {
            //如果缓存中没有bitmap，则先从SD卡读取，再通过线程从网络中获取。
        	
        	Bitmap sdBp = FileUtil.getImageFromSDCard(imageURL);
        	if(sdBp != null){
        		LOGGER.debug("sdcard found image, imageURL[{}]", imageURL);
        		synchronized (ImageCacheBitmap) {
        			ImageCacheBitmap.put(imageURL, new SoftReference<Bitmap>(sdBp));
        		}
        		imageView.setImageBitmap(sdBp);
        		return;
        	}
        	
        	// The Handler is created on the calling thread, which is normally the UI thread.
        	// handleMessage therefore runs there and can touch the view, which the worker thread
        	// cannot.
        	final Handler handler = new Handler() {
                
                public void handleMessage(Message msg) {
                    imageView.setImageBitmap((Bitmap) msg.obj);
                    FileUtil.saveImageToSDCard((Bitmap) msg.obj, imageURL);
                }
            };
            
            LOGGER.debug("get image from net, imageURL[{}]", imageURL);
            new Thread() {
                
                public void run() {
                	try {
						// On ClientProtocolException or IOException nothing is cached or posted,
						// so the view keeps whatever it already showed.
						Bitmap bitmap = HttpUtil.loadBitmapFromUrlNew(imageURL);
						synchronized (ImageCacheBitmap) {
							ImageCacheBitmap.put(imageURL, new SoftReference<Bitmap>(bitmap));
						}
						Message msg = handler.obtainMessage(0, bitmap);
						handler.sendMessage(msg);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
                }
            }.start();
        }
    }
}

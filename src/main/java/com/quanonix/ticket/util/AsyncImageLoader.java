/*
 * Loads images either into ImageViews or on behalf of a Handler. It uses the same order of
 * sources: a static map of soft Drawable references, then the SD card, then a network download in
 * an AsyncTaskEx subclass. It also chooses which picture link to use: getImageUrl looks for the
 * exact ImageType and otherwise falls back to types whose width-to-height ratio, parsed from the
 * enum name, lies within 0.5. Downloaded drawables are cached and saved to the SD card in
 * onPostExecute, which runs on the UI thread.
 */
package com.quanonix.ticket.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quanonix.ticket.ImageType;
import com.quanonix.ticket.model.PictureLink;

import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AsyncImageLoader {

    private final static Logger LOGGER = LoggerFactory.getLogger("AsyncImageLoader");

    /**
     * Keyed by the URL string exactly as it is passed to loadImageByURL. For loadImageByLinks that
     * is the form with spaces encoded as %20.
     */
    public final static Map<String, SoftReference<Drawable>> IMAGE_CACHE = new HashMap<String, SoftReference<Drawable>>();
    
    /**
     * Value of Message.what sent to the handler when a download for loadImageToTextViewByURL
     * finishes.
     */
    public final static int LOAD_TEXTURL_TO_TEXTVIEW = 1055;

    public static final void loadImageByLinks(Activity activity, List<PictureLink> links, ImageView iv, ImageType type, int defRes) {
        // The default resource is set as the background first, so something shows while the image
        // loads or if it never arrives.
        iv.setBackgroundResource(defRes);
        String imageUrl = getImageUrl(links, type);
        if (imageUrl == null || "".equals(imageUrl)) {
            iv.setImageResource(defRes);
            LOGGER.debug("Could not find film image URL.");
        } else {
            try {
                // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg". A URISyntaxException
                // caused by any other illegal character leaves only the default image showing.
                URI uri = new URI(imageUrl.replace(" ", "%20"));
                loadImageByURL(activity, uri.toString(), iv, type);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static final void loadImageByURL(Activity activity, String imageUrl, ImageView imageView, ImageType type) {
        // A hit needs an entry whose soft referent has not been reclaimed.
        if (IMAGE_CACHE.containsKey(imageUrl) && IMAGE_CACHE.get(imageUrl).get() != null) {
            LOGGER.debug("Cache found image, imageURL[{}]", imageUrl);
            Drawable imageDrawable = IMAGE_CACHE.get(imageUrl).get();
            imageView.setImageDrawable(imageDrawable);
        } else {
        	Bitmap bm = FileUtil.getImageFromSDCard(imageUrl);
        	if(bm != null){
        		Drawable dra = new BitmapDrawable(bm);
        		LOGGER.debug("sdcard found image, imageURL[{}]", imageUrl);
        		imageView.setImageDrawable(dra);
        		IMAGE_CACHE.put(imageUrl, new SoftReference<Drawable>(dra));
        	}else{
        		LOGGER.debug("get image from net, imageURL[{}]", imageUrl);
            	// The task is built with loadBack true, so AsyncTaskEx installs no exception
            	// handlers and a failed download ends without any toast.
            	AsyncImageLoaderImpl imageLoader = new AsyncImageLoaderImpl(activity, imageUrl, imageView);
            	imageLoader.execute();
        	}
        }
    }
    
	public static Drawable loadImageToTextViewByURL(Activity activity,
			String imageUrl, Handler handler) {
		// Returns a drawable at once only on a memory or SD-card hit. On a network fetch it
		// returns null and the handler later receives LOAD_TEXTURL_TO_TEXTVIEW; by then
		// onPostExecute has cached the drawable, so a new call can find it in IMAGE_CACHE.
		Drawable dra = null;
		if (IMAGE_CACHE.containsKey(imageUrl)
				&& IMAGE_CACHE.get(imageUrl).get() != null) {
			LOGGER.debug("Cache found image, imageURL[{}]", imageUrl);
			dra = IMAGE_CACHE.get(imageUrl).get();
		} else {
			Bitmap bm = FileUtil.getImageFromSDCard(imageUrl);
			if (bm != null) {
				dra = new BitmapDrawable(bm);
				LOGGER.debug("sdcard found image, imageURL[{}]", imageUrl);
				IMAGE_CACHE.put(imageUrl, new SoftReference<Drawable>(dra));
			} else {
				LOGGER.debug("get image from net, imageURL[{}]", imageUrl);
				AsyncImageLoaderImpl imageLoader = new AsyncImageLoaderImpl(
						activity, imageUrl, handler);
				imageLoader.execute();
			}
		}
		return dra;
	}
	
    /**
     * Returns the address of the first link whose type string equals imageType.toString(), or null
     * if none matches; an empty list gives null.
     */
    public static String getImageUrlByType(List<PictureLink> links, ImageType imageType) {
        String imageUrl = null;
        for (int i = 0; i < links.size(); i++) {
            if (imageType.toString().equals(links.get(i).getType())) {
                imageUrl = links.get(i).getPictureAddress();
                break;
            }
        }
        return imageUrl;
    }
    
    /**
     * If no link has the requested type, each type from getApproximate is tried in enum order and
     * the first non-empty address wins. If every lookup fails, the result of the last one (null or
     * "") is returned. The requested type itself is in the list, since its ratio difference is 0.
     */
    public static String getImageUrl(List<PictureLink> links, ImageType imageType) {
        String imageUrl = getImageUrlByType(links, imageType);
        if (imageUrl == null || "".equals(imageUrl)) {
            List<ImageType> list = getApproximate(imageType);
            for (ImageType t : list) {
                imageUrl = getImageUrlByType(links, t);
                if (imageUrl != null && !"".equals(imageUrl)) {
                    break;
                }
            }
        }
        return imageUrl;
    }

    /**
     * Takes the part after the last underscore and splits it on "x", so a name ending in "_3x4"
     * gives 3/4 = 0.75. A name without that pattern gives 100, and non-numeric parts make
     * Float.parseFloat throw NumberFormatException.
     */
    public static final float getRate(ImageType type) {
        if (type == null) {
            throw new NullPointerException("ImageType can not be null!");
        }
        String[] result1 = type.toString().split("_");
        String[] result2 = result1[result1.length - 1].split("x");
        return (result2.length == 2) ? (Float.parseFloat(result2[0]) / Float.parseFloat(result2[1])) : 100;
    }
    
    /**
     * 根据类型，获取比例相似的所有不同类型。
     */
    public static final List<ImageType> getApproximate(ImageType type) {
        if (type == null) {
            throw new NullPointerException("ImageType can not be null!");
        }
        List<ImageType> list = new ArrayList<ImageType>();
        for (ImageType t : ImageType.values()) {
            // Ratios closer than 0.5 count as similar: 0.75 and 1.0 differ by 0.25 and match.
            // Types without a parsed ratio all get 100 and therefore match one another.
            float diff = Math.abs(getRate(type) - getRate(t));
            if(diff >= 0 && diff < 0.5){
                list.add(t);
            }
        }
        return list;
    }
    
    /**
     * One instance per download. Depending on the constructor, only imageView or only handler is
     * set.
     */
    private static final class AsyncImageLoaderImpl extends AsyncTaskEx<Void, Void, Drawable> {

        private Handler handler;
        
        private String imageURL;
        
        private ImageView imageView;
        
        private AsyncImageLoaderImpl(Activity context, String imageUrl, ImageView imageView) {
            super(context, true);
            this.imageURL = imageUrl;
            this.imageView = imageView;
        }
        
        private AsyncImageLoaderImpl(Activity context, String imageUrl, Handler handler) {
            super(context, true);
            this.imageURL = imageUrl;
            this.handler = handler;
        }

        @Override
        protected Drawable doInBackground(Void... params) throws Exception {
            // Any exception thrown here is caught by AsyncTaskEx's delegate, which cancels the
            // task, so onPostExecute is not called.
            return HttpUtil.loadDrawableFromUrlNew(imageURL);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A null result leaves the view unchanged and caches nothing. The message sent to the
            // handler carries only its what code, not the drawable.
            if (result != null) {
            	if(imageView != null){
            		imageView.setImageDrawable(result);
            	}else if(handler != null){
            		Message msg = new Message(); 
                	msg.what = LOAD_TEXTURL_TO_TEXTVIEW;
                	handler.sendMessage(msg);
            	}
                IMAGE_CACHE.put(imageURL, new SoftReference<Drawable>(result));
                FileUtil.saveImageToSDCard(result, imageURL);
            }
        }
    }
}

/*
 * Loads an image for a View from a URL, trying in turn a shared in-memory cache, a copy on the SD
 * card read through FileUtil, and finally an HTTP download run as an AsyncTaskEx. start returns
 * with a warning if any constructor argument is null, or if the URL is empty. The URL "default"
 * just shows the default drawable. The download task shows the default image first. On success it
 * shows the result, caches it in memory and writes it to the SD card. IMAGE_CACHE, LOADER_CACHE
 * and count are static, so every instance shares them.
 */
package com.quanonix.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.ExceptionHandler;
import com.quanonix.ticket.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步加载图片，封装好的类
 */
public class AsyncLoadImage {

	private static final Logger LOGGER = LoggerFactory.getLogger("AysncLoadImage");

	private Activity _activity = null;

	private String _url = null;

	private Drawable _default = null;

	private View _view = null;

	public static final String DEFAULT_IMAGE = "default";

	/**
	 * Keyed by URL. Soft references let the drawables be reclaimed under memory pressure, after
	 * which start falls through to the SD card or the network.
	 */
	public static final Map<String, SoftReference<Drawable>> IMAGE_CACHE = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * Keeps a second request for the same URL from starting another download while one is in
	 * flight. Entries are removed when the load finishes or fails.
	 */
	public static final Map<String, SoftReference<AsyncImageLoaderImpl>> LOADER_CACHE = new HashMap<String, SoftReference<AsyncImageLoaderImpl>>();

	/**
	 * Counts start calls across all instances; it is used only in the debug log.
	 */
	private static int count = 0;

	public AsyncLoadImage(Activity activity, String url, Drawable _default, View view) {
		this._activity = activity;
		this._url = url;
		this._default = _default;
		this._view = view;
	}

	/**
	 * 执行图片加载
	 */
	public void start() {
		// Counted before the checks, so calls that are rejected also count.
		count++;
		LOGGER.debug("response AsyncLoadImage: count {}", count);
		if (_activity == null) {
			LOGGER.warn("this context can\'t be a null");
			return;
		}
		if (_url == null || "".equals(_url)) {
			LOGGER.warn("this image url can\'t be a null or empty string");
			return;
		}
		if (_default == null) {
			LOGGER.warn("please setting a default image resouce");
			return;
		}
		if (_view == null) {
			LOGGER.warn("imageView is null");
			return;
		}

		if (_url.equals(DEFAULT_IMAGE)) {
			setImage(_view, _default);
		} else {
			// An entry can exist whose reference was cleared; then d is null and the lookup moves
			// on to the SD card.
			if (IMAGE_CACHE.containsKey(_url)) {
				Drawable d = IMAGE_CACHE.get(_url).get();
				if (d != null) {
					setImage(_view, d);
					LOGGER.debug("the image[{}] is found from CACHE! ", _url);
					return;
				}
			}
			Bitmap bm = FileUtil.getImageFromSDCard(_url);
			if (bm != null) {
				LOGGER.debug("the image[{}] is found from sdcard!",_url);
				Drawable d = new BitmapDrawable(bm);
				setImage(_view, d);
				// Cached so the next start for this URL skips the disk read.
				IMAGE_CACHE.put(_url, new SoftReference<Drawable>(d));
				return;
			} else {
				// A download starts only if none is recorded or the recorded loader was reclaimed.
				// A later call for the same URL during a download starts no task, and its view is
				// not changed by this call.
				if (!LOADER_CACHE.containsKey(_url) || LOADER_CACHE.get(_url).get() == null) {
					AsyncImageLoaderImpl loader = new AsyncImageLoaderImpl();
					loader.execute();
					LOADER_CACHE.put(_url, new SoftReference<AsyncLoadImage.AsyncImageLoaderImpl>(loader));
				}
			}
		}
	}

	/**
	 * ImageView gets the drawable as its content; any other view gets it as its background.
	 */
	private void setImage(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	private final class AsyncImageLoaderImpl extends AsyncTaskEx<Void, Void, Drawable> {
		private AsyncImageLoaderImpl() {
			super(_activity, true);
		}

		@Override
		protected Drawable doInBackground(Void... params) throws Exception {
			Drawable loadedImage = loadImageFromUrl(_url);
			return loadedImage;
		}

		protected Drawable loadImageFromUrl(String imageUrlString) throws IOException {
			return loadDrawableFromUrlNew(imageUrlString);
		}

		@Override
		protected void onSetExceptionHandlers() {
			// Registers an Exception handler whose handleInternal does nothing.
			super.addExceptionHandler(new ExceptionHandler<Exception>() {
				@Override
				protected void handleInternal(Context ctx, Exception e) {
				}
			});
		}

		@Override
		protected void onCancelled(Exception e) {
			// A failed load drops its entry so a later start loads the url again.
			LOADER_CACHE.remove(_url);
			super.onCancelled(e);
		}

		@Override
		protected void onPreExecute() {
			// The default stays visible while the download runs.
			setImage(_view, _default);
		};

		@Override
		protected void onPostExecute(Drawable result) {
			// Removed before the null check, so even a failed decode lets a later start try again.
			LOADER_CACHE.remove(_url);
			if (result != null) {
				setImage(_view, result);
				IMAGE_CACHE.put(_url, new SoftReference<Drawable>(result));
				// Saved to the SD card so a later start finds it there after the memory cache
				// entry is gone.
				FileUtil.saveImageToSDCard(result, _url);
			}
		}
	}

	// 该方法使用HttpComponent工具类加载数据
	public static final Drawable loadDrawableFromUrlNew(String url) throws ClientProtocolException, IOException {
		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = httpclient.execute(httpRequest);
		// The status code is only logged; the body is decoded whatever the status.
		LOGGER.debug("fromDigtal AsyncImageLoaderImpl'code :{}",response.getStatusLine().getStatusCode());

		HttpEntity entity = response.getEntity();
		// Wraps the entity so its content is read into memory before decoding.
		BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
		InputStream content = b_entity.getContent();
		
		// createFromStream gives null when the data can't be decoded, and then onPostExecute
		// leaves the default image shown.
		return Drawable.createFromStream(content, "");
	}
	
	/**
	 * 直接从url返回Drawable
	 */
	public static final Drawable loadDrawableFromUrl(String drawableUrl) {
		// Reads the whole response into memory and then decodes it. A malformed URL or any I/O
		// failure prints the stack trace and returns null.
		URL url = null;
		ByteArrayOutputStream baos = null;
		try {
			url = new URL(drawableUrl);
			InputStream is = (InputStream) url.getContent();
			BufferedInputStream bis = new BufferedInputStream(is, 8192);
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int r = 0;
			// Copies up to 1024 bytes per pass until read returns -1 at end of stream.
			while (true) {
				r = bis.read(buf);
				if (r == -1) {
					break;
				}
				baos.write(buf, 0, r);
			}
			baos.close();
			bis.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Any failure above returns null, so baos is set here.
		byte[] data = baos.toByteArray();
		// decodeByteArray gives null for data it can't decode.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}
	
}

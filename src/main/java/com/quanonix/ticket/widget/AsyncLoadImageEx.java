/*
 * Shows an image on a View by looking it up in an in-memory cache of soft references, then on the
 * SD card through FileUtil, and only then fetching it over HTTP in a background AsyncTaskEx. The
 * two static maps are shared by every instance. IMAGE_CACHE holds loaded drawables by URL, and
 * LOADER_CACHE marks URLs whose web load has started, so repeated start calls for one URL launch
 * one download. The background task does not put the fetched image on the view; instead it caches
 * it, saves it to the SD card and sends NOTIFLYDATA with the URL to the handler, after which a
 * fresh start for that URL can find it in the cache.
 */
package com.quanonix.ticket.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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

/*
 * 图片加载：缓存、sdcard、网络
 */
public class AsyncLoadImageEx {

	private static final Logger LOGGER = LoggerFactory.getLogger("AysncLoadImage");
	/**
	 * Message.what value sent to the handler when a web load returns a drawable.
	 */
	public static final int NOTIFLYDATA = 4001;
	/**
	 * A URL equal to this string shows the default drawable without any lookup; the comparison is
	 * case-sensitive.
	 */
	public static final String DEFAULT_IMAGE = "default";
	/**
	 * Values are soft references that the garbage collector may clear, so a key can be present
	 * with no drawable behind it.
	 */
	public static final Map<String, SoftReference<Drawable>> IMAGE_CACHE = new HashMap<String, SoftReference<Drawable>>();
	// loaders already started, per url
	public static final Map<String, SoftReference<AsyncImageLoaderImpl>> LOADER_CACHE = new HashMap<String, SoftReference<AsyncImageLoaderImpl>>();
	/**
	 * Used only for debug logging, and incremented even when start returns early.
	 */
	private static int count = 0; // count the request number

	private String _url = null;
	private Activity _activity = null;
	private Drawable _default = null;
	private Handler _handler = null;
	private View _view = null;

	/**
	 * Arguments are only stored here; they are checked when start runs.
	 */
	public AsyncLoadImageEx(Activity activity, String url, Drawable defaultImage, View view, Handler handler) {
		_activity = activity;
		_url = url;
		_default = defaultImage;
		_view = view;
		_handler = handler;
	}

	public void start() {
		count++;
		LOGGER.debug("response AsyncLoadImage: count {}", count);

		// Each missing argument logs a warning and returns without touching the view.
		if (_activity == null) {
			LOGGER.warn("this context can't be a null");
			return;
		}
		if (_url == null || "".equals(_url)) {
			LOGGER.warn("this image url can't be a null or empty string");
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
			return;
		}

		/** step1 find from cache */
		if (IMAGE_CACHE.containsKey(_url)) {
			// A cleared soft reference gives null here and falls through to the SD card lookup
			// instead of returning.
			Drawable drawable = IMAGE_CACHE.get(_url).get();
			if (drawable != null) {
				setImage(_view, drawable);
				LOGGER.debug("the image[{}] is found from CACHE! ", _url);
				return;
			}
		}

		/** step2 find from sdcard */
		Bitmap img = FileUtil.getImageFromSDCard(_url);
		if (img != null) {
			LOGGER.debug("the image[{}] is found from sdcard!", _url);
			Drawable drawable = new BitmapDrawable(img);
			setImage(_view, drawable);
			// An SD card hit is put in memory, so the next start for this URL ends at step one.
			AsyncLoadImageEx.IMAGE_CACHE.put(_url, new SoftReference<Drawable>(drawable));
			return;
		}

		/** step3 find from web */
		if (!LOADER_CACHE.containsKey(_url)) { // 加入loader曾加此判断防止重复加载图片
			AsyncImageLoaderImpl loader = new AsyncImageLoaderImpl();
			loader.execute();
			// The entry is removed only in onCancelled, so after a successful download it stays
			// and later starts for this URL rely on the memory cache or the SD card.
			LOADER_CACHE.put(_url, new SoftReference<AsyncImageLoaderImpl>(loader));
		}
	}

	/**
	 * An ImageView gets the drawable as its image; any other view gets it as its background.
	 */
	private void setImage(View v, Drawable d) {
		if (v instanceof ImageView) {
			((ImageView) v).setImageDrawable(d);
		} else {
			v.setBackgroundDrawable(d);
		}
	}

	/**
	 * Fetches the URL with a new DefaultHttpClient and buffers the whole body in memory before
	 * decoding. The status code is only logged, so any response body is decoded, and
	 * Drawable.createFromStream returns null when it cannot decode; network errors propagate as
	 * exceptions.
	 */
	public static final Drawable loadDrawableFromUrlNew(String url) throws ClientProtocolException, IOException {
		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = httpclient.execute(httpRequest);
		LOGGER.debug("fromDigtal AsyncImageLoaderImpl'code :{}", response.getStatusLine().getStatusCode());
		HttpEntity entity = response.getEntity();
		BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
		return Drawable.createFromStream(bufferedHttpEntity.getContent(), "");
	}

	/**
	 * @param url
	 * @return
	 */
	public static final Drawable loadDrawableFromUrl(String url) {

		// Reads the URL content in 1 KB chunks into memory and decodes it as a bitmap, printing
		// and swallowing MalformedURLException and IOException; if a read fails after out is
		// created, the bytes read so far are still decoded.
		byte data[] = null;
		ByteArrayOutputStream out = null;
		BufferedInputStream bis = null;

		try {
			URL imageUrl = new URL(url);

			InputStream inputStream = (InputStream) imageUrl.getContent();

			bis = new BufferedInputStream(inputStream, 8 * 1024);

			out = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];

			int len = -1;

			while ((len = bis.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}

			out.close();
			bis.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the URL or a read fails before out is created, null is returned. If no data was read,
		// decoding yields a null bitmap.
		if (out == null) {
			return null;
		}
		data = out.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		BitmapDrawable dw = new BitmapDrawable(bitmap);
		return dw;
	}

	/**
	 * A non-static inner class, so it reads the outer instance's URL, view, default image and
	 * handler.
	 */
	private final class AsyncImageLoaderImpl extends AsyncTaskEx<Void, Void, Drawable> {

		private AsyncImageLoaderImpl() {
			super(_activity, true);
		}

		@Override
		protected Drawable doInBackground(Void... nothing) throws Exception {
			Drawable loadedImage = loadImageFromUrl(_url);
			return loadedImage;
		}

		protected Drawable loadImageFromUrl(String imageUrlString) throws IOException {
			return loadDrawableFromUrlNew(imageUrlString);
		}

		@Override
		protected void onSetExceptionHandlers() {
			super.addExceptionHandler(new ExceptionHandler<Exception>() {

				@Override
				protected void handleInternal(Context arg0, Exception arg1) {
					// loading failures are ignored
				}
			});
		}

		@Override
		protected void onCancelled(Exception e) {
			// loading failures drop the loader entry so the url can be loaded again
			LOADER_CACHE.remove(_url);
			super.onCancelled(e);
		}

		@Override
		protected void onPreExecute() {
			// The default image stays on the view while the download runs.
			setImage(_view, _default);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// The handler hears only of non-null results.
			if (result != null && _handler != null) {
				Message msg = new Message();
				msg.what = NOTIFLYDATA;
				msg.obj = _url;
				_handler.sendMessage(msg);
			}

			// This runs for a null result as well; the stored soft reference then returns null,
			// which start treats as a cache miss.
			IMAGE_CACHE.put(_url, new SoftReference<Drawable>(result));// add to cache
			FileUtil.saveImageToSDCard(result, _url); // add to sdcard
		}

	}
}

/*
 * Builds Picasso image loads from chained options that a Request holds and applies all at once in
 * into. ImageLoader is a shared singleton with no state of its own, and each builder call returns
 * a fresh Request, so options never carry over from one load to the next. When an option is set in
 * two forms, into uses one of them: a non-zero resource id wins over the path, an id placeholder
 * or error wins over a Drawable, and pixel sizes win over dimension ids.
 */
package com.quanonix.ticket.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The app's one way to load images, over Picasso. getPicasso/getLoader hand out Picasso itself;
 * builder/config/newRequest start a Request, whose settings may come in any order and go to
 * Picasso when into is called.
 */
public class ImageLoader {
    /**
     * Created eagerly; it holds no fields, so the Picasso instance is looked up again on each
     * call.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Picasso getPicasso() {
        // Picasso.with returns its one shared instance, which is built from the application
        // context on the first call, so every Request shares Picasso's cache and threads.
        return Picasso.with(TicketBaseApplication.getInstance());
    }

    /**
     * Same instance as getPicasso.
     */
    public Picasso getLoader() {
        return getPicasso();
    }

    public Request builder() {
        return new Request(getPicasso());
    }

    /**
     * Alias of builder; both give a new, empty Request.
     */
    public Request config() {
        return builder();
    }

    public Request newRequest() {
        return builder();
    }

    public static class Request {
        private final Picasso picasso;
        private String path;
        /**
         * Zero means unset for this field and every id and size field below, because into tests
         * each of them against 0.
         */
        private int resourceId;
        private int placeholderId;
        private Drawable placeholder;
        private int errorId;
        private Drawable error;
        private int width;
        private int height;
        /**
         * into takes the dimension branch when widthId is non-zero, and heightId is passed along
         * as it stands.
         */
        private int widthId;
        private int heightId;
        private boolean centerCrop;

        Request(Picasso picasso) {
            this.picasso = picasso;
        }

        /**
         * A null or empty path loads nothing; into then shows only the placeholder.
         */
        public Request load(String path) {
            this.path = path;
            return this;
        }

        public Request load(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Request placeholder(int resourceId) {
            placeholderId = resourceId;
            return this;
        }

        public Request placeholder(Drawable drawable) {
            placeholder = drawable;
            return this;
        }

        public Request error(int resourceId) {
            errorId = resourceId;
            return this;
        }

        public Request error(Drawable drawable) {
            error = drawable;
            return this;
        }

        public Request resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request size(int width, int height) {
            // Alias of resize, in pixels.
            return resize(width, height);
        }

        public Request resizeDimen(int widthId, int heightId) {
            this.widthId = widthId;
            this.heightId = heightId;
            return this;
        }

        public Request sizeRes(int widthId, int heightId) {
            // Alias of resizeDimen, with dimension resource ids.
            return resizeDimen(widthId, heightId);
        }

        /**
         * Takes effect with a size only, as Picasso can't crop to no size.
         */
        public Request centerCrop() {
            centerCrop = true;
            return this;
        }

        /**
         * Picasso keeps what it loads in its memory cache anyway.
         */
        public Request cache() {
            return this;
        }

        public void into(ImageView view) {
            // The ternary's type is String, so the String overload is called even when the path is
            // null. If both load(int) and load(String) were used, the resource id is loaded and
            // the path is ignored.
            RequestCreator creator = resourceId != 0 ? picasso.load(resourceId)
                    : picasso.load(path == null || path.length() == 0 ? null : path);
            if (placeholderId != 0) {
                creator.placeholder(placeholderId);
            } else if (placeholder != null) {
                creator.placeholder(placeholder);
            }
            if (errorId != 0) {
                creator.error(errorId);
            } else if (error != null) {
                creator.error(error);
            }
            // Stays true only when one of the two resize branches below runs.
            boolean sized = true;
            // Either side may be zero. For example, size(200, 0) still takes this branch and
            // passes 200 and 0 to Picasso. If pixels and dimension ids are both set, the pixels
            // win.
            if (width > 0 || height > 0) {
                creator.resize(width, height);
            } else if (widthId != 0) {
                creator.resizeDimen(widthId, heightId);
            } else {
                sized = false;
            }
            if (centerCrop && sized) {
                creator.centerCrop();
            }
            // Starts the load. Picasso shows the placeholder at once and the image or error
            // drawable later, on the main thread.
            creator.into(view);
        }
    }
}

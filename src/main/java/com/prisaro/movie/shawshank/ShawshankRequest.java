package com.prisaro.movie.shawshank;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;

/**
 * One gateway request: the request object, the class its answer is parsed into, and the
 * listener that hears the outcome.
 *
 * @param <T> the parsed answer
 */
public class ShawshankRequest<T> {
    /**
     * Typed Object, though the constructor takes an IMcopDataObject. ShawshankRequestWrapper reads
     * a public NEED_LOGIN field from it by reflection.
     */
    public Object request;
    public Class<T> clz;
    public int type;
    /**
     * Whether cancelling the owner's requests also cancels this one.
     */
    public boolean isAutoCancel;
    public ShawshankListener<T> listener;
    public ShawshankCacheProperty shawshankCacheProperty;
    public Interceptor shawshankInterceptor;
    public PostInterceptor shawshankPostInterceptor;
    public boolean isMovieApi;
    public boolean needHttps;
    public String method;
    public boolean isUseWua;
    public ShawshankRequestWrapper requestWrapper;

    public ShawshankRequest(IMcopDataObject request, Class<T> clz, boolean isAutoCancel, int type, ShawshankListener<T> listener) {
        this.request = request;
        this.clz = clz;
        this.isAutoCancel = isAutoCancel;
        this.type = type;
        this.listener = listener;
        // Fixed at construction from the debug callback: false when no callback is set. A later
        // change of the callback leaves built requests as they are.
        this.needHttps = ShawshankSDK.getDebugCallback() != null && ShawshankSDK.getDebugCallback().isUseHttps();
    }

    public void setShawshankCacheProperty(ShawshankCacheProperty shawshankCacheProperty) {
        this.shawshankCacheProperty = shawshankCacheProperty;
    }

    /**
     * Runs before the network call; false stops the request.
     */
    public interface Interceptor {
        boolean process();
    }

    /**
     * Sees each successfully parsed answer.
     */
    public interface PostInterceptor {
        void process(Object model);
    }
}

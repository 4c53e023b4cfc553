package com.prisaro.movie.shawshank;

/**
 * How a request uses the answer cache: under which key, for how long an answer stays fresh,
 * whether an expired answer is still shown, and whether the network is asked after a hit.
 */
public class ShawshankCacheProperty {
    public String cacheKey;
    /**
     * In milliseconds: ShawshankCacheWrapper compares it with the time since the answer was saved.
     */
    public long expireTime;
    /**
     * This is stored inverted, so the constructor's useCache true gives false here.
     */
    public boolean notUseCache;
    private boolean showExpiredCache;
    private boolean needRefresh;

    public ShawshankCacheProperty(String cacheKey, long expireTime, boolean showExpiredCache, boolean needRefresh, boolean useCache) {
        this.cacheKey = cacheKey;
        this.expireTime = expireTime;
        this.showExpiredCache = showExpiredCache;
        this.needRefresh = needRefresh;
        this.notUseCache = !useCache;
    }

    public boolean isShowExpiredCache() {
        return showExpiredCache;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}

/*
 * Stores successful gateway answers as small JSON entries under the request's cache key and reads
 * them back. saveCache writes the answer's data JSON together with the time it was saved. getCache
 * rebuilds a McopResponse from that data and marks it fresh or expired by comparing its age with
 * the request's expireTime. Each getInstance call makes a new wrapper, and the store is looked up
 * on every call, so with no preferences given ShawshankSDK.init must have set the context before
 * first use.
 */
package com.prisaro.movie.shawshank;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;

import org.json.JSONObject;

/**
 * Keeps successful answers by their request's cache key, in the given preferences or, when
 * none is given, in the SDK's own preferences file.
 */
public class ShawshankCacheWrapper {
    private static final String PREFS = "shawshank_cache";
    private static final int CODE_MISS = -1;
    private static final int CODE_FRESH = 32;
    private static final int CODE_EXPIRED = 48;
    private final SharedPreferences cache;

    private ShawshankCacheWrapper(SharedPreferences cache) {
        this.cache = cache;
    }

    public static ShawshankCacheWrapper getInstance(SharedPreferences cache) {
        return new ShawshankCacheWrapper(cache);
    }

    private SharedPreferences store() {
        return cache != null ? cache : ShawshankSDK.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Never null: a miss has resultCode -1, a hit 32 while fresh and 48 once expired.
     */
    public ShawshankResponse getCache(ShawshankRequest req) {
        ShawshankResponse response = new ShawshankResponse();
        response.resultCode = CODE_MISS;
        String entry = store().getString(req.shawshankCacheProperty.cacheKey, null);
        if (entry != null) {
            try {
                JSONObject json = new JSONObject(entry);
                response.response = new McopResponse(McopResponse.SUCCESS, "", json.getString("data"));
                // Age is counted from savedAt: with expireTime 60000, an entry saved 30 s ago is
                // fresh (30000 < 60000) and one saved 90 s ago is expired; an expireTime of zero
                // or less makes every hit expired.
                boolean fresh = System.currentTimeMillis() - json.getLong("savedAt") < req.shawshankCacheProperty.expireTime;
                response.resultCode = fresh ? CODE_FRESH : CODE_EXPIRED;
            } catch (Exception e) {
                // A corrupt entry keeps resultCode -1 and no response, so it reads as a miss.
                response.response = null;
            }
        }
        return response;
    }

    public void saveCache(ShawshankRequest req, ShawshankResponse resp) {
        // Only answers with a data object are written, and a write replaces any earlier entry
        // under the same key.
        if (resp.response == null || resp.response.getDataJsonObject() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("savedAt", System.currentTimeMillis());
            json.put("data", resp.response.getDataJsonObject().toString());
            store().edit().putString(req.shawshankCacheProperty.cacheKey, json.toString()).apply();
        } catch (Exception e) {
            // not cached
        }
    }
}

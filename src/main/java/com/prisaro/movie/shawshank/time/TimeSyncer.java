package com.prisaro.movie.shawshank.time;

import android.content.Context;

import com.prisaro.mcopsdk.xstate.XState;

/**
 * Brings ServerTime up to the offset of the server's clock that the gateway client took from the
 * last answer's time stamp. Runs before each request, so it only reads a stored value.
 */
public class TimeSyncer {
    public static void init(Context context) {
        // Each call overwrites the offset with XState's current value.
        ServerTime.offset = XState.getTimeOffset();
    }
}

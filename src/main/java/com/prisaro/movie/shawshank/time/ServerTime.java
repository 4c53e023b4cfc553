package com.prisaro.movie.shawshank.time;

/**
 * The server's clock: the local time corrected by the offset that TimeSyncer keeps.
 */
public class ServerTime {
    /**
     * Volatile, so a value set by TimeSyncer on another thread is seen. It is 0, meaning local
     * time, until the first sync.
     */
    static volatile long offset;

    public static long getCurrentServerTime() {
        return System.currentTimeMillis() + offset;
    }
}

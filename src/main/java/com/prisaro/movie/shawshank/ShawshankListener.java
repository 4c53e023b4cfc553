package com.prisaro.movie.shawshank;

/**
 * Hears the stages of a request, on the main thread.
 */
public interface ShawshankListener<T> {
    void onPreExecute();

    /**
     * hit tells whether a cached answer was found for the request.
     */
    void hitCache(boolean hit, ShawshankResponse<T> response);

    void onSuccess(ShawshankResponse<T> response);

    void onFail(ShawshankResponse<T> response);
}

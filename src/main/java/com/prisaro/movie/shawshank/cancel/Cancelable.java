package com.prisaro.movie.shawshank.cancel;

/**
 * Something running that its owner can stop.
 */
public interface Cancelable {
    void cancel();
}

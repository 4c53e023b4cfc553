package com.prisaro.movie.shawshank;

/**
 * A listener that ignores every stage; subclasses override what they need.
 */
public class ShawshankDefaultListener<T> implements ShawshankListener<T> {
    /**
     * All bodies are empty, so a request with this listener runs and its outcome is dropped.
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public void hitCache(boolean hit, ShawshankResponse<T> response) {
    }

    @Override
    public void onSuccess(ShawshankResponse<T> response) {
    }

    @Override
    public void onFail(ShawshankResponse<T> response) {
    }
}

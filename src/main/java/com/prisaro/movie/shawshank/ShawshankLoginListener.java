package com.prisaro.movie.shawshank;

/**
 * The outcome of a login the SDK asked for.
 */
public interface ShawshankLoginListener {
    void onLoginSuccess();

    void onLoginFail();

    /**
     * Cancel is told apart from fail, but ShawshankRequestWrapper fails the request on both.
     */
    void onLoginCancel();
}

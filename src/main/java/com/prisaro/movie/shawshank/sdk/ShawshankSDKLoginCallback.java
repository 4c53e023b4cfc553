package com.prisaro.movie.shawshank.sdk;

import com.prisaro.movie.shawshank.ShawshankLoginListener;

/**
 * How the SDK gets the user logged in when a request needs a session.
 */
public interface ShawshankSDKLoginCallback {
    /**
     * ShawshankRequestWrapper always passes true for synchron.
     */
    void login(boolean synchron, ShawshankLoginListener listener);

    boolean isSessionValid();
}

/*
 * Adds nothing to ShawshankAsyncTask; it only hands the wrapper to the base constructor.
 */
package com.prisaro.movie.shawshank;

/**
 * Runs a {@link ShawshankHttpRequest}.
 */
public class ShawshankHttpAsyncTask extends ShawshankAsyncTask {
    public ShawshankHttpAsyncTask(ShawshankRequestWrapper wrapper) {
        super(wrapper);
    }
}

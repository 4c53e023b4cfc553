/*
 * Subclasses ShawshankRequest with no new state or behaviour; its constructor passes all five
 * arguments to the base unchanged.
 */
package com.prisaro.movie.shawshank;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;

/**
 * A request sent through {@link Shawshank#asyncHttpRequest}.
 */
public class ShawshankHttpRequest<T> extends ShawshankRequest<T> {
    public ShawshankHttpRequest(IMcopDataObject request, Class<T> clz, boolean isAutoCancel, int type, ShawshankListener<T> listener) {
        super(request, clz, isAutoCancel, type, listener);
    }
}

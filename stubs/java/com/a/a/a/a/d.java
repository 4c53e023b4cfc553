package com.a.a.a.a;

import com.a.a.a.c;

/**
 * Stand-in for the obfuscated MVP library: a view that loads, shows content or an error
 * (an MvpLceView). {@code showError} is the plain name of {@code a(Throwable, boolean)}.
 */
public interface d<M> extends c {
    /** showLoading */
    void a_(boolean pullToRefresh);

    /** showContent */
    void k_();

    /** showError */
    void a(Throwable e, boolean pullToRefresh);

    /** setData */
    void a(M data);

    /** loadData */
    void b(boolean pullToRefresh);

    default void showError(Throwable e, boolean pullToRefresh) {
        a(e, pullToRefresh);
    }
}

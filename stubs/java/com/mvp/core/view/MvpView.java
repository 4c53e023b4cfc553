package com.mvp.core.view;

/**
 * Stand-in for the MVP library's view marker.
 */
public interface MvpView {
}

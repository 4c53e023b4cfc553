/*
 * Connects WebViewActivity to its layout: bind stores the back button, the title and the web view
 * in target, and routes back-button clicks to a listener built with this binder and target; unbind
 * clears the three fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * ViewBinder for class: WebViewActivity
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBack'");
        target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
        view.setOnClickListener(new WebViewBackClickListener(this, target));
        // Finding and casting are nested here instead of going through view, since these two views
        // need no listener.
        target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.btnHeaderLeft = null;
        target.tvHeaderName = null;
        target.webView = null;
    }
}

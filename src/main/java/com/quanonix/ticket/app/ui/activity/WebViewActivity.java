/*
 * Shows a web page with a back button. onCreate enables JavaScript, sets a custom client, and
 * loads the URL from the intent extra if there is one. The back button steps back through the page
 * history and only closes the screen when there is nothing left to go back to.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 网页页面: shows the page named by the extra "webviewLinkUrl" (a banner's link).
 */
public class WebViewActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewCustomClient(this));
        String url = getIntent().getStringExtra("webviewLinkUrl");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
    }
}

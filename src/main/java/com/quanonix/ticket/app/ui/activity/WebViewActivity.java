package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Shows the web page a banner links to ("webviewLinkUrl"); links open in the same view.
 */
public class WebViewActivity extends TicketBaseActivity {
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewCustomClient(this));
        webView.loadUrl(getIntent().getStringExtra("webviewLinkUrl"));
    }

    public void onClickBack() {
        finish();
    }
}

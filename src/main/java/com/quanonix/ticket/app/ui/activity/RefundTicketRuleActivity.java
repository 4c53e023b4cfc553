/*
 * Displays refund rules as plain text, which the caller passes under the extra key "content",
 * beneath a fixed header title. The left header button closes the screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class RefundTicketRuleActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.tv_content)
    TextView tvContent;


    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_ticket);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, content stays null, and initViews leaves the text view as the layout
        // defines it.
        if (bundle != null) {
            content = bundle.getString("content");
        }

        initViews();
    }


    private void initViews() {
        tvHeaderName.setText(getResources().getString(R.string.refund_rule));
        if (!AppUtil.getInstance().isEmpty2(content)) {
            tvContent.setText(content);
        }
    }



    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        // Uses the inherited back handling, which is the same path as the hardware back key
        // because this class does not override onBackPressed.
        super.onBackPressed();
    }




}

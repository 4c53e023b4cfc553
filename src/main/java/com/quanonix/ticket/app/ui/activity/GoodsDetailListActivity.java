/*
 * Shows a list of goods passed in by the launching intent. onCreate inflates the layout, binds the
 * views, sets up the toolbar and header title, then reads the goodsList extra. A
 * GoodsDetailListAdapter is attached only when that list holds items. The back button delegates to
 * onBackPressed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter.GoodsDetailListAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class GoodsDetailListActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderBack;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listview_options)
    ListView listviewOptions;

    private GoodsDetailListAdapter adapter;
    /**
     * Filled from the intent extras in onCreate. It stays null when the activity starts without
     * extras; then no adapter is set and the list view shows nothing.
     */
    private List<GoodVo> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because the toolbar field is null until binding is done.
        initToolbar(toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            goodsList = (List<GoodVo>) (List) bundle.getStringArrayList("goodsList");
        }
        initHeader();
        if(!AppUtil.getInstance().isEmpty2(goodsList)){
            initAdapter();
        }

    }

    private void initHeader() {
        tvHeaderName.setText(getResources().getString(R.string.good_list));
    }

    /**
     * Public, and repeats the emptiness check. Calling it with a null or empty list leaves any
     * existing adapter untouched.
     */
    public void initAdapter(){
        if(!AppUtil.getInstance().isEmpty2(goodsList)){
            adapter = new GoodsDetailListAdapter(this,goodsList);
            listviewOptions.setAdapter(adapter);
        }
    }
    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        onBackPressed();
    }
}

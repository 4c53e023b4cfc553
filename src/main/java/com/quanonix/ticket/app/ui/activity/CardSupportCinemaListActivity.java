/*
 * Shows the cinemas that accept the card as a two-line list of name and address. onCreate binds
 * the views, sets the title, then creates a SupportCinemasPresenter, attaches this view and hands
 * it the launching intent. The presenter is expected to call showCinemas, which turns each
 * CinemaVo into a row map for a SimpleAdapter. The loading, error, content and data callbacks of
 * the view contract are left empty.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.CinemaListContract.CinemaListPresenter;
import com.quanonix.ticket.app.presenter.contract.CinemaListContract.CinemaListView;
import com.quanonix.ticket.app.presenter.card.impl.SupportCinemasPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSupportCinemaListActivity extends TicketBaseActivity
        implements CinemaListView {

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Bind(R.id.lv_cinemas)
    ListView lvCinemas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_support_cinema_list);
        ButterKnife.bind(this);
        tvHeaderName.setText("全国支持影院");
        CinemaListPresenter cinemaListPresenter = new SupportCinemasPresenter();
        // The view is attached before handleIntent so any result the presenter produces can be
        // delivered to this activity.
        cinemaListPresenter.attachView(this);
        cinemaListPresenter.handleIntent(getIntent());
    }

    @OnClick(R.id.btn_header_left)
    void back(){
        finish();
    }

    @Override
    public void showCinemas(List<CinemaVo> cinemaVoList) {
        // Each row's "name" and "addr" values fill tv_title and tv_content of the two-line item
        // layout, in that order.
        lvCinemas.setAdapter(new SimpleAdapter(this,buildCinemaRows(cinemaVoList),
                R.layout.general_simple_2line_item,new String[]{"name","addr"},
                new int[]{R.id.tv_title,R.id.tv_content}));
    }

    /**
     * Builds one map per cinema in list order, so two cinemas give two rows; the list must not be
     * null since its size is read first.
     */
    List<Map<String,String>> buildCinemaRows(List<CinemaVo> cinemaVoList){
        List<Map<String,String>> rows = new ArrayList<>(cinemaVoList.size());
        for (CinemaVo item : cinemaVoList){
            Map<String,String> row = new HashMap<>();
            row.put("name",item.getName());
            row.put("addr", item.getAddress());
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void setData(Object result) {

    }

    @Override
    public void showLoading(boolean fromNet) {

    }

    @Override
    public void showError(Throwable error, boolean fromNet) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void loadData(boolean fromNet) {

    }
}

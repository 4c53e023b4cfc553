/*
 * Shows a list, lets the user pick one entry, and returns the choice to the caller, leaving the
 * logic to a presenter. The activity implements the presenter's view interface: initTitle and
 * initAdapter fill the screen, and back closes it with a result. Row clicks are passed to the
 * presenter as positions, and the presenter's state travels through the saved-instance bundle.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.SelectItemPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ASelectItemVInterface;
import com.quanonix.ticket.app.ui.adapter.SelectItemAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.util.ArrayList;

/**
 * Picks one entry of a list (the cinemas of a city or the card grades of a cinema) for the member
 * card screens. In: "selectItemList", "selectItem" and "flag"; out: the chosen index as
 * "selectItem".
 */
public class SelectItemActivity extends TicketBaseActivity implements ASelectItemVInterface {

    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;
    @Bind(R.id.asi_item_list)
    ListView itemList;

    SelectItemPresenter presenter;
    private SelectItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);
        ButterKnife.bind(this);
        // The field is typed as the base presenter class but holds the card implementation, which
        // supplies the behaviour used here.
        presenter = new com.quanonix.ticket.app.presenter.card.impl.SelectItemPresenter();
        presenter.attach(this, savedInstanceState, getIntent());
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack() {
        finish();
    }

    @OnItemClick(R.id.asi_item_list)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemSelected(position);
    }

    @Override
    public void back(Intent intent) {
        // Whatever intent is passed to back becomes the result data, sent with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initTitle(String flag) {
        // equals is called on the constant, so a null flag does not throw; null, like any value
        // other than GRADE_TYPE_FLAG, gives the cinema title.
        ihbTvName.setText(SelectItemPresenter.GRADE_TYPE_FLAG.equals(flag)
                ? R.string.select_card_grade : R.string.select_cinema);
    }

    @Override
    public void initAdapter(ArrayList<String> items, int selectedPosition) {
        // The first call creates the adapter and attaches it; later calls swap the items and
        // selection inside the same adapter and refresh the list, so the ListView keeps a single
        // adapter.
        if (adapter == null) {
            adapter = new SelectItemAdapter(this, items, selectedPosition);
            itemList.setAdapter(adapter);
        } else {
            adapter.updateItems(items, selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState first, and the bundle it returns goes to super, so
        // its state is saved along with the activity's own.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so it lets go of this view before
        // teardown.
        presenter.detachView(false);
        super.onDestroy();
    }
}

/*
 * Edits three stored debug values and a check-box flag through DebugHelperBridge. onResume fills
 * the fields from the bridge and, on the first resume, lists the keys of its preset map. Tapping a
 * key copies that preset's three strings into the fields, and the ensure button writes the fields
 * back. Check-box changes are saved immediately, independent of the ensure button.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.DebugHelperBridge;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter.SelectItemAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ModifyURLActivity extends TicketBaseActivity {

    @Bind(R.id.amu_url)
    EditText amuUrl;

    @Bind(R.id.amu_c)
    EditText amuC;

    @Bind(R.id.amu_s)
    EditText amuS;

    @Bind(R.id.amu_check)
    CheckBox box;

    @Bind(R.id.amu_list)
    ListView listView;


    private SelectItemAdapter adapter;

    /**
     * Stays null until the first onResume; onListItemClick checks for that before using it.
     */
    private HashMap<String, String[]> urlPresets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_url);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.amu_ensure)
    public void onClickEnsure() {
        // Saves all three fields exactly as typed, untrimmed and even when empty, then always
        // shows the toast.
        DebugHelperBridge
                .getInstance()
                .saveDebugInfo((TicketApplication) TicketApplication.getInstance(),
                        amuUrl.getText().toString(),
                        amuC.getText().toString(),
                        amuS.getText().toString());
        AppUtil.getInstance().showToast(this, "success");
    }

    @OnCheckedChanged(R.id.amu_check)
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        // Also runs on programmatic changes, so the setChecked in onResume writes the state back
        // whenever it flips the box.
        DebugHelperBridge.getInstance().saveCheckState((TicketApplication) TicketApplication.getInstance(), Boolean.valueOf(isChecked));
    }

    @OnItemClick(R.id.amu_list)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] urls = null;
        // The size check only rejects positions at or past the map's entry count, and the
        // adapter's item at that position is used as the key. With three presets, position 3
        // leaves urls null and the fields unchanged.
        if (urlPresets != null && urlPresets.size() > position)
            urls = urlPresets.get(parent.getItemAtPosition(position));
        if (!AppUtil.getInstance().isEmpty2(urls)) {
            // Indices 0 to 2 are read without a length check, so every preset array must have at
            // least three entries.
            amuUrl.setText(urls[0]);
            amuC.setText(urls[1]);
            amuS.setText(urls[2]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String temp = DebugHelperBridge.getInstance().getUserName((TicketApplication) TicketApplication.getInstance());
        // Each field is overwritten only when its stored value is non-empty; a field with no
        // stored value keeps whatever it already shows.
        if (!AppUtil.getInstance().isEmpty2(temp))
            amuUrl.setText(temp);
        temp = DebugHelperBridge.getInstance().getCityCode((TicketApplication) TicketApplication.getInstance());
        if (!AppUtil.getInstance().isEmpty2(temp))
            amuC.setText(temp);
        temp = DebugHelperBridge.getInstance().getSessionId((TicketApplication) TicketApplication.getInstance());
        if (!AppUtil.getInstance().isEmpty2(temp))
            amuS.setText(temp);

        box.setChecked(DebugHelperBridge.getInstance().isCurrentUser((TicketApplication) TicketApplication.getInstance()));

        // The adapter is built once, so the preset map is read only on the first resume, and its
        // keys appear in HashMap iteration order, not sorted.
        if (adapter == null) {
            urlPresets = DebugHelperBridge.getInstance().getDebugMap();
            Set<String> keySet = urlPresets.keySet();
            ArrayList<String> keyList=new ArrayList<String>(keySet);
            adapter = new SelectItemAdapter(ModifyURLActivity.this, keyList,
                    -1);
            listView.setAdapter(adapter);
        }
    }
}

/*
 * Shows the entries of the register_region string array as a list with the previously saved entry
 * marked, and returns the entry the user taps. onCreate binds views, sets the title and reads the
 * saved region and its index from preferences before building the adapter from them, so
 * loadSavedRegion must run before initOptionList. A tap stores the entry under
 * registerCountryZone, which the next visit reads back, and finishes with it in the
 * ChooseCountryZone result extra.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.adapter.SelectOptionAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.Arrays;
import java.util.List;

public class SelectCountryZoneActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderBack;

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listview_options)
    // 地区选择列表
            ListView listviewOptions;

    private SelectOptionAdapter optionAdapter;

    private List<String> regionOptions;
    private String savedRegion;
    /**
     * -1 means nothing is marked, either because no region was saved or because the saved one is
     * not in the array. For example, saved "B" with options [A, B, C] gives 1.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        ButterKnife.bind(this);
        initToolbar(toolbar);

        initTitle();
        loadSavedRegion();
        initOptionList();

    }

    @OnItemClick(R.id.listview_options)
    public void onOptionItemSelected(AdapterView<?> parent,
                                     final View view, int position, long id) {
        // Shows the row's check mark before the screen closes; the row layout must contain
        // ln_icon.
        view.findViewById(R.id.ln_icon).setVisibility(View.VISIBLE);
        String nation = regionOptions.get(position);
        // 向上个页面传递选中的地区数据
        Intent intent = new Intent();
        intent.putExtra("ChooseCountryZone", nation);
        // Saved so loadSavedRegion can mark this entry on the next launch.
        PreferenceHelper.getInstance(this).putString("registerCountryZone", regionOptions.get(position));
        setResult(RESULT_OK, intent);
        finish();

    }

    private void initTitle() {
        tvHeaderName.setText(getResources().getString(R.string.select_region));
    }

    private void loadSavedRegion() {
        savedRegion = PreferenceHelper.getInstance(this).getString("registerCountryZone");
        //获取列表内容
        String[] optionsArray = getResources().getStringArray(
                    R.array.register_region);
        //找到已保存的选项位置
        if (AppUtil.getInstance().isEmpty(optionsArray)) {
            return;
        }
        regionOptions = Arrays.asList(optionsArray);
        // Without a saved region, selectedIndex stays -1.
        if (AppUtil.getInstance().isEmpty(savedRegion)) {
            return;
        }
        for (int i = 0; i < regionOptions.size(); i++) {
            // Exact, case-sensitive comparison; the first equal entry wins.
            if (savedRegion.equals(regionOptions.get(i))) {
                selectedIndex = i;
                break;
            }
        }
    }

    public void initOptionList() {
        if (AppUtil.getInstance().isEmpty(regionOptions)) {
            return;
        }

        optionAdapter = new SelectOptionAdapter(this, regionOptions, selectedIndex);
        listviewOptions.setAdapter(optionAdapter);
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        // Uses the same handling as the system back action, and no result extra is set on this
        // path.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lets the user type or pick a phone number and hands it back to the calling activity as the
 * "phone" extra with RESULT_OK. Earlier numbers are kept in preferences under "phoneList" as one
 * joined string. loadHistory reads them into phoneHistory and shows them in the list, and
 * onEnsureClick appends a new number before saving the whole list back.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ModifyPhoneActivity extends TicketBaseActivity {

    @Bind(R.id.tx_cancel)
    TextView txCancel;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_phone_num)
    EditText editPhoneNum;
    @Bind(R.id.listview_history)
    ListView listViewHistory;
    @Bind(R.id.tx_finish)
    TextView txFinish;

    /**
     * The history adapter is built over this very list, so list positions index it directly;
     * loadHistory replaces it during onCreate.
     */
    private ArrayList<String> phoneHistory = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        initToolbar(toolbar);
        loadHistory();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    private void loadHistory(){
        phoneHistory = readHistory("phoneList");
        // When the history is empty, the list is made INVISIBLE, which keeps its space in the
        // layout, and no adapter is set.
        if(AppUtil.getInstance().isEmpty2(phoneHistory)){
            listViewHistory.setVisibility(View.INVISIBLE);
        }else{
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, phoneHistory);
            listViewHistory.setAdapter(adapter);
        }
    }

    @OnClick(R.id.tx_finish)
    public void onEnsureClick(){
        //点击确定之后，保存手机号，返回原页面
        String editPhone = editPhoneNum.getText().toString().trim();
        if(AppUtil.getInstance().isEmpty2(editPhone)){
            Toast.makeText(this,getString(R.string.phone_not_null),Toast.LENGTH_SHORT).show();
        }else {
            // Duplicates are skipped: with history [A], entering B saves [A, B], while entering A
            // again saves nothing but still returns A.
            if (!phoneHistory.contains(editPhone)) {
                phoneHistory.add(editPhone);
                saveHistory("phoneList", phoneHistory);
            }
            Intent intent = new Intent();
            intent.putExtra("phone", editPhone);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @OnClick(R.id.tx_clean)
    public void onCleanClick(){
        editPhoneNum.setText("");
    }

    @OnItemClick(R.id.listview_history)
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Works because the adapter was built over phoneHistory itself, so row p shows
        // phoneHistory.get(p).
        String phoneNum = phoneHistory.get(position);
        editPhoneNum.setText(phoneNum);
    }

    public void saveHistory(String field,ArrayList<String> listTst){
        String[]myStringList=listTst.toArray(new String[listTst.size()]);
        // readHistory splits on the same separator literal, so the two must stay identical or
        // saved entries will not come back apart.
        PreferenceHelper.getInstance(this).putString(field, TextUtils.join("\u201a\u2017\u201a", myStringList));
    }

    public ArrayList<String> readHistory(String field){
        return new ArrayList<String>(Arrays.asList(TextUtils.split(PreferenceHelper.getInstance(this).getString(field),"\u201a\u2017\u201a")));
    }

    @OnClick(R.id.tx_cancel)
    public void onHeaderBackClick(){
        // No result is set on this path, unlike onEnsureClick, so the caller does not receive
        // RESULT_OK or the phone extra.
        this.onBackPressed();
    }
}

/*
 * Lets the user edit a nickname. onCreate binds the views, looks up the account service and reads
 * an optional AccountVo from the intent extras, and initViews then prefills the field from it.
 * Tapping confirm runs validateUserName; if it passes, an update request tagged with this
 * activity's hashCode is sent with the callback built in initCallback. returnUserName hands the
 * trimmed name back as the activity result and closes the screen. onDestroy cancels pending
 * requests filed under the same hashCode tag.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ModifyUserNameActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    TextView btnHeaderRight;
    @Bind(R.id.edit_user_name)
    EditText editUserName;

    /**
     * Created once in onCreate and passed with every update request.
     */
    private ResultCallback<BaseMo> callback;

    private UserOrderService userService;

    private String nickName = "";

    private String userName;

    private AccountVo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_username);
        // Binding must happen right after setContentView and before initViews touches
        // tvHeaderName, btnHeaderRight and editUserName.
        ButterKnife.bind(this);
        userService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(),
                AccountOrderRemoteImpl.class.getName());
        Bundle bundle = getIntent().getExtras();
        // Without extras, account stays null and initViews leaves the field empty.
        if (bundle!=null){
            account = (AccountVo) bundle.getSerializable("accountVo");
        }
        initCallback();
        initViews();
    }

    // 初始化 ResultCallback.
    private void initCallback() {
        callback = new ModifyUserNameCallback(this);
    }


    @OnClick(R.id.btn_header_right)
    public void onClickOkBtn(){
        submitUserName();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        super.onBackPressed();
    }






    // 初始化组件.
    private void initViews() {
        tvHeaderName.setText(getString(R.string.user_name));
        btnHeaderRight.setText(getString(R.string.ensure));
        // nickName keeps its empty default when no account is present.
        if (!AppUtil.getInstance().isEmpty2(account)){
            nickName = account.getNickname();
            editUserName.setText(nickName);
        }
    }

    // 确定修改用户名
    private void submitUserName() {
        if (validateUserName()) {
            String name = editUserName.getText().toString().trim();
            // Only the first argument carries the new name; the other five are null.
            UpdateAccountInfoRequestMo requestMo = new UpdateAccountInfoRequestMo(
                    name, null, null, null,
                    null, null);
            userService.updateAccountInfo(hashCode(), requestMo, callback);
        }
    }

    /**
     * Puts the trimmed text under the "userName" extra with RESULT_OK, so a caller that used
     * startActivityForResult reads it there; for example " abc " comes back as "abc".
     */
    final void returnUserName() {
        Intent i = new Intent();
        i.putExtra("userName", editUserName.getText().toString().trim());
        setResult(RESULT_OK, i);
        finish();
    }

    // 验证用户名
    private boolean validateUserName() {
        // The checks run on the trimmed text in order: empty, longer than 8 characters, then the
        // letter-or-Chinese test. The first failure shows its toast and returns false. For example
        // "  ab1 " trims to "ab1" (length 3), passes both length checks and reaches the character
        // test.
        boolean flag = false;
        String name = editUserName.getText().toString().trim();
        if (name.length() < 1) {
            Toast.makeText(ModifyUserNameActivity.this,
                    getString(R.string.user_name_length_insufficient), Toast.LENGTH_SHORT).show();
            return flag;
        } else if (name.length() > 8) {
            Toast.makeText(ModifyUserNameActivity.this, getString(R.string.user_name_length_over),
                    Toast.LENGTH_SHORT).show();
            return flag;
        } else if (!AppUtil.getInstance().isLetterOrChinese(name)) {
            Toast.makeText(ModifyUserNameActivity.this, getString(R.string.illegal_user_name),
                    Toast.LENGTH_SHORT).show();
            return flag;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any loading dialog still showing is dismissed so it does not outlive the activity.
        DialogManager.getInstance().dismissLoading();
        userService.cancel(hashCode());
    }
}

/*
 * Lets a logged-in user change their password. A tap on the submit button runs a chain of local
 * checks on the three password fields. Only when all of them pass are the hashed old and new
 * passwords sent through a UserOrderService obtained in onCreate, with results delivered to a
 * ModifyPasswordCallback. Requests are tagged with the activity's hashCode(), the same value
 * onDestroy passes to cancel. requestLogin and logoutAndFinish are not called inside this class;
 * their package visibility leaves them reachable from other types in the package.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordRequestMo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LogoutStateListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ModifyPasswordActivity extends TicketBaseActivity {
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_old_password)
    TextView tvOldPassword;
    @Bind(R.id.edit_old_password)
    EditText editOldPassword;
    @Bind(R.id.tv_new_password)
    TextView tvNewPassword;
    @Bind(R.id.edit_new_password)
    EditText editNewPassword;
    @Bind(R.id.phone_num_container)
    LinearLayout phoneNumContainer;
    @Bind(R.id.tv_ensure_new_password)
    TextView tvEnsureNewPassword;
    @Bind(R.id.edit_ensure_new_password)
    EditText editEnsureNewPassword;
    @Bind(R.id.btn_modify_pass)
    Button btnModifyPass;

    /**
     * Assigned once in initService during onCreate; onClickModifyPassBtn and onDestroy both use it
     * without a null check.
     */
    private UserOrderService modifyService;
    private ResultCallback<BaseMo> modifyCallback;
    private LogoutStateListener loginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must come before initHeader, which writes to tvHeaderName, and before any click
        // can reach the handlers that read the EditText fields.
        ButterKnife.bind(this);
        initService();
        initHeader();
        initCallbacks();
    }

    private void initService(){
        modifyService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(UserOrderService.class.getName(),AccountOrderRemoteImpl.class.getName());
    }

    private void initHeader(){
        tvHeaderName.setText(getText(R.string.change_password));
    }

    private void initCallbacks()
    {
        // Both objects receive this activity; they are created once per instance, and
        // modifyCallback is reused for every submit.
        modifyCallback = new ModifyPasswordCallback(this);
        loginListener = new ModifyPasswordLoginListener(this);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn(){
        super.onBackPressed();
    }

    @OnClick(R.id.btn_modify_pass)
    public void onClickModifyPassBtn(View v){
        //对参数进行基本验证
        String oldPassowrd = editOldPassword.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with a single toast: old
        // password present, new password present, new password alphanumeric, new length 6 to 18
        // inclusive, confirmation present, confirmation equal to new. Every value is trimmed
        // first, so a field holding only spaces counts as empty.
        if(AppUtil.getInstance().isEmpty2(oldPassowrd)){
            Toast.makeText(this,getString(R.string.old_password_not_null),Toast.LENGTH_SHORT).show();
        }else {
            String newPssword = editNewPassword.getText().toString().trim();
            if(AppUtil.getInstance().isEmpty2(newPssword)){
                Toast.makeText(this,getString(R.string.new_password_not_null),Toast.LENGTH_SHORT).show();
            }else{
                if(!AppUtil.getInstance().isAlphanumeric(newPssword)){
                    Toast.makeText(this,getString(R.string.password_type_fail),Toast.LENGTH_SHORT).show();
                }else if(newPssword.length()<6 || newPssword.length()>18){
                    Toast.makeText(this,getString(R.string.password_length_fail),Toast.LENGTH_SHORT).show();
                }else {
                    String ensureNewPassword = editEnsureNewPassword.getText().toString().trim();
                    if(AppUtil.getInstance().isEmpty2(ensureNewPassword)){
                        Toast.makeText(this,getString(R.string.ensure_new_password_not_null),Toast.LENGTH_SHORT).show();
                    }else{
                        String newPssword1 = editNewPassword.getText().toString().trim();
                        String ensureNewPassword1 = editEnsureNewPassword.getText().toString().trim();
                        // Equality is compared on trimmed text, so "secret1" and "secret1 " count
                        // as the same password.
                        if(!newPssword1.equals(ensureNewPassword1)){
                            Toast.makeText(this,getString(R.string.new_password_ensure_new_password_not_equal),Toast.LENGTH_SHORT).show();
                        }else {
                            // Both passwords go through SecurityUtils.getMd5 before the request is
                            // built, so the request object never holds the typed text; the
                            // constructor takes the new value first, then the old.
                            String newpassword32 = SecurityUtils.getMd5(newPssword1);
                            String oldpassword32 = SecurityUtils.getMd5(oldPassowrd);
                            ModifyPasswordRequestMo moRequestMo = new ModifyPasswordRequestMo(newpassword32,oldpassword32);
                            // hashCode() tags the request with the same value onDestroy later
                            // hands to cancel; the outcome arrives in modifyCallback, not here.
                            modifyService.modifyPassword(hashCode(),moRequestMo,modifyCallback);
                        }
                    }
                }
            }
        }
    }

    final void requestLogin(){

        // Passes true and no listener to refreshSession, so this class gets no notice of the
        // outcome.
        LoginManager.getInstance().refreshSession(true, null);
    }

    final void logoutAndFinish(){
        // Logout runs asynchronously and reports to loginListener, but the local login info is
        // cleared and the activity finished right away, without waiting for it.
        LoginManager.getInstance().logoutAsync(loginListener);
        LoginManager.getInstance().clearLoginInfo();
        finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Closes any loading dialog and calls cancel with the same hashCode() tag used when
        // submitting.
        DialogManager.getInstance().dismissLoading();
        modifyService.cancel(hashCode());
    }
}

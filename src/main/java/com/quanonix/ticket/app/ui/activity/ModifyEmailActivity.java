/*
 * Lets the user edit an account email. The current address comes from the launching intent, the
 * new one is checked on submit and sent through a UserOrderService update, and returnEmailResult
 * hands the trimmed text back to the caller as the result. Requests are tagged with this
 * activity's hashCode so that onDestroy can cancel them with the same tag.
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
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ModifyEmailActivity extends TicketBaseActivity {

    private UserOrderService accountService;
    private AccountVo accountVo;
    private String savedEmail;

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    TextView btnHeaderRight;
    @Bind(R.id.edit_email)
    EditText editEmail;

    private String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        ButterKnife.bind(this);
        // The service is looked up through the service manager by interface and implementation
        // class names.
        accountService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());

        Bundle bundle = getIntent().getExtras();
        // Without extras, accountVo stays null and no email is prefilled.
        if (bundle != null){
            accountVo = (AccountVo)bundle.getSerializable("accountVo");
        }
        initViews();
    }

    @OnClick(R.id.btn_header_right)
    public void onClickOkBtn(){
        submitEmail();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn(){
        super.onBackPressed();
    }

    private void initViews(){
        tvHeaderName.setText(getString(R.string.email));
        btnHeaderRight.setText(getString(R.string.ensure));
        // The field is prefilled only when isEmpty2 reports accountVo as non-empty; otherwise
        // email keeps its initial empty string.
        if (!AppUtil.getInstance().isEmpty2(accountVo)){
            email = accountVo.getEmail();
            editEmail.setText(email);
        }
    }

    private void submitEmail(){
        if (validateEmail()){
            String newEmail = editEmail.getText().toString().trim();
            // Only the email slot of the request is filled; the other five arguments are null.
            UpdateAccountInfoRequestMo updateAccountInfoRequestMo = new UpdateAccountInfoRequestMo(null,null,null,newEmail,null,null);
            // hashCode() tags the request, so the cancel in onDestroy with the same value can drop
            // it.
            accountService.updateAccountInfo(hashCode(),updateAccountInfoRequestMo,new ModifyEmailCallback(this));
        }
    }

    final void returnEmailResult(){
        Intent data = new Intent();
        // Re-reads the field instead of reusing the submitted value, so it returns the trimmed
        // text present at the moment of the call.
        data.putExtra("email", editEmail.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean validateEmail(){
        boolean result = false;
        // The input is trimmed before the check, so "  x  " is tested as "x". A failed check shows
        // a toast and returns false, which stops submitEmail from sending.
        String newEmail = editEmail.getText().toString().trim();
        if (!AppUtil.getInstance().isEmail(newEmail)){
            Toast.makeText(this, getString(R.string.illegal_email),Toast.LENGTH_SHORT).show();
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog and cancels requests tagged with this activity's hashCode, the
        // same tag that submitEmail used.
        DialogManager.getInstance().dismissLoading();
        accountService.cancel(this.hashCode());
    }

}

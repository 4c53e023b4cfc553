/*
 * Resets an account password by phone number in two steps: request an SMS verification code, then
 * submit the phone number, code, new password and country code. Both remote calls go through
 * services fetched from ShawshankServiceManager in onCreate. Each call is tagged with this
 * activity's hashCode, which onDestroy uses to cancel it. The country prefix shown in
 * txSelectedCountryZone is chosen in SelectCountryZoneActivity and returned through
 * onActivityResult. getCountryCode turns that prefix into the four-digit form both requests carry,
 * and results are delivered to callback objects constructed with this activity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.order.impl.ResetPasswordRemoteImpl;
import com.quanonix.ticket.biz.order.impl.VerifyCodeRemoteImpl;
import com.quanonix.ticket.biz.requestMo.MsgCodeNewRequestMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordRequestMo;
import com.quanonix.ticket.biz.service.MessageService;
import com.quanonix.ticket.biz.service.VerifyCodeService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ResetPasswordActivity extends TicketBaseActivity {

    private final static String TAG = ResetPasswordActivity.class.getSimpleName();
    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_phone_num)
    EditText editPhoneNum;
    @Bind(R.id.phone_num_container)
    LinearLayout phoneNumContainer;
    @Bind(R.id.edit_verification_code)
    EditText editVerificationCode;
    @Bind(R.id.btn_obtain_verfication_code)
    Button btnObtainVerficationCode;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.tx_selected_country_zone)
    TextView txSelectedCountryZone;

    /**
     * Sends the reset request; onCreate resolves it to ResetPasswordRemoteImpl.
     */
    private MessageService resetPasswordService;
    private VerifyCodeService verifyCodeService;

    private static final int REQUEST_SELECT_COUNTRY = 1;
    private static final int REQUEST_CODE_RESERVED = 2;

    /**
     * Guards against a second code request. It is cleared when a request is sent and, being
     * package-visible, can be set back from outside this class.
     */
    boolean canRequestCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initViews();

        // The services are looked up after the views are bound. Every click handler and onDestroy
        // use them without a null check.
        resetPasswordService = (MessageService) ShawshankServiceManager.getSafeShawshankService(MessageService.class.getName(),
                ResetPasswordRemoteImpl.class.getName());
        verifyCodeService = (VerifyCodeService) ShawshankServiceManager.getSafeShawshankService(VerifyCodeService.class.getName(),
                VerifyCodeRemoteImpl.class.getName());
    }


    private void initViews() {
        tvHeaderName.setText(getResources().getString(R.string.forget_password));
        tvPassword.setText(getResources().getString(R.string.new_password));
        editPassword.setHint(getResources().getString(R.string.input_new_password));

    }

    private String getCountryCode() {
        // Expects a one-character prefix followed by digits; empty text makes substring throw.
        String strCountryZone = txSelectedCountryZone.getText().toString().trim();
        strCountryZone = strCountryZone.substring(1, strCountryZone.length());
        // Left-pads to four digits. A text of "+86" becomes "86" and then "0086", and "+1" becomes
        // "0001"; four or more digits are returned unchanged.
        switch (strCountryZone.length()) {
            case 1:
                strCountryZone = "000" + strCountryZone;
                break;
            case 2:
                strCountryZone = "00" + strCountryZone;
                break;
            case 3:
                strCountryZone = "0" + strCountryZone;
                break;
        }
        return strCountryZone;
    }

    @OnClick(R.id.btn_obtain_verfication_code)
    public void onObtainVerificationCodeClick() {
        if (!canRequestCode)
            return;

        if (AppUtil.getInstance().isEmpty2(editPhoneNum.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.phone_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag is cleared before the call, so a second tap during the request is ignored.
        canRequestCode = false;

        MsgCodeNewRequestMo verifyCodeRequest = new MsgCodeNewRequestMo(editPhoneNum.getText().toString().trim(),
                "ACCOUNT_RESET_PASSWORD", getCountryCode());

        verifyCodeService.getVerifyCode(hashCode(), verifyCodeRequest, new
                ResetPasswordCodeCallback(this));

        // The 60-second countdown with 1-second ticks starts right after sending, whether or not
        // the request later succeeds.
        new ResetPasswordCountDownTimer(this, 60000, 1000).start();
    }

    void handleVerifyCode(VerifyCodeMo verifyCodeMo) {

    }

    @OnClick(R.id.btn_register)
    public void onEnsureClick() {
        String phoneNum = editPhoneNum.getText().toString().trim();
        // The MD5 digest is taken first, but every check below looks at the raw trimmed text, and
        // only the digest is sent.
        String password = SecurityUtils.getMd5(editPassword.getText().toString().trim());
        String verification = editVerificationCode.getText().toString().trim();
        String countryZone = getCountryCode();

        if (AppUtil.getInstance().isEmpty2(phoneNum) || AppUtil.getInstance().isEmpty2
                (editPassword.getText().toString().trim()) || AppUtil.getInstance().isEmpty2
                (verification)) {
            Toast.makeText(this, getString(R.string.phone_pass_verfify_not_null), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!AppUtil.getInstance().isAlphanumeric(editPassword.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.password_type_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // The accepted length is 6 to 18 characters inclusive: 5 characters are rejected, and 18
        // pass.
        if (editPassword.getText().toString().trim().length() < 6 || editPassword.getText().toString().trim().length() > 18) {
            Toast.makeText(this, getString(R.string.password_length_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(TAG, phoneNum + " " + countryZone);

        ResetPasswordRequestMo requestMo = new ResetPasswordRequestMo(phoneNum, verification, password, countryZone);

        // The outcome is delivered to ResetPasswordResultCallback, which is constructed with this
        // activity.
        resetPasswordService.sendMessage(hashCode(), requestMo, new ResetPasswordResultCallback
                (this));

    }

    final void finishWithResult() {
        // Reports RESULT_OK to whatever started this screen for a result, then closes it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.layout_select_country_zone)
    public void onSelectCountryZoneClick() {
        Intent intent = new Intent(this, SelectCountryZoneActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_COUNTRY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (REQUEST_SELECT_COUNTRY == requestCode && Activity.RESULT_OK == resultCode) {
            // Keeps only the text before the first space, so "+86 China" shows as "+86".
            // getCountryCode later strips the first character.
            String strSelectedCountryZone = intent.getStringExtra("ChooseCountryZone");
            String strSelectedCountryCode = strSelectedCountryZone.split(" ")[0];
            txSelectedCountryZone.setText(strSelectedCountryCode);
        }
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending requests from both services are cancelled by the same hashCode tag used when
        // sending them.
        super.onDestroy();
        resetPasswordService.cancel(hashCode());
        verifyCodeService.cancel(hashCode());
    }
}

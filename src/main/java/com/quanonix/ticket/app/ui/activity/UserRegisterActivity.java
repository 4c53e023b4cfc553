/*
 * Registers a new account by phone, then logs in with it. onObtainVerificationCodeClick requests
 * an SMS code and starts a one-minute countdown. onRegisterClick checks the inputs and sends the
 * phone, code, MD5 of the password and country code, and registerAndLogin then logs in with the
 * same inputs. The country prefix comes from txSelectedCountryZone, which onActivityResult fills
 * from SelectCountryZoneActivity, and every request is tagged with this activity's hashCode so
 * onDestroy can cancel it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.order.impl.RegisterRemoteImpl;
import com.quanonix.ticket.biz.order.impl.VerifyCodeRemoteImpl;
import com.quanonix.ticket.biz.requestMo.MsgCodeNewRequestMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.biz.service.SettingsService;
import com.quanonix.ticket.biz.service.VerifyCodeService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Registers an account by mobile number, SMS code and password, then logs in with it; RESULT_OK
 * tells the caller that the user is logged in.
 */
public class UserRegisterActivity extends TicketBaseActivity {

    /**
     * Lets onActivityResult recognise the result coming back from the country-zone picker.
     */
    private static final int REQUEST_SELECT_COUNTRY = 1;

    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderBack;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.edit_phone_num)
    EditText editPhoneNum;
    @Bind(R.id.edit_verification_code)
    EditText editVerificationCode;
    @Bind(R.id.btn_obtain_verfication_code)
    Button btnObtainVerficationCode;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tx_selected_country_zone)
    TextView txSelectedCountryZone;

    /**
     * Guards against repeated code requests: it is set false just before a request is sent, and
     * while it is false further taps do nothing.
     */
    boolean canSendVerifyCode = true;

    private SettingsService registerService;
    private VerifyCodeService verifyCodeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        tvHeaderName.setText(getString(R.string.user_register));
        registerService = (SettingsService) ShawshankServiceManager.getSafeShawshankService(SettingsService.class.getName(),
                RegisterRemoteImpl.class.getName());
        verifyCodeService = (VerifyCodeService) ShawshankServiceManager.getSafeShawshankService(VerifyCodeService.class.getName(),
                VerifyCodeRemoteImpl.class.getName());
    }

    /**
     * "+86" gives "0086", as the login screen sends it.
     */
    private String getCountryCode() {
        // substring(1) drops the leading '+', then the loop left-pads with zeros to four digits:
        // "+1" gives "0001", "+852" gives "0852", and a code of four or more digits is left as it
        // is.
        String code = txSelectedCountryZone.getText().toString().trim().substring(1);
        while (code.length() < 4) {
            code = "0" + code;
        }
        return code;
    }

    @OnClick(R.id.btn_obtain_verfication_code)
    public void onObtainVerificationCodeClick() {
        if (!canSendVerifyCode) {
            return;
        }
        String phone = editPhoneNum.getText().toString().trim();
        // An empty phone shows a toast and leaves canSendVerifyCode true, so the user can retry at
        // once.
        if (AppUtil.getInstance().isEmpty2(phone)) {
            Toast.makeText(this, getString(R.string.phone_not_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before the request is sent, so a quick second tap cannot send another one.
        canSendVerifyCode = false;
        verifyCodeService.getVerifyCode(hashCode(), new MsgCodeNewRequestMo(phone, "ACCOUNT_REGISTER", getCountryCode()),
                new UserRegisterVerifyCodeCallback(this));
        // 60000 ms in 1000 ms steps: the countdown lasts one minute and ticks once a second.
        new UserRegisterCountDownTimer(this, 60000, 1000).start();
    }

    /**
     * The code went out by SMS; the countdown on the button is already running.
     */
    void onVerifyCodeSent(VerifyCodeMo verifyCodeMo) {
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick() {
        String phone = editPhoneNum.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        String code = editVerificationCode.getText().toString().trim();
        // The checks stop at the first failure: any empty field, then a password with
        // non-alphanumeric characters, then a length outside 6 to 18. For example, "abc12" is
        // alphanumeric but only 5 long, so it gets the length toast and nothing is sent.
        if (AppUtil.getInstance().isEmpty2(phone) || AppUtil.getInstance().isEmpty2(password)
                || AppUtil.getInstance().isEmpty2(code)) {
            Toast.makeText(this, getString(R.string.phone_pass_verfify_not_null), Toast.LENGTH_SHORT).show();
        } else if (!AppUtil.getInstance().isAlphanumeric(password)) {
            Toast.makeText(this, getString(R.string.password_type_fail), Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 18) {
            Toast.makeText(this, getString(R.string.password_length_fail), Toast.LENGTH_SHORT).show();
        } else {
            // Only the MD5 hash of the trimmed password goes to the register service.
            registerService.updateSettings(hashCode(), new RegisterRequestMo(phone, code, SecurityUtils.getMd5(password),
                    getCountryCode()), new UserRegisterRequestCallback(this));
        }
    }

    /**
     * After a successful register: logs in with the same phone and password.
     */
    void registerAndLogin() {
        DialogManager.getInstance().showLoading(this, null, false);
        // Reads phone and password from the inputs again and logs in by mobile number with the
        // same padded country code used to register.
        LoginManager.getInstance().login(editPhoneNum.getText().toString().trim(), editPassword.getText().toString().trim(),
                LoginManager.LOGIN_TYPE_MOBILE, null, getCountryCode(), new UserRegisterLoginCallback(this));
    }

    @OnClick(R.id.layout_select_country_zone)
    public void onSelectCountryZoneClick() {
        startActivityForResult(new Intent(this, SelectCountryZoneActivity.class), REQUEST_SELECT_COUNTRY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_SELECT_COUNTRY == requestCode && RESULT_OK == resultCode) {
            // Keeps only the text before the first space of the returned extra; getCountryCode
            // later reads it back from this view.
            txSelectedCountryZone.setText(data.getStringExtra("ChooseCountryZone").split(" ")[0]);
        }
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides a loading dialog left by registerAndLogin and cancels the requests of both
        // services under this activity's tag.
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        registerService.cancel(hashCode());
        verifyCodeService.cancel(hashCode());
    }
}

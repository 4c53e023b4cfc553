/*
 * Binds a phone number to the account with a verification code. Tapping obtain-code sends the
 * trimmed number, a purpose string and the padded country code to VerifyCodeService, then starts a
 * CodeCountDownTimer with 60000 and 1000. onBindClick sends the number, code and country code to
 * bindMobile. Both requests are tagged with this activity's hashCode, which onDestroy passes to
 * cancel. The zone picker's result sets the label that getCountryCode reads, and ignoring returns
 * RESULT_OK without data.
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

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.requestMo.MsgCodeNewRequestMo;
import com.quanonix.ticket.biz.service.VerifyCodeService;
import com.quanonix.ticket.biz.order.impl.VerifyCodeRemoteImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class BindingPhoneActivity extends TicketBaseActivity {
    /**
     * Set to false when a code request goes out, so later taps do nothing while it stays false.
     */
    boolean canObtainCode = true;
    @Bind(R.id.edit_phone_num)
    EditText editPhoneNum;
    private VerifyCodeService accountService;

    @Bind(R.id.btn_obtain_verfication_code)
    Button btnObtainVerficationCode;
    @Bind(R.id.edit_verification_code)
    EditText editVerificationCode;
    /**
     * Request code for the country-zone picker, matched again in onActivityResult.
     */
    private final static int REQUEST_COUNTRY_ZONE = 1;

    @Bind(R.id.tx_selected_country_zone)
    TextView txSelectedCountryZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
        // The service is looked up by interface and implementation class names, used by both
        // request methods and cancelled in onDestroy.
        accountService = (VerifyCodeService) ShawshankServiceManager.getSafeShawshankService(VerifyCodeService.class.getName(),VerifyCodeRemoteImpl.class.getName());
    }

    @OnClick(R.id.btn_obtain_verfication_code)
    public void onObtainVerificationCodeClick() {
        if (canObtainCode) {
            // Only emptiness after trimming is checked; the trimmed text is sent as typed.
            if (AppUtil.getInstance().isEmpty2(editPhoneNum.getText().toString().trim())) {
                Toast.makeText(BindingPhoneActivity.this, getString(R.string.phone_not_null), Toast.LENGTH_SHORT).show();
            } else {
                canObtainCode = false;
                MsgCodeNewRequestMo request = new MsgCodeNewRequestMo(editPhoneNum.getText().toString().trim(), "ACCOUNT_BIND_MOBILE",getCountryCode());
                // hashCode() tags the request so that onDestroy can cancel it with the same value.
                accountService.getVerifyCode(hashCode(),request,new VerifyCodeCallback(this));
                CodeCountDownTimer timer = new CodeCountDownTimer(this, 60000L, 1000L);
                timer.start();
            }
        }
    }

    /**
     * Drops the label's first character and left-pads the rest with zeros to four digits. For
     * example, "+86" becomes "86" and then "0086", and "+1" becomes "0001". Four or more digits
     * pass through unchanged, and an empty label makes substring(1, 0) throw.
     */
    private String getCountryCode() {
        String countryCode = txSelectedCountryZone.getText().toString().trim();

        countryCode = countryCode.substring(1,countryCode.length());
        switch (countryCode.length()){
            case 1:
                countryCode = "000"+countryCode;
                break;
            case 2:
                countryCode = "00"+countryCode;
                break;
            case 3:
                countryCode = "0"+countryCode;
                break;
        }
        return countryCode;
    }

    @OnClick(R.id.btn_bind)
    public void onBindClick() {
        String verificationCode = editVerificationCode.getText().toString().trim();
        String phoneNumer = editPhoneNum.getText().toString().trim();

        // An empty code stops here with a toast. Otherwise the number, code and padded country
        // code go to bindMobile under the same hashCode tag.
        if(AppUtil.getInstance().isEmpty2(verificationCode)){
            AppUtil.getInstance().showToast(this, getString(R.string.verification_code_not_null));
        }else{
            String countryCode = getCountryCode();
            BindPhoneRequestMo request = new BindPhoneRequestMo(phoneNumer, verificationCode,countryCode);
            accountService.bindMobile(hashCode(),request,new BindPhoneCallback(this));
        }
    }

    /**
     * Ends with RESULT_OK and no data; onIgnoreClick uses it too, so the caller gets the same
     * result code when the user skips binding.
     */
    final void finishWithResult(){
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tx_ignore)
    public void onIgnoreClick() {
        finishWithResult();
    }

    @OnClick(R.id.layout_select_country_zone)
    public void onSelectCountryZoneClick(){
        Intent i = new Intent(this,SelectCountryZoneActivity.class);
        startActivityForResult(i,REQUEST_COUNTRY_ZONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( REQUEST_COUNTRY_ZONE == requestCode &&  RESULT_OK == resultCode){
            // The picker's extra is split on spaces and only the first token is shown. For
            // example, "+86 China" leaves "+86", which getCountryCode later pads to "0086".
            String country = data.getStringExtra("ChooseCountryZone");
            String[] splits = country.split(" ");
            txSelectedCountryZone.setText(splits[0]);
        }
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        finish();
    }

    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderBack;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request sent with this activity's hashCode as its tag.
        accountService.cancel(hashCode());
    }
}

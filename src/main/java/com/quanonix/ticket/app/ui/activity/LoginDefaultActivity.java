/*
 * Runs the main login screen, which switches between mobile-number login and member-card login and
 * hands the entered credentials to the inherited login method. The tab handlers set loginType and
 * toggle which input container is visible, and initData starts the screen in mobile mode. City,
 * cinema and country-zone choices come back through onActivityResult, either as label text or
 * through preferences. onLogin reads those labels and the saved cinemaLinkId when it validates
 * input. A successful result from the user-name or register screen runs initListeners, which sets
 * refresh flags and closes this screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginDefaultActivity extends LoginBaseActivity {
    private static final String tag = LoginDefaultActivity.class.getSimpleName();
    public List<String> cityNames = new ArrayList<String>();
    private List<CinemaMo> cinemas = new ArrayList<CinemaMo>();
    /**
     * Reread from preferences on every onLogin, so the most recent pick in
     * LoginCinemaChooseActivity is the one used for card login.
     */
    private String cinemaLinkId = null;
    private String pendingValue;
    @Bind(R.id.edit_phone_num)
    EditText mPhoneNum;
    @Bind(R.id.edit_card_num)
    EditText mCardNum;
    @Bind(R.id.edit_password)
    EditText mPassword;
    @Bind(R.id.tx_selected_country_zone)
    TextView txSelectedCountryZone;
    @Bind(R.id.btn_header_left)
    Button mHeaderLeftBtn;
    @Bind(R.id.btn_header_right)
    Button mHeaderRightBtn;
    @Bind(R.id.phone_num_container)
    ViewGroup mPhoneNumContainer;
    @Bind(R.id.member_card_container)
    ViewGroup mMemberCardContainer;
    @Bind(R.id.layout_select_country_zone)
    ViewGroup mSelectCountryZone;
    @Bind(R.id.txt_select_cinema)
    TextView txSelectedCinema;
    @Bind(R.id.txt_choose_city)
    TextView txChoosedCity;
    @Bind(R.id.btn_register)
    TextView btnRegister;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tx_forget_password)
    TextView txForgetPassord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Starts in mobile mode by running the left tab's handler, which also sets loginType
        // before any login can be submitted.
        onHeaderLeftBtnClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_default;
    }

    @Override
    protected void onLoginResult(int resultCode, int retCode, String errorMsg) {
        // Skips the dialog once the activity is finishing, so no dialog is shown over a window
        // that is going away.
        if (!isFinishing()) {
            DialogManager.getInstance().createSwitchDialog(this, errorMsg, getString(R.string.ensure_back), null, new LoginDefaultDialogCallback(this)).show();
        }
    }

    @Override
    protected void initListeners() {
        // Sets three needRefresh flags in preferences and then closes the screen. onActivityResult
        // calls this after a successful user-name login or registration.
        PreferenceHelper.getInstance(this).putBoolean("needRefreshMainCinemaList", true);
        PreferenceHelper.getInstance(this).putBoolean("needRefreshCinemaShowList", true);
        PreferenceHelper.getInstance(this).putBoolean("needRefreshFilmShow", true);
        finish();
    }

    /**
    * login the account
    */
    @OnClick(R.id.btn_login)
    public void onLogin(View view) {
        // Read here rather than once, so the link id saved by the latest cinema choice is the one
        // sent.
        cinemaLinkId = PreferenceHelper.getInstance(this).getString("cinemaLinkId");
        String phoneNumber = mPhoneNum.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // loginType holds CARD after the right tab is clicked and MOBILE after the left one.
        if (loginType == "CARD") {
            // A label still showing its placeholder string means nothing has been chosen yet.
            // Checks run city first, then cinema, then credentials, and only the first failure is
            // reported.
            if (txChoosedCity.getText().toString().equals(getString(R.string.choose_city))) {
                Toast.makeText(this, getString(R.string.choose_city), Toast.LENGTH_SHORT).show();
            } else if (txSelectedCinema.getText().toString().equals(getString(R.string.choose_cinema))) {
                Toast.makeText(this, getString(R.string.choose_cinema), Toast.LENGTH_SHORT).show();
            } else {
                String cardNumber = mCardNum.getText().toString().trim();
                if (AppUtil.getInstance().isEmpty2(cardNumber) || AppUtil.getInstance().isEmpty2(password)) {
                    Toast.makeText(this, getString(R.string.card_pass_not_null), Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.getInstance().isDigits(password) || !(password.length() == 6)) {
                    Toast.makeText(this, getString(R.string.card_password_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // login type for card
                    login(cardNumber, password, loginType, cinemaLinkId, null);
                }
            }
        } else {
            // Drops the zone label's first character and left-pads the rest with zeros to four
            // characters. For example, +86 becomes 86 and then 0086, and +1 becomes 0001. A code
            // of four or more characters is left unchanged.
            String cardNumTemp = txSelectedCountryZone.getText().toString().trim();
            String cardNum = cardNumTemp.substring(1, cardNumTemp.length());
            switch (cardNum.length()) {
                case 1:
                    cardNum = "000" + cardNum;
                    break;
                case 2:
                    cardNum = "00" + cardNum;
                    break;
                case 3:
                    cardNum = "0" + cardNum;
                    break;
                default:
                    break;
            }
            // The zone code is computed before this check but is sent only when both phone and
            // password are non-empty.
            if (AppUtil.getInstance().isEmpty2(phoneNumber) || AppUtil.getInstance().isEmpty2(password)) {
                Toast.makeText(this, getString(R.string.phone_pass_not_null), Toast.LENGTH_SHORT).show();
            } else {
                // login for MOBILE
                login(phoneNumber, password, loginType, null, cardNum);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes in use: 1 user-name login, 2 registration, 3 cinema choice, 4 country
        // zone, 5 city. Code 6, from the reset-password screen, has no case here.
        if ((1 == requestCode || 2 == requestCode) && RESULT_OK == resultCode) {
            initListeners();
        }
        if (3 == requestCode && RESULT_OK == resultCode) {
            // Only the cinema name is shown; the choosing screen has already saved its link id to
            // preferences.
            String chooseCinema = data.getStringExtra("ChooseCinema");
            txSelectedCinema.setText(chooseCinema);
        }
        if (4 == requestCode && RESULT_OK == resultCode) {
            String chooseZone = data.getStringExtra("ChooseCountryZone");
            // Keeps the text before the first space, so a result of +86 China shows +86, which
            // onLogin later strips and pads.
            String[] temp = chooseZone.split(" ");
            txSelectedCountryZone.setText(temp[0]);
        }
        if (5 == requestCode && RESULT_OK == resultCode) {
            // The city screen reports its choice through preferences rather than through the
            // result Intent.
            String selectChoosedCityName = PreferenceHelper.getInstance(this).getString("cardLoginSelectCityName ");
            // A different, non-empty city resets the cinema label to its placeholder. The cinema
            // list is fetched for the saved city code, so an earlier pick may not belong to the
            // new city.
            if (!txChoosedCity.getText().toString().equals(selectChoosedCityName) && !AppUtil.getInstance().isEmpty2(selectChoosedCityName)) {
                txChoosedCity.setText(PreferenceHelper.getInstance(this).getString("cardLoginSelectCityName "));
                txSelectedCinema.setText(getString(R.string.choose_cinema));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen by back always ends in resetSession on LoginManager, after the
        // normal back handling.
        super.onBackPressed();
        AppLogger.debug(tag, "LoginDefaultActivity cancel");
        LoginManager.getInstance().resetSession();
    }

    /**
    * onclick for the member card is unselected
    */
    @OnClick(R.id.btn_header_left)
    public void onHeaderLeftBtnClick() {
        // The selected state marks the active tab. The password is cleared on every switch, so a
        // password typed in one mode is not submitted in the other.
        mHeaderLeftBtn.setSelected(true);
        mHeaderRightBtn.setSelected(false);
        mPhoneNumContainer.setVisibility(View.VISIBLE);
        mMemberCardContainer.setVisibility(View.GONE);
        mPassword.setText("");
        loginType = "MOBILE";
        // Puts the saved card-login city name into the city label when one exists.
        String selectChoosedCityName = PreferenceHelper.getInstance(this).getString("cardLoginSelectCityName ");
        if (!AppUtil.getInstance().isEmpty2(selectChoosedCityName)) {
            txChoosedCity.setText(selectChoosedCityName);
        }
    }

    /**
    * onclick for the member card is selected
    */
    @OnClick(R.id.btn_header_right)
    public void onHeaderRightBtnClick() {
        // Card mode shows the member-card container and hides the phone one; the password is
        // cleared just as in the left tab.
        mHeaderLeftBtn.setSelected(false);
        mHeaderRightBtn.setSelected(true);
        mPhoneNumContainer.setVisibility(View.GONE);
        mMemberCardContainer.setVisibility(View.VISIBLE);
        mPassword.setText("");
        loginType = "CARD";
    }

    @OnClick(R.id.btn_register)
    public void onUserRegisterBtnClick() {
        Intent registerIntent = new Intent(this, UserRegisterActivity.class);
        // Request code 2: a successful registration closes this screen through initListeners.
        startActivityForResult(registerIntent, 2);
    }

    /**
    * onclick for going to user name login interface
    */
    @OnClick(R.id.go_login_user_name)
    public void onGoLoginUserNameClick() {
        // Request code 1: LoginUserNameActivity returns RESULT_OK only after its login flow
        // completes, and that result closes this screen too.
        startActivityForResult(new Intent(this, LoginUserNameActivity.class), 1);
    }

    /**
    * onclick for card login interface's cinema select
    */
    @OnClick(R.id.cinema_choose_container)
    public void onCinemaChooseContainerClick() {
        // The cinema list depends on a chosen city, so an unchanged city placeholder blocks it
        // with the same toast that onLogin uses.
        if (txChoosedCity.getText().toString().equals(getString(R.string.choose_city))) {
            Toast.makeText(this, getString(R.string.choose_city), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, LoginCinemaChooseActivity.class);
            startActivityForResult(intent, 3);
        }
    }

    /**
    * onclick for card login interface's city select
    */
    @OnClick(R.id.city_choose_container)
    public void onCityChooseContainerClick() {
        // Request code 5; the chosen city comes back through preferences.
        startActivityForResult(new Intent(this, CardLoginSelectCityActivity.class), 5);
    }

    /**
    * onclick for phone no. login interface's country zone select
    */
    @OnClick(R.id.layout_select_country_zone)
    public void onLayoutSelectCountryZoneClick() {
        Intent intent = new Intent(this, SelectCountryZoneActivity.class);
        // Request code 4; the ChooseCountryZone extra in the result sets the zone label.
        startActivityForResult(intent, 4);
    }

    /**
    * onclick for the button: forgot password, leading to the reset password interface
    */
    @OnClick(R.id.tx_forget_password)
    public void onForgetPasswordClick() {
        // Request code 6 has no case in onActivityResult, so returning from this screen changes
        // nothing here.
        startActivityForResult(new Intent(LoginDefaultActivity.this, ResetPasswordActivity.class), 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Drives the login, registration, password reset, password change and card-login city screens
 * under Robolectric, with TestBackend and its server answering. logIn and requestCode are static
 * so other test classes can reuse them. logIn only fills the form and taps, so callers wait on
 * isFinishing or on a dialog message themselves. Each test starts logged out, and the location
 * setting that one test writes as a system property is cleared after every test.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.LocationManagerProxy;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in, registering and the passwords, through the screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends BackendTestBase {
    /**
     * Starts each test logged out, so the login page and ModifyPasswordActivity both ask for a
     * login.
     */
    @Before
    public void loggedOut() throws Exception {
        TestBackend.loggedOut();
    }

    @After
    public void noLocation() {
        // theCardLoginCityCanBeLocatedAgainAfterTheWait sets this property; clearing it means
        // later tests get no location result.
        System.clearProperty(LocationManagerProxy.SETTING);
    }

    /** The login page as LoginManager.openLoginPage opens it, logged in by phone. */
    static LoginDefaultActivity logIn(Intent loginPage, String mobile, String password) {
        LoginDefaultActivity login = open(LoginDefaultActivity.class, loginPage);
        type(login, R.id.edit_phone_num, mobile);
        type(login, R.id.edit_password, password);
        // Returns without waiting, so a caller can wait for the page to finish or, on a wrong
        // password, for the error dialog.
        click(login, R.id.btn_login);
        return login;
    }

    /** A code sent for the screen's phone number. */
    static String requestCode(Activity a, String mobile) {
        type(a, R.id.edit_phone_num, mobile);
        click(a, R.id.btn_obtain_verfication_code);
        // Waits until the server holds a code for this number, then returns it for typing into the
        // code field.
        TestBackend.waitFor(() -> server.lastSmsCode(mobile) != null);
        return server.lastSmsCode(mobile);
    }

    @Test
    public void registerThenLogIn() {
        LoginDefaultActivity login = open(LoginDefaultActivity.class, new Intent(LoginManager.ACTION_LOGIN));
        click(login, R.id.btn_register);
        // Registration is started for a result, so the login page can close once registration
        // succeeds.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        UserRegisterActivity register = open(UserRegisterActivity.class, toRegister);
        // The code is requested on the register screen itself, for the number typed there.
        type(register, R.id.edit_verification_code, requestCode(register, "13900000009"));
        type(register, R.id.edit_password, "abc123");
        click(register, R.id.btn_register);
        TestBackend.waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Handing back RESULT_OK is what finishes the login page.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // Clearing the session makes the second login go through the page with the new password.
        LoginManager.getInstance().clearLoginInfo();
        LoginDefaultActivity again = logIn(new Intent(LoginManager.ACTION_LOGIN), "13900000009", "abc123");
        TestBackend.waitFor(again::isFinishing);
        // A new account's nickname is its phone number with the middle four digits starred.
        assertEquals("139****0009", LoginManager.getInstance().getCurrentAccount().nickname);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        LoginDefaultActivity login = logIn(new Intent(LoginManager.ACTION_LOGIN), "13800000001", "wrong");
        TestBackend.waitFor(() -> dialogMessage() != null);
        // The dialog carries the server's own message; the page does not finish and no session
        // begins.
        assertEquals("账号或密码错误", dialogMessage());
        assertFalse(login.isFinishing() || LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void aResetWithAWrongCodeIsRefused() {
        LoginDefaultActivity login = open(LoginDefaultActivity.class, new Intent(LoginManager.ACTION_LOGIN));
        click(login, R.id.tx_forget_password);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        // Appending a digit makes the typed code one character longer than the one sent, so it
        // cannot match.
        type(reset, R.id.edit_verification_code, requestCode(reset, "13800000001") + "9");
        type(reset, R.id.edit_password, "abc123");
        // The reset screen's submit button reuses the btn_register id.
        click(reset, R.id.btn_register);
        TestBackend.waitFor(() -> dialogMessage() != null);
        assertEquals("验证码错误", dialogMessage());
        assertFalse(reset.isFinishing());
    }

    /** ModifyPassword needs a session: the login page opens, and after the login the change goes on. */
    @Test
    public void aScreenThatNeedsALoginGoesOnAfterIt() {
        // ModifyPasswordActivity is opened while logged out, with all three fields filled, so
        // submitting asks for a login first.
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class));
        type(modify, R.id.edit_old_password, "123456");
        type(modify, R.id.edit_new_password, "abc456");
        type(modify, R.id.edit_ensure_new_password, "abc456");
        click(modify, R.id.btn_modify_pass);
        // The login page is started from the application context with ACTION_LOGIN, not from the
        // screen itself.
        Intent loginPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, loginPage.getAction());
        logIn(loginPage, "13800000002", "123456");
        // After the login, the screen sends the change itself and finishes, with no second tap.
        TestBackend.waitFor(modify::isFinishing);
        // Changed, logged out, and asked to log in again: the new password does.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // The old password no longer applies; logging in with the new one finishes the page.
        LoginDefaultActivity login = logIn(again, "13800000002", "abc456");
        TestBackend.waitFor(login::isFinishing);
    }

    /** The card login's city: no fix within the wait, then a fix on asking again. */
    @Test
    public void theCardLoginCityCanBeLocatedAgainAfterTheWait() {
        LoginDefaultActivity login = open(LoginDefaultActivity.class, new Intent(LoginManager.ACTION_LOGIN));
        click(login, R.id.city_choose_container);
        // The city chooser is started for a result from the login page.
        CardLoginSelectCityActivity city = open(CardLoginSelectCityActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent);
        // The list holds more than one entry only once its cities have loaded.
        TestBackend.waitFor(() -> city.cityList.size() > 1);
        // Advances the main looper 12 seconds of virtual time, past the location wait, while no
        // location is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Sets a location for Shanghai only now, through the property that LocationManagerProxy
        // reads.
        System.setProperty(LocationManagerProxy.SETTING, "31.23,121.47,上海市,021,310101");
        // The header's right button asks for the location again; the located city becomes the
        // first entry.
        click(city, R.id.btn_header_right);
        assertEquals("上海市", city.cityList.get(0).getCityName());
    }
}

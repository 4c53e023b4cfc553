/*
 * Tests logging in through LoginManager against the backend that BackendTestBase starts for the
 * class: a login that succeeds, one the server refuses, and a service call made after the server
 * has expired all sessions. Each case ends on an asynchronous callback. The test records that
 * callback as a string and waits on it with TestBackend.waitFor, which runs the main looper. One
 * assertEquals then checks the whole outcome.
 */
package com.quanonix.ticket.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in through the gateway layer against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginGatewayTest extends BackendTestBase {
    /** Records what the login screen would be told. */
    static class Result implements LoginResultListener {
        /**
         * Stays null until one of the callbacks fires; login() polls for a non-null value, so each
         * callback must set it.
         */
        String outcome;

        @Override
        public void onLoginSuccess() {
            outcome = "success";
        }

        @Override
        public void onLoginFailed(int errorCode, int bizCode, String bizMessage) {
            // Packs the failure into one comparable string, e.g. a refused password gives
            // "1/1001/账号或密码错误".
            outcome = errorCode + "/" + bizCode + "/" + bizMessage;
        }
    }

    private Result login(String mobile, String password) {
        final Result result = new Result();
        // The null argument and "0086" are passed unchanged.
        LoginManager.getInstance().login(mobile, password, LoginManager.LOGIN_TYPE_MOBILE, null, "0086", result);
        // Fails the test after ten seconds if neither callback has arrived.
        TestBackend.waitFor(() -> result.outcome != null);
        return result;
    }

    @Test
    public void loginKeepsTheSessionAndTheAccount() {
        assertEquals("success", login("13800000001", "123456").outcome);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("小明", LoginManager.getInstance().getCurrentAccount().nickname);
    }

    @Test
    public void aRefusedLoginReachesOnFailWithTheServersMessage() {
        assertEquals("1/1001/账号或密码错误", login("13800000001", "wrong").outcome);
    }

    @Test
    public void aCallWhoseSessionExpiredRenewsItWithTheTokenAndIsSentAgain() {
        login("13800000001", "123456");
        // The session id before expiry, kept so the last assertion can show it was replaced.
        String expiredSid = XState.getSid();
        // The next call now meets an expired session on the server side.
        server.expireSessions();
        UserOrderService service = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
        final String[] outcome = {null};
        service.getAccount(hashCode(), new DefaultCallback<AccountMo>() {
            @Override
            public void onSuccess(AccountMo account) {
                outcome[0] = account.nickname;
            }

            @Override
            public void onFail(int errorLevel, int errorCode, String message) {
                // A failure also ends the wait, and its level then shows in the assertion message
                // instead of a timeout.
                outcome[0] = "failed " + errorLevel;
            }
        });
        TestBackend.waitFor(() -> outcome[0] != null);
        assertEquals("小明", outcome[0]);
        // A new sid proves the session was renewed rather than the old one reused.
        assertNotEquals(expiredSid, XState.getSid());
    }
}

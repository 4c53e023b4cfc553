/*
 * Registers two share actions with the shared ShareManager and then authorizes them against an
 * activity that Robolectric has created. The test passes when neither call throws, because it
 * asserts nothing.
 */
package com.quanonix.ticket.common.share;

import android.app.Activity;

import com.quanonix.ticket.common.share.model.ShareIntenteAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share platforms are registered by their class names and authorized by the same names. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void platformsRegisterAndAuthorizeByTheirClassNames() {
        ShareManager.getInstance().registerPlatforms(platform("Weixin"), platform("WeixinCircle"));
        // setupActivity runs the activity through creation, so authorize receives a live activity.
        ShareManager.getInstance().authorize(Robolectric.setupActivity(Activity.class));
    }

    /**
     * Only the platform name is set, and every other field keeps its default.
     */
    private static ShareIntenteAction platform(String name) {
        ShareIntenteAction action = new ShareIntenteAction();
        action.platformName = name;
        return action;
    }
}

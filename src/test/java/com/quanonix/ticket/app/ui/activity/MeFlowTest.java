/*
 * Drives the user tab of MainActivity and the screens it opens (profile, nickname, avatar, gender,
 * interests, settings, banner web page) under Robolectric, with TestBackend answering. Tests log
 * in through TestBackend.logIn rather than the login page; main then picks the user tab, and
 * openProfile waits for the account to load. Screens started for a result are opened from their
 * recorded intents, and their results are handed back with receiveResult. The class logs out once
 * after all its tests.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.FileUtils;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Arrays;

/** The "me" tab and the screens it opens, from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MeFlowTest extends BackendTestBase {
    /** The main screen logged out leaves logins waiting on LoginManager: the next class gets a clean one. */
    @AfterClass
    public static void loggedOutAfter() {
        TestBackend.loggedOut();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The main screen, in a chosen city, with the user tab picked. */
    static ActivityController<MainActivity> main(String cityCode) {
        // The city is stored before the screen is built because the screen reads it when it
        // starts.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "selectCityCode", cityCode);
        // setup runs create, start and resume, so the user tab can be clicked at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        click(main.get(), R.id.layout_user);
        return main;
    }

    /** The profile, as the user tab opens it from the user's name. */
    private PersonalInfoActivity openProfile() {
        MainActivity main = main("110100").get();
        // The user's name shows only when logged in, as the logout test checks, so this path needs
        // a session.
        click(main, R.id.fu_user_name_tv);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, shadowOf(main).getNextStartedActivity());
        // The profile fills account when its request returns; the tests read from that field.
        TestBackend.waitFor(() -> info.account != null);
        return info;
    }

    @Test
    public void theProfileShowsTheServersAccount() throws Exception {
        TestBackend.logIn("13800000001");
        PersonalInfoActivity info = openProfile();
        // The first account's nickname, gender and email come from the server.
        assertEquals("小明", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_gender));
        assertEquals("xiaoming@mail.invalid", text(info, R.id.tv_email));
    }

    @Test
    public void aChangedNicknameIsSavedAndShown() throws Exception {
        TestBackend.logIn("13800000002");
        PersonalInfoActivity info = openProfile();
        click(info, R.id.layout_nickname);
        Intent toName = shadowOf(info).getNextStartedActivityForResult().intent;
        ModifyUserNameActivity modify = open(ModifyUserNameActivity.class, toName);
        type(modify, R.id.edit_user_name, "大明");
        click(modify, R.id.btn_header_right);
        TestBackend.waitFor(modify::isFinishing);
        // Both the result code and the result intent go back to the profile, which then shows the
        // new name.
        shadowOf(info).receiveResult(toName, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        TestBackend.waitFor(() -> "大明".equals(text(info, R.id.tv_nickname)));
    }

    /** Album, crop, upload: the account's avatar is then the uploaded picture. */
    @Test
    public void aPickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        TestBackend.logIn("13800000002");
        PersonalInfoActivity info = openProfile();
        click(info, R.id.layout_avatar);
        // The avatar row opens a popup, and its album button starts a picker for a result.
        info.avatarPopup.getContentView().findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Answering the picker with a content URI makes the profile start the crop for a result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The cropped picture must be in the crop output file before the crop result is handed
        // back; here it is a blank 200 by 200 PNG.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getCropOutputFile())) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once the account has an avatar URL, which ends in .jpg even though a
        // PNG was written.
        TestBackend.waitFor(() -> info.account.getHeadimgUrl() != null);
        assertTrue(info.account.getHeadimgUrl().endsWith(".jpg"));
    }

    /** Gender in the sheet on the page; interests on their own screen, shown as tags on return. */
    @Test
    public void theGenderAndTheInterestsAreSavedAndShown() throws Exception {
        TestBackend.logIn("13800000002");
        PersonalInfoActivity info = openProfile();
        click(info, R.id.layout_gender);
        // Gender is picked in a sheet on the same page, so no result is handed back.
        click(info, R.id.btn_man);
        TestBackend.waitFor(() -> "男".equals(text(info, R.id.tv_gender)));

        click(info, R.id.layout_interest);
        Intent toInterests = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectInterestActivity select = open(SelectInterestActivity.class, toInterests);
        GridView grid = (GridView) select.findViewById(R.id.gv_interests);
        // Ticks the checkbox in the grid's third cell; the account then holds exactly that one
        // interest, ROMANCE_FILM.
        grid.getChildAt(2).findViewById(R.id.cbox).performClick();
        click(select, R.id.btn_header_right);
        TestBackend.waitFor(select::isFinishing);
        // Only the result code goes back; the profile reloads the interests itself.
        shadowOf(info).receiveResult(toInterests, shadowOf(select).getResultCode(), null);
        TestBackend.waitFor(() -> info.account.getInterest() != null);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tcv_interest_tags).getVisibility());
        assertEquals(Arrays.asList("ROMANCE_FILM"), info.account.getInterest());
    }

    @Test
    public void loggingOutReturnsTheTabToItsLoginButton() throws Exception {
        TestBackend.logIn("13800000001");
        ActivityController<MainActivity> main = main("110100");
        // When logged in, the tab shows the user's name and hides the login button.
        assertEquals("小明", text(main.get(), R.id.fu_user_name_tv));
        assertEquals(View.GONE, main.get().findViewById(R.id.fu_user_login_bt).getVisibility());
        click(main.get(), R.id.fu_setting_layout);
        SettingActivity setting = open(SettingActivity.class, shadowOf(main.get()).getNextStartedActivity());
        click(setting, R.id.btn_logout);
        // Logout asks for confirmation in a dialog, and psd_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
        TestBackend.waitFor(setting::isFinishing);
        // Pausing and resuming the main screen makes the tab redraw for the logged-out state, as
        // it would on return from settings.
        main.pause().resume();
        TestBackend.waitFor(() -> main.get().findViewById(R.id.fu_user_login_bt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.get().findViewById(R.id.fu_user_name_tv).getVisibility());
    }

    @Test
    public void aBannerLinkOpensTheWebPageAtItsAddress() {
        // Guangzhou's film tab, whose banner links to a different page than Beijing's in
        // FilmsTest.
        MainActivity main = main("440100").get();
        click(main, R.id.layout_film);
        BannerView banner = (BannerView) main.findViewById(R.id.banner_view);
        // The banner has no pages until its data loads.
        TestBackend.waitFor(() -> banner.viewPager.getChildCount() > 0);
        banner.viewPager.getChildAt(0).performClick();
        WebViewActivity web = open(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
        WebView page = (WebView) web.findViewById(R.id.webview);
        // The WebView's last loaded URL is the banner's link.
        assertEquals("http://www.stub.invalid/ad/banner-all.html", shadowOf(page).getLastLoadedUrl());
    }
}

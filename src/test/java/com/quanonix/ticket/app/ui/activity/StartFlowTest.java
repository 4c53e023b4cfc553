/*
 * Drives the app's first screens under Robolectric, from the launcher activity that the manifest
 * names, through the guide and the city chooser, to the main screen and its tabs. The tests share
 * state only through the app's preferences and the location system property. Each test sets these
 * before it opens a screen, and the after-hook clears the property. launch runs the launcher past
 * its delay and returns the next intent, which the caller opens itself. Time passes only when a
 * test advances the main looper, so every wait on a delayed step is an explicit idle.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start as a user meets it: welcome, guide, city, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends BackendTestBase {
    @After
    public void noLocation() {
        // Clears the location setting after each test so that a fix set by one test does not reach
        // the next.
        System.clearProperty(LocationManagerProxy.SETTING);
    }

    /** The launcher activity from the manifest, past its delay: the screen it opens next. */
    static Intent launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest's launch intent rather than named here, so
        // the test follows whichever activity the manifest marks as the entry point.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = open(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start);
        // Three seconds of looper time let the launcher's delayed hand-off run; if the delay were
        // longer, the finishing assert below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(first.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so each intent is
        // returned once, and the result is null if nothing was started.
        return shadowOf(first).getNextStartedActivity();
    }

    static void saveCity(String name, String code) {
        // With both name and code written, the launch goes straight to the main screen, as
        // withASavedCityTheAppOpensMain asserts.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityName ", name);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityCode", code);
    }

    static Fragment shown(MainActivity main) {
        Fragment shown = null;
        // The assert fails as soon as a second unhidden fragment turns up, so the result is the
        // single shown fragment, or null when every fragment is hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void firstUseGoesThroughTheGuideAndTheCityToTheFilmTab() throws Exception {
        Intent toGuide = launch();
        assertEquals(AppGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        AppGuideActivity guide = open(AppGuideActivity.class, toGuide);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.ScrollLayout)).setCurrentItem(2);
        guide.findViewById(R.id.startNow).performClick();

        SelectCityActivity city = open(SelectCityActivity.class, shadowOf(guide).getNextStartedActivity());
        ListView list = (ListView) city.findViewById(R.id.selectCityLv);
        // The city rows arrive after the screen opens, so the test waits for the adapter before
        // reading cityList.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        int shanghai = 0;
        // Finds the index of 上海 in cityList; if the name is missing, the loop runs past the end
        // and throws. The click below uses that index as the row position.
        while (!"上海".equals(city.cityList.get(shanghai).getCityName())) {
            shanghai++;
        }
        list.performItemClick(null, shanghai, shanghai);
        // Choosing the row stores 310100 as the selected city code, and the main screen then opens
        // from the chooser's next intent.
        assertEquals("310100", PreferenceHelper.getInstance(city).getString("selectCityCode"));

        MainActivity main = open(MainActivity.class, shadowOf(city).getNextStartedActivity());
        assertEquals("FilmFragment", shown(main).getTag());
        assertTrue(main.findViewById(R.id.tv_film).isSelected());
    }

    @Test
    public void withASavedCityTheAppOpensMain() throws Exception {
        saveCity("北京", "110100");
        // With a city already saved, the launcher skips the guide and the chooser.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void welcomeFetchesTheCitysLaunchAdvertsAndALoggedInUsersOrderAboutToBegin() throws Exception {
        saveCity("北京", "110100");
        TestBackend.loggedOut();
        launch();
        Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service class is resolved from the intent through the package manager, then built
        // and run by hand with start id 1, because a started service is only recorded in the
        // shadow.
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(fetch, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), fetch).create().startCommand(0, 1);
        // Waits until the saved adverts, with launch.jpg among them, appear under
        // advertisementImageUrls.
        TestBackend.waitFor(() -> PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .getString("advertisementImageUrls").contains("launch.jpg"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        TestBackend.logIn("13800000001");
        launch();
        // When logged in, the launch starts two services. The first, the advert fetch, is skipped;
        // the second carries APP_GET_ABOUT_BEGIN_ORDER and resolves to the same service class.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("APP_GET_ABOUT_BEGIN_ORDER", order.getStringExtra("extra"));
        assertEquals(service, RuntimeEnvironment.getApplication().getPackageManager().resolveService(order, 0).serviceInfo.name);
    }

    @Test
    public void cachedLaunchAdvertsShowBeforeMain() throws Exception {
        saveCity("北京", "110100");
        // Seeds one cached advert as a JSON list and marks its URL true under its own key before
        // the welcome screen opens.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("advertisementImageUrls",
                "[{\"imgUrl\":\"http://img/ad.jpg\"}]");
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("http://img/ad.jpg", true);
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        // At 3 s the advert pager is showing and nothing has started yet. Four more seconds, 7 s
        // in all, bring the hand-off to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.findViewById(R.id.vp_ads).isShown());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTabClickShowsThatTabAlone() {
        saveCity("北京", "110100");
        MainActivity main = open(MainActivity.class, new Intent());
        for (int tab : new int[]{R.id.layout_cinema, R.id.layout_discovery, R.id.layout_user}) {
            // Each click is followed by an idle so the fragment switch runs before shown() checks
            // that exactly one fragment is visible.
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(main).getView().isShown());
        }
        // After the loop, the user tab, clicked last, is the one shown and selected, and the film
        // tab is no longer selected.
        assertEquals("UserFragment", shown(main).getTag());
        assertTrue(main.findViewById(R.id.tv_user).isSelected());
        assertFalse(main.findViewById(R.id.tv_film).isSelected());
        // A back press on the main screen shows a toast made of exit_tip followed by app_name.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_tip) + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLocatedCityOtherThanTheChosenOneOffersTheSwitch() {
        saveCity("北京", "110100");
        // The chosen city is 北京 while the location setting names 上海市; idling the looper then
        // brings up the switch dialog.
        System.setProperty(LocationManagerProxy.SETTING, "31.23,121.47,上海市,021,310101");
        open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming stores 310100, not the 310101 carried in the location setting.
        assertEquals("310100", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("selectCityCode"));
    }

    @Test
    public void theLocatedCityHeadsTheListAndCanBeChosen() {
        System.setProperty(LocationManagerProxy.SETTING, "31.23,121.47,上海市,021,310101");
        SelectCityActivity city = open(SelectCityActivity.class, new Intent());
        // With no city saved, the test waits for more than one entry and lets two seconds of
        // looper time pass; the first entry must then be the located 上海市.
        TestBackend.waitFor(() -> city.cityList.size() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("上海市", city.cityList.get(0).getCityName());
        ((ListView) city.findViewById(R.id.selectCityLv)).performItemClick(null, 0, 0);
        // Choosing the located row stores the city code and finishes the chooser.
        assertEquals("310100", PreferenceHelper.getInstance(city).getString("selectCityCode"));
        assertTrue(city.isFinishing());
    }

    @Test
    public void aCitySearchWithNoMatchShowsTheEmptyState() {
        SelectCityActivity city = open(SelectCityActivity.class, new Intent());
        // Waits for the list so the search runs over loaded rows; 火星 matches none, so the refresh
        // layout shows no_found_match_city.
        TestBackend.waitFor(() -> city.cityList.size() > 1);
        ((EditText) city.findViewById(R.id.edit_search)).setText("火星");
        assertTrue(city.findViewById(R.id.ifr_refresh_layout).isShown());
        assertEquals(city.getString(R.string.no_found_match_city),
                ((TextView) city.findViewById(R.id.ifr_error_message)).getText().toString());
    }
}

/*
 * Opens the main screen for 北京 with a saved position and switches to the cinema tab. From there it
 * follows the cinema list order, the banner link, one cinema's shows and the cinema search. The
 * tab's views are reached through the CinemaFragment found by its tag. Each screen the tab starts
 * is read from the main activity's queue of started intents, and ids turns a list of cinemas into
 * a line of link ids for comparing order.
 */
package com.quanonix.ticket.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.MainActivity;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.app.ui.activity.WebViewActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cinema tab: the chosen city's cinemas, nearest district first, its banner and the search over them. */
@RunWith(RobolectricTestRunner.class)
public class CinemaListTest extends BackendTestBase {
    static String ids(ListAdapter rows) {
        // Joins each row's cinema link id with a space and trims the last one, giving for example
        // "C002 C001 C003"; an empty list gives "". Every row must be a CinemaVo, or the cast
        // fails.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            s.append(((CinemaVo) rows.getItem(i)).getCinemaLinkId()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void aCitysCinemasNearestDistrictFirstTheBannerAndTheSearch() {
        PreferenceHelper p = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        p.putString("selectCityCode", "110100");
        p.putString("selectCityName ", "北京");
        p.putString("latitude", "39.98");
        p.putString("longitude", "116.31");
        // setup() takes the activity through create, start and resume, so its tabs can take the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.layout_cinema).performClick();
        CinemaFragment tab = (CinemaFragment) main.getSupportFragmentManager().findFragmentByTag("CinemaFragment");
        // The cinemas load after the tab is shown, so the test waits for the adapter before
        // reading the button or the rows.
        TestBackend.waitFor(() -> tab.listviewCinema.getAdapter() != null);
        assertEquals("北京", tab.btnLocation.getText().toString());
        // C002 (Haidian) is nearest; C003 has no district and comes last.
        assertEquals("C002 C001 C003", ids(tab.listviewCinema.getAdapter()));

        // The banner's page opens its link.
        tab.bannerView.viewPager.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.stub.invalid/ad/banner-bj.html", page.getStringExtra("webviewLinkUrl"));
        // The idle lets what the banner click posted run before the list is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the second row, C001, in the sorted order, and its cinema is passed on
        // under selectCinema.
        tab.listviewCinema.performItemClick(null, 1, 1);
        Intent shows = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals("C001", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());

        shadowOf(Looper.getMainLooper()).idle();
        tab.btnCinemaSearch.performClick();
        SearchCinemaActivity search = Robolectric.buildActivity(SearchCinemaActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("影城");
        // The search filters as soon as the text is set: 影城 leaves only C001, so no wait is
        // needed.
        ListView found = search.findViewById(R.id.listview_search_cinema);
        assertEquals("C001", ids(found.getAdapter()));
        found.performItemClick(null, 0, 0);
        // Choosing the single match passes the same cinema on under selectCinema.
        assertEquals("C001", ((CinemaVo) shadowOf(search).getNextStartedActivity()
                .getSerializableExtra("selectCinema")).getCinemaLinkId());
    }
}

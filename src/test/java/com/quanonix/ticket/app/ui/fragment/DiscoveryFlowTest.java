package com.quanonix.ticket.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.activity.ArticleListActivity;
import com.quanonix.ticket.app.ui.activity.LoginCinemaChooseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFlowTest {
    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void articles() {
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "cardLoginSelectCityCode", "110100");
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "selectCityCode", "110100");
        LoginCinemaChooseActivity chooser = open(LoginCinemaChooseActivity.class, new Intent());
        ListView cinemas = chooser.findViewById(R.id.listview_options);
        TestBackend.waitFor(() -> cinemas.getAdapter() != null);
        shadowOf(cinemas).performItemClick(0);
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("星光影城(国贸店)", result.getStringExtra("ChooseCinema"));

        ArticleListActivity list = open(ArticleListActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.lv_articles);
        TestBackend.waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        Intent toArticle = shadowOf(list).getNextStartedActivity();
        ArticleDetailActivity detail = open(ArticleDetailActivity.class, toArticle);
        ScrollView content = detail.findViewById(R.id.layout_content);
        TestBackend.waitFor(() -> content.getChildCount() > 0);
        assertEquals("IMAX厅升级完成", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
    }
}

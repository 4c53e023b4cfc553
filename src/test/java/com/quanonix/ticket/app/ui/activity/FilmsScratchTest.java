package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.testing.TestBackend;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FilmsScratchTest {
    private static StubServer server;

    @BeforeClass
    public static void startBackend() { server = TestBackend.start(); }

    @AfterClass
    public static void stopBackend() { server.stop(); }

    @Before
    public void loggedOut() throws Exception {
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LoginManager.getInstance().logout2();
    }

    @Test
    public void comments() {
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F001"; mo.filmName = "x";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FilmCommentListActivity.class);
        i.putExtra("film", new FilmSimpleVo(mo));
        FilmCommentListActivity list = LoginFlowTest.open(FilmCommentListActivity.class, i);
        ListView lv = (ListView) list.findViewById(R.id.listview_comment);
        TestBackend.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        System.out.println("count " + lv.getAdapter().getCount());
        LoginFlowTest.click(list, R.id.btn_header_right);
        Intent loginPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginDefaultActivity login = LoginFlowTest.logIn(loginPage, "13800000001", "123456");
        TestBackend.waitFor(login::isFinishing);
        Intent toComment = shadowOf(list).getNextStartedActivityForResult().intent;
        FilmCommentActivity c = LoginFlowTest.open(FilmCommentActivity.class, toComment);
        ((RatingBar) c.findViewById(R.id.rb_film_comment_rating)).setRating(4.5f);
        LoginFlowTest.click(c, R.id.btn_header_right);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        LoginFlowTest.type(c, R.id.tv_film_comment, "好看的电影啊");
        LoginFlowTest.click(c, R.id.btn_header_right);
        TestBackend.waitFor(c::isFinishing);
        shadowOf(list).receiveResult(toComment, shadowOf(c).getResultCode(), null);
        TestBackend.waitFor(() -> "好看的电影啊".equals(((com.quanonix.ticket.app.presenter.vModel.FilmCommentVo) lv.getAdapter().getItem(0)).getContent()));
    }
}

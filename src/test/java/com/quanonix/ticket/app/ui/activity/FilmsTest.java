/*
 * Drives the film tab of MainActivity and the film detail, comment form and comment list screens
 * under Robolectric, with TestBackend answering their requests. The static helpers set the chosen
 * city in preferences, open screens, wait for their data and read views back; LoginFlowTest.logIn
 * is reused where a session is needed. Robolectric only records activity starts, so each next
 * screen is opened by hand from the recorded intent, and results are handed back with
 * receiveResult. Each test starts logged out and leaves no loading dialog behind, because
 * DialogManager is a single shared instance.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The film tab, a film's detail and its comments, through the screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest extends BackendTestBase {
    /**
     * Runs before each test so that a session left by another test cannot skip the login page that
     * aPostedCommentComesFirstAndMovesTheRating expects.
     */
    @Before
    public void loggedOut() throws Exception {
        TestBackend.loggedOut();
    }

    /** A loading dialog left showing would outlive this test in DialogManager. */
    @After
    public void noLoadingLeft() {
        DialogManager.getInstance().dismissLoading();
    }

    /** The main screen of a city chosen as SelectCity saves it, once the hot films are listed. */
    static Activity main(String cityCode, String cityName) {
        // Both keys are written before the activity opens because the main screen reads the chosen
        // city when it starts; the first test checks that the name shows in btn_location.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityCode", cityCode);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityName ", cityName);
        Activity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The wait ends on either outcome: an adapter on the hot list once films load, or the
        // refresh layout shown when the city has none, as for Chengdu.
        TestBackend.waitFor(() -> ((ListView) main.findViewById(R.id.listview_hot_film)).getAdapter() != null
                || main.findViewById(R.id.ifr_refresh_layout).isShown());
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the item bound in the adapter rather than a row view, so it works for rows that are
     * not laid out; the cast assumes the list holds FilmSimpleVo items.
     */
    static FilmSimpleVo film(Activity a, int listId, int position) {
        return (FilmSimpleVo) ((AdapterView<?>) a.findViewById(listId)).getItemAtPosition(position);
    }

    /** A film's detail as a tap on the hot list opens it, once loaded. */
    static FilmDetailActivity detail(Activity main, int position) {
        ListView hot = (ListView) main.findViewById(R.id.listview_hot_film);
        // performItemClick is given the row view from getChildAt, which counts only laid-out rows,
        // so position must be one of the visible rows.
        hot.performItemClick(hot.getChildAt(position), position, position);
        // The tap only records a start intent; open turns that recorded intent into a running
        // FilmDetailActivity.
        FilmDetailActivity detail = open(FilmDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The info layout shows only once the detail has loaded, so callers can read its fields
        // right away.
        TestBackend.waitFor(() -> detail.findViewById(R.id.layout_film_detail_content_info).isShown());
        return detail;
    }

    @Test
    public void theFilmTabListsTheChosenCitysFilms() {
        Activity beijing = main("110100", "北京");
        assertEquals("北京", text(beijing, R.id.btn_location));
        // The hot list keeps the backend's order for Beijing: two films, checked by name at
        // positions 0 and 1.
        assertEquals("流浪星球", film(beijing, R.id.listview_hot_film, 0).getFilmName());
        assertEquals("城市猎人", film(beijing, R.id.listview_hot_film, 1).getFilmName());
        assertEquals(2, ((ListView) beijing.findViewById(R.id.listview_hot_film)).getCount());
        // The total label counts the same two films that the list holds.
        assertEquals("今日共2部影片", text(beijing, R.id.tv_film_total_num));
        // The coming tab loads its own list, so the wait is for its layout to show before its
        // first film is read.
        click(beijing, R.id.btn_film_coming);
        TestBackend.waitFor(() -> beijing.findViewById(R.id.layout_comming_film).isShown());
        assertEquals("海底奇遇", film(beijing, R.id.listview_comming_film, 0).getFilmName());

        Activity chengdu = main("510100", "成都");
        // Chengdu has no films: the error message shows and the hot-film layout is hidden.
        assertEquals("未找到影片", text(chengdu, R.id.ifr_error_message));
        assertFalse(chengdu.findViewById(R.id.layout_hot_film).isShown());
        // Even from the empty screen, the location bar still leads to SelectCityActivity.
        click(chengdu, R.id.layout_location);
        assertEquals(SelectCityActivity.class.getName(), shadowOf(chengdu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilmsDetailShowsItsInfoStillsFirstCommentsAndBuy() {
        // Position 0 is the first Beijing film, whose id F001 is checked in the buy intent below.
        FilmDetailActivity detail = detail(main("110100", "北京"), 0);
        assertEquals("流浪星球", text(detail, R.id.tv_film_name));
        // tv_plot is a container here, and its first child holds the plot text.
        assertEquals("太阳即将毁灭，人类带着地球踏上逃离之旅。", ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.tv_plot)).getChildAt(0)).getText().toString());
        assertEquals("4", text(detail, R.id.tv_stgimgs_number));
        // The detail shows three comments while its link counts all twelve;
        // aBannerOpensItsLinkAndCommentsComePageByPage pages through the full list.
        assertEquals(3, ((ListView) detail.findViewById(R.id.listview_comment)).getCount());
        assertEquals("查看全部12条评论", text(detail, R.id.tv_more_comment));
        // Buying passes the whole film to SelectCinemaShowActivtiy as a serializable extra named
        // film.
        click(detail, R.id.tv_buy_ticket);
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectCinemaShowActivtiy.class.getName(), buy.getComponent().getClassName());
        assertEquals("F001", ((FilmSimpleVo) buy.getSerializableExtra("film")).getFilmId());
    }

    @Test
    public void aPostedCommentComesFirstAndMovesTheRating() {
        // Position 1 is the second Beijing film, rated 3.5 stars before the new comment.
        FilmDetailActivity detail = detail(main("110100", "北京"), 1);
        RatingBar stars = (RatingBar) detail.findViewById(R.id.rb_film_rating);
        assertEquals(3.5f, stars.getRating(), 0);
        // The test starts logged out, so writing a comment first opens the login page; that page
        // is started from the application context, which is why the application's shadow is asked.
        click(detail, R.id.tv_write_comment);
        Intent loginPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // logIn only fills the form and taps the button; the login page finishing marks the login
        // as done.
        TestBackend.waitFor(LoginFlowTest.logIn(loginPage, "13800000001", "123456")::isFinishing);
        // After the login, the detail starts the comment form for a result.
        Intent toComment = shadowOf(detail).getNextStartedActivityForResult().intent;
        FilmCommentActivity comment = open(FilmCommentActivity.class, toComment);
        ((RatingBar) comment.findViewById(R.id.rb_film_comment_rating)).setRating(5f);
        type(comment, R.id.tv_film_comment, "比想象的好看很多");
        click(comment, R.id.btn_header_right);
        TestBackend.waitFor(comment::isFinishing);
        // Robolectric does not deliver results by itself; handing the form's result code to the
        // detail is what lets its rating and comment list change.
        shadowOf(detail).receiveResult(toComment, shadowOf(comment).getResultCode(), null);
        // 7.4 from 40 ratings and a 10 make 7.5: four stars.
        TestBackend.waitFor(() -> stars.getRating() == 4f);
        ListView comments = (ListView) detail.findViewById(R.id.listview_comment);
        // The new comment heads the list, ahead of the three shown before.
        assertEquals("比想象的好看很多", ((FilmCommentVo) comments.getItemAtPosition(0)).getContent());
    }

    /** The form checks the rating first, then a text of 5 to 120 characters, and sends nothing until both hold. */
    @Test
    public void aCommentWithNoTextIsRefused() {
        // Logging in first, through a bare ACTION_LOGIN intent, lets the write-comment tap open
        // the form directly instead of the login page.
        TestBackend.waitFor(LoginFlowTest.logIn(new Intent(LoginManager.ACTION_LOGIN), "13800000002", "123456")::isFinishing);
        FilmDetailActivity detail = detail(main("110100", "北京"), 0);
        click(detail, R.id.tv_write_comment);
        FilmCommentActivity comment = open(FilmCommentActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent);
        // With no stars set, the form refuses with the rating toast before it looks at the text.
        click(comment, R.id.btn_header_right);
        assertEquals("请先评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.rb_film_comment_rating)).setRating(4f);
        // Four stars show as 8 points.
        assertEquals("8分", text(comment, R.id.tv_rating));
        click(comment, R.id.btn_header_right);
        assertEquals("评论内容需在5到120字之间", ShadowToast.getTextOfLatestToast());
        // Rated but with no text, the form fails the length check and stays open, so nothing was
        // sent.
        assertFalse(comment.isFinishing());
    }

    /** AppConfig's flags: checkFlag Y shows the gallery, else updateFlag Y the grid, else the list alone. */
    @Test
    public void theFlagsChooseGalleryGridOrList() {
        // With AppConfig as loaded, the Beijing screen shows the gallery and hides the grid.
        Activity gallery = main("110100", "北京");
        assertTrue(gallery.findViewById(R.id.gallery_film_hot).isShown());
        assertFalse(gallery.findViewById(R.id.layout_film_grid).isShown());
        // The flags are fields of a shared AppConfig instance; they are changed before the next
        // main screen opens so that screen reads the new values.
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        config.checkFlag = "N";
        config.updateFlag = "Y";
        Activity grid = main("110100", "北京");
        assertTrue(grid.findViewById(R.id.gridview_hot_film).isShown());
        // The grid holds the same two films as the list.
        assertEquals(2, ((AdapterView<?>) grid.findViewById(R.id.gridview_hot_film)).getCount());
        config.updateFlag = "N";
        Activity list = main("110100", "北京");
        // With both flags off, the second mode layout is hidden and the mode button is INVISIBLE
        // rather than GONE, so it keeps its space.
        assertFalse(list.findViewById(R.id.layout_film_second_show_mode).isShown());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btn_film_mode).getVisibility());
    }

    /** The gallery's default poster is shared through the cache, so closing a main screen leaves it usable for the next. */
    @Test
    public void aClosedMainScreenLeavesTheSharedDefaultPoster() {
        // The first main screen stays open while a second one is built, so both screens use the
        // cached default poster.
        main("110100", "北京");
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        TestBackend.waitFor(() -> ((ListView) closed.get().findViewById(R.id.listview_hot_film)).getAdapter() != null);
        // Takes the second screen down through pause, stop and destroy, the order Android uses.
        closed.pause().stop().destroy();
        // The poster is cached under its mipmap id turned into a string; the destroyed screen must
        // not have recycled its bitmap.
        BitmapDrawable poster = (BitmapDrawable) DrawableCache.getInstance(RuntimeEnvironment.getApplication())
                .get(String.valueOf(R.mipmap.film_gallery_default));
        assertFalse(poster.getBitmap().isRecycled());
    }

    /** A banner opens its link in the web page; the comment list pages by ten (plus its footer) until the total. */
    @Test
    public void aBannerOpensItsLinkAndCommentsComePageByPage() {
        Activity main = main("110100", "北京");
        BannerView banner = (BannerView) main.findViewById(R.id.banner_view);
        TestBackend.waitFor(banner::isShown);
        // Clicking the first page of the banner's ViewPager starts WebViewActivity, with the
        // Beijing banner's link in the webviewLinkUrl extra.
        banner.viewPager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.stub.invalid/ad/banner-bj.html", web.getStringExtra("webviewLinkUrl"));

        FilmDetailActivity detail = detail(main, 0);
        click(detail, R.id.tv_more_comment);
        // The full list opens from the more-comments link of the first film, which counts twelve
        // comments.
        FilmCommentListActivity list = open(FilmCommentListActivity.class, shadowOf(detail).getNextStartedActivity());
        CommentListView comments = (CommentListView) list.findViewById(R.id.listview_comment);
        TestBackend.waitFor(() -> comments.getAdapter() != null);
        // 11 rows: the first page of ten comments plus the footer row.
        assertEquals(11, comments.getCount());
        // onClick(null) acts as a tap on the footer and loads the next page.
        comments.onClick(null);
        // 13 rows: all twelve comments plus the footer.
        TestBackend.waitFor(() -> comments.getCount() == 13);
        // A further load after all twelve are shown adds nothing, so the count stays at 13 and the
        // list stays shown.
        comments.onClick(null);
        TestBackend.waitFor(() -> true);
        assertEquals(13, comments.getCount());
        assertTrue(comments.isShown());
    }

    /** In a city with one cinema (Guangzhou), buying goes straight to that cinema's shows. */
    @Test
    public void withOneCinemaBuyingOpensItsShows() {
        Activity main = main("440100", "广州");
        // The cinema list saved under this key names the city it was loaded for; waiting for
        // Guangzhou's code makes sure the buy tap sees the single cinema.
        TestBackend.waitFor(() -> "440100".equals(PreferenceHelper.getString(main, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE")));
        ListView hot = (ListView) main.findViewById(R.id.listview_hot_film);
        // The buy button sits inside the first row, so it is tapped directly rather than through
        // an item click.
        CinemaShowsTest.tap(hot.getChildAt(0).findViewById(R.id.layout_buy_ticket));
        Intent shows = shadowOf(main).getNextStartedActivity();
        // With one cinema, the film's shows open at once and carry the film id and that cinema,
        // C201.
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals(film(main, R.id.listview_hot_film, 0).getFilmId(), shows.getStringExtra("filmId"));
        assertEquals("C201", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }
}

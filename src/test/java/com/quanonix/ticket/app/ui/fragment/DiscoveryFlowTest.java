/*
 * Checks the main screen's discovery tab: which cinema it shows, the articles, cards and goods it
 * fills in for that cinema, the screens those entries open, and the empty panel for a cinema with
 * nothing. chooseCinema opens the main screen for 北京 and lets the tab start the cinema chooser for
 * a result. It then picks a row and hands the chooser's result back to the main screen. Sections
 * are read from the discovery fragment's own view and waited for until they have children. In the
 * Beijing chooser, row 0 has content and row 2 has none.
 */
package com.quanonix.ticket.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.activity.ArticleListActivity;
import com.quanonix.ticket.app.ui.activity.GoodsListActivity;
import com.quanonix.ticket.app.ui.activity.LoginCinemaChooseActivity;
import com.quanonix.ticket.app.ui.activity.MainActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardIntroActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab: the chosen cinema's articles, cards and goods; the article screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFlowTest extends BackendTestBase {
    static void click(View v) {
        // Each click is followed by an idle so that what it posted to the main looper runs before
        // the caller reads the result.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void setCity(String cityCode) {
        // Only the city code is saved, not the name.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityCode", cityCode);
    }

    static MainActivity openMain(String cityCode) {
        setCity(cityCode);
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The chooser that the discovery tab opened, waited for its cinemas. */
    static ListView chooser(IntentForResult toChooser) {
        ListView cinemas = open(LoginCinemaChooseActivity.class, toChooser.intent).findViewById(R.id.listview_options);
        // The chooser's cinemas arrive after it opens, so the test waits for the adapter before
        // rows are clicked or counted.
        TestBackend.waitFor(() -> cinemas.getAdapter() != null);
        return cinemas;
    }

    /** The main screen of Beijing whose discovery tab has the cinema of the chooser's row. */
    static MainActivity chooseCinema(int row) {
        MainActivity main = openMain("110100");
        click(main.findViewById(R.id.layout_discovery));
        // The discovery tab starts the chooser for a result; the request is taken here and
        // answered below.
        IntentForResult toChooser = shadowOf(main).getNextStartedActivityForResult();
        ListView cinemas = chooser(toChooser);
        shadowOf(cinemas).performItemClick(row);
        Activity chooser = (Activity) cinemas.getContext();
        // The chooser's result code and intent are delivered against the request intent, so the
        // main screen receives them as the answer to that request.
        shadowOf(main).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return main;
    }

    /** The discovery tab's view (the cinema tab has views of the same ids). */
    static View tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("DiscoveryFragment").getView();
    }

    static ViewGroup section(MainActivity main, int id) {
        ViewGroup section = tab(main).findViewById(id);
        // Sections fill once the cinema's content loads, so the first child marks a section ready;
        // a section that stays empty keeps the wait going.
        TestBackend.waitFor(() -> section.getChildCount() > 0);
        return section;
    }

    @Test
    public void choosingACinemaFillsTheTabWithItsArticlesCardsAndGoods() {
        MainActivity main = chooseCinema(0);
        ViewGroup articles = section(main, R.id.ll_article);
        ViewGroup cards = section(main, R.id.ll_card);
        ViewGroup goods = section(main, R.id.ll_goods);
        // The row 0 cinema has two articles and two cards, the first titled IMAX厅升级完成 and 金卡.
        assertEquals(2, articles.getChildCount());
        assertEquals("IMAX厅升级完成", text(articles.getChildAt(0), R.id.tv_news_title));
        assertEquals(2, cards.getChildCount());
        assertEquals("金卡", text(cards.getChildAt(0), R.id.lmc_member_card_cinema_name_tv));
        // Three goods in two rows, the set alone in the second.
        assertEquals(2, goods.getChildCount());
        assertEquals("双人套餐", text(goods.getChildAt(1), R.id.tv_left_title));

        // The second card's buy button opens the card intro for 银卡, and the first goods row's
        // right item opens the goods list with G102 selected.
        click(cards.getChildAt(1).findViewById(R.id.lmc_buy_card_now));
        Intent toCard = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberCardIntroActivity.class.getName(), toCard.getComponent().getClassName());
        assertEquals("银卡", ((MemberCardVo) toCard.getSerializableExtra("memberCard")).getGradeDesc());
        click(goods.getChildAt(0).findViewById(R.id.ll_right));
        Intent toGoods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals("G102", toGoods.getStringExtra("selectGoodId"));
    }

    @Test
    public void theArticleListAndOneArticleOfEachKind() {
        MainActivity main = chooseCinema(0);
        // Waits for the articles before clicking the header, so the list screen is opened from a
        // filled tab.
        section(main, R.id.ll_article);
        click(tab(main).findViewById(R.id.i_article_header));
        ArticleListActivity list = open(ArticleListActivity.class, shadowOf(main).getNextStartedActivity());
        ListView articles = list.findViewById(R.id.lv_articles);
        TestBackend.waitFor(() -> articles.getAdapter() != null);
        // The full article list holds 3 entries, while the tab shows 2.
        assertEquals(3, articles.getAdapter().getCount());

        shadowOf(articles).performItemClick(0);
        ArticleDetailActivity news = open(ArticleDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail's views exist only after it loads, so tv_title, and for the second article
        // tv_rules, are waited for.
        TestBackend.waitFor(() -> news.findViewById(R.id.tv_title) != null);
        assertEquals("星光影城", text(news.getWindow().getDecorView(), R.id.tv_author));
        shadowOf(articles).performItemClick(1);
        ArticleDetailActivity activity = open(ArticleDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_rules) != null);
        // Row 1 is an activity article, with the header 活动 and a rules line.
        assertEquals("活动", text(activity.getWindow().getDecorView(), R.id.tv_header_name));
        assertEquals("仅限本影院会员卡", text(activity.getWindow().getDecorView(), R.id.tv_rules));
    }

    @Test
    public void aCinemaWithContentShowsItAndNotTheEmptyPanel() {
        MainActivity main = chooseCinema(0);
        section(main, R.id.ll_article);
        // Once the articles are in, the content scroll view is visible and the refresh panel is
        // gone.
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.bssv_discovery).getVisibility());
        assertEquals(View.GONE, tab(main).findViewById(R.id.ifr_refresh_layout).getVisibility());
    }

    @Test
    public void aCinemaWithNothingShowsTheEmptyPanel() {
        MainActivity main = chooseCinema(2);
        View panel = tab(main).findViewById(R.id.ifr_refresh_layout);
        // Row 2's cinema has nothing: the panel becomes visible, 暂无发现 is toasted and the content
        // scroll view is hidden.
        TestBackend.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("暂无发现", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab(main).findViewById(R.id.bssv_discovery).getVisibility());
    }

    @Test
    public void theTabsCinemaFollowsTheCity() {
        // Guangzhou has one cinema: once the cinema tab has listed it, the discovery tab takes it.
        MainActivity main = openMain("440100");
        // Waits until the preference CURRENT_CINEMA_LIST_CITY_CODE reads 440100 before clicking
        // the discovery tab.
        TestBackend.waitFor(() -> "440100".equals(PreferenceHelper.get(main, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE")));
        click(main.findViewById(R.id.layout_discovery));
        // No chooser was started, because the tab took Guangzhou's single cinema itself.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("奶茶", text(section(main, R.id.ll_goods).getChildAt(0), R.id.tv_left_title));

        // In another city the tab asks for a cinema of that city.
        setCity("310100");
        // Only the saved code changes and the same main screen is reused. The next tab click
        // starts the chooser, which lists one cinema for 310100 as a plain string item.
        click(main.findViewById(R.id.layout_discovery));
        ListView cinemas = chooser(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(1, cinemas.getAdapter().getCount());
        assertEquals("浦江影城", cinemas.getAdapter().getItem(0));
    }
}

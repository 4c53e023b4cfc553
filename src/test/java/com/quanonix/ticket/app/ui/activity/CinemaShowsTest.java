/*
 * Drives the cinema and show screens under Robolectric against the TestBackend data. Each activity
 * is opened with the intent the previous screen would send, and the test asserts on the next
 * intent it starts. The helpers filmsCinemas, shows and detail open a screen and wait until its
 * data has loaded. tap clicks a view and then runs the main looper, so work the click posts
 * finishes before the assertions. The tests cover picking a day and cinema for a film, refusing a
 * show close to its start, a cinema's detail and refund rule, the login and bind-card hints, and a
 * promotion's card button.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A film's cinemas by day, a cinema's shows, its detail and a promotion, against the stand-in backend (Beijing). */
@RunWith(RobolectricTestRunner.class)
public class CinemaShowsTest extends BackendTestBase {
    static void tap(View v) {
        v.performClick();
        // Runs the tasks queued on the main looper, so that a dialog or started activity caused by
        // the click can be seen right after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The film's cinemas, as the film list's buy button opens them. */
    static SelectCinemaShowActivtiy filmsCinemas(String filmId) {
        // The selected city is put into preferences before the screen is opened.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("selectCityCode", "110100");
        FilmSimpleMo film = new FilmSimpleMo();
        film.filmId = filmId;
        film.filmName = filmId;
        SelectCinemaShowActivtiy a = open(SelectCinemaShowActivtiy.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectCinemaShowActivtiy.class).putExtra("film", new FilmSimpleVo(film)));
        // Blocks until the cinema list has an adapter, that is, until the first load has been
        // shown.
        TestBackend.waitFor(() -> a.listviewCinema.getAdapter() != null);
        return a;
    }

    /** The shows of a cinema's row on the day shown, by id. */
    static List<String> ids(List<ScheduleVo> shows) {
        List<String> ids = new ArrayList<>();
        for (ScheduleVo s : shows) {
            ids.add(s.getScheduleId());
        }
        return ids;
    }

    /** Days from today to the show that starts in five minutes (S12): 0, or 1 just before midnight. */
    static int dayOfS12() {
        // For example, at 23:57 adding five minutes reaches the next day of the year and returns
        // 1. On the last day of the year the day number also changes, which still returns 1.
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        c.add(Calendar.MINUTE, 5);
        return c.get(Calendar.DAY_OF_YEAR) == today ? 0 : 1;
    }

    @Test
    public void aFilmsCinemasOnADayLeadToThatDaysShows() {
        SelectCinemaShowActivtiy a = filmsCinemas("F002");
        // Three date tabs are shown; index 2 is the third day.
        assertEquals(3, a.layoutScheduleDate.getChildCount());
        tap(a.layoutScheduleDate.getChildAt(2));
        ListAdapter rows = a.listviewCinema.getAdapter();
        // On that day only C002 shows F002, with the single show S08.
        assertEquals(1, rows.getCount());
        CinemaVo c002 = (CinemaVo) rows.getItem(0);
        assertEquals("C002", c002.getCinemaLinkId());
        assertEquals("[S08]", ids(c002.getScheduleVoList()).toString());

        // A null view is enough for performItemClick to call the list's item listener, which opens
        // that cinema's shows.
        a.listviewCinema.performItemClick(null, 0, 0);
        Intent shows = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals("F002", shows.getStringExtra("filmId"));
        SelectFilmShowActivity s = open(SelectFilmShowActivity.class, shows);
        TestBackend.waitFor(() -> s.listviewSchedule.getAdapter() != null);
        assertEquals("S08", ((ScheduleVo) s.listviewSchedule.getAdapter().getItem(0)).getScheduleId());
        tap(s.listviewSchedule.getChildAt(0).findViewById(R.id.layout_buy_ticket));
        Intent seat = shadowOf(s).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seat.getComponent().getClassName());
        // The extra key is read as it is spelled, "schudele".
        assertEquals("S08", ((ScheduleVo) seat.getSerializableExtra("schudele")).getScheduleId());
    }

    /** Past shows aren't listed; a show inside the stop-selling window (15 min at C001) is refused. */
    @Test
    public void pastShowsAreLeftOutAndShowsAboutToStartRefused() {
        SelectCinemaShowActivtiy a = filmsCinemas("F002");
        // Picks the tab for S12's day, so the test still works when run just before midnight.
        tap(a.layoutScheduleDate.getChildAt(dayOfS12()));
        int row = 0;
        // Scans the rows for C001; if it were absent, getItem would fail past the last row.
        while (!"C001".equals(((CinemaVo) a.listviewCinema.getAdapter().getItem(row)).getCinemaLinkId())) {
            row++;
        }
        // Takes the cell index from the schedule list's order, which means the cells are expected
        // to be laid out in that same order.
        int cell = ids(((CinemaVo) a.listviewCinema.getAdapter().getItem(row)).getScheduleVoList()).indexOf("S12");
        View cells = a.listviewCinema.getChildAt(row).findViewById(R.id.layout_schedules);
        tap(((android.view.ViewGroup) cells).getChildAt(cell));
        // No started activity means the tap on S12 was refused.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The row serves as both position and id.
        a.listviewCinema.performItemClick(null, row, row);
        SelectFilmShowActivity s = open(SelectFilmShowActivity.class, shadowOf(a).getNextStartedActivity());
        TestBackend.waitFor(() -> s.listviewSchedule.getAdapter() != null);
        List<ScheduleVo> listed = new ArrayList<>();
        for (int i = 0; i < s.listviewSchedule.getAdapter().getCount(); i++) {
            listed.add((ScheduleVo) s.listviewSchedule.getAdapter().getItem(i));
        }
        // S12 is listed, while S03, which has already started, is not.
        assertTrue(ids(listed).contains("S12") && !ids(listed).contains("S03"));
        tap(s.listviewSchedule.getChildAt(ids(listed).indexOf("S12")).findViewById(R.id.layout_buy_ticket));
        // The refusal appears as a dialog carrying the stop-selling tip.
        assertEquals(s.getString(R.string.schedule_stop_sell_tips), dialogMessage());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** The detail of a cinema with refunds, its rule, and of one without. */
    @Test
    public void aCinemasDetail() {
        CinemaDetailActivity c001 = detail("C001");
        assertEquals("星光影城(国贸店)", c001.tvCinemaName.getText().toString());
        // C001's detail shows a count of 3 and three special items, and its refund rule row is
        // visible.
        assertEquals("3", c001.tvStgimgsNumber.getText().toString());
        assertEquals(3, c001.layoutSpecial.getChildCount());
        assertEquals(View.VISIBLE, c001.layoutRefundRule.getVisibility());
        tap(c001.layoutRefundRule);
        RefundTicketRuleActivity rule = open(RefundTicketRuleActivity.class, shadowOf(c001).getNextStartedActivity());
        assertEquals("开场前60分钟可退票，会员卡支付原路退回", rule.tvContent.getText().toString());
        // C002 has no refund rule, so its row is hidden.
        assertEquals(View.GONE, detail("C002").layoutRefundRule.getVisibility());
    }

    /** A cinema's detail as its shows' page opens it. */
    static CinemaDetailActivity detail(String cinemaLinkId) {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = cinemaLinkId;
        CinemaDetailActivity d = open(CinemaDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CinemaDetailActivity.class).putExtra("selectCinema", new CinemaVo(mo)));
        TestBackend.waitFor(() -> d.cinemaDetail != null);
        return d;
    }

    /** The bottom hint asks to log in, then, logged in without a card of the cinema, to bind one. */
    @Test
    public void theLoginAndBindCardHints() throws Exception {
        // Starts with no session, so the login hint appears.
        TestBackend.loggedOut();
        SelectFilmShowActivity out = shows("C001");
        assertEquals(View.VISIBLE, out.layoutLoginTips.getVisibility());
        TestBackend.logIn("13800000002");
        SelectFilmShowActivity in = shows("C001");
        assertEquals(View.VISIBLE, in.layoutBindCardTips.getVisibility());
        tap(in.tvBindCard);
        // Binding is started for a result, so it is read with getNextStartedActivityForResult and
        // not getNextStartedActivity.
        Intent bind = shadowOf(in).getNextStartedActivityForResult().intent;
        assertEquals(MemberCardBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("C001", ((CinemaVo) bind.getSerializableExtra("selectCinema")).getCinemaLinkId());
        // Logs out again so that later tests start logged out.
        TestBackend.loggedOut();
    }

    /** A promotion of the cinema offering both card buttons: apply goes first. */
    @Test
    public void aPromotionsCardButton() {
        SelectFilmShowActivity s = shows("C001");
        // Opens the promotion at position 1 in the cinema's list of promotions.
        s.listviewActivity.performItemClick(null, 1, 1);
        ActivityDetailActivity act = open(ActivityDetailActivity.class, shadowOf(s).getNextStartedActivity());
        TestBackend.waitFor(() -> act.activityDetailVo != null);
        // When both card actions are offered, the button shows the apply-or-bind label, and
        // tapping it starts the apply screen.
        assertEquals(act.getString(R.string.apply_or_bind_card), act.tvApplyOrBindCard.getText().toString());
        tap(act.tvApplyOrBindCard);
        Intent apply = shadowOf(act).getNextStartedActivity();
        assertEquals(MemberCardApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("C001", ((CinemaVo) apply.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    /** A cinema's shows as its row in the cinema list opens them. */
    static SelectFilmShowActivity shows(String cinemaLinkId) {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = cinemaLinkId;
        mo.cinemaName = cinemaLinkId;
        SelectFilmShowActivity s = open(SelectFilmShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectFilmShowActivity.class).putExtra("selectCinema", new CinemaVo(mo)));
        // The film gallery becomes visible once the cinema's shows have loaded, so the helper
        // waits for that.
        TestBackend.waitFor(() -> s.layoutFilmGallery.getVisibility() == View.VISIBLE);
        return s;
    }
}

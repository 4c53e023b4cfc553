/*
 * Drives member cards through their screens under Robolectric: applying and paying, a cinema's
 * cards and their introduction, binding, detail, recharge, records and the card password, with
 * TestBackend and its server answering. Tests log in through TestBackend.logIn and open the
 * account's cards with myCards. Each next screen is found with started, which skips intents for
 * other screens, and pick answers SelectItemActivity. Payments set the Alipay PayTask's result
 * status for the test, then call server.notifyPaid with the order id so the backend counts the
 * order paid. Results are handed back with receiveResult, and list screens are paused and resumed
 * so they reload.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.activity.MemberCardPassUpdateActivity;
import com.quanonix.ticket.app.presenter.payment.loader.PresenterLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Member cards through their screens, logged in, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardFlowTest extends BackendTestBase {
    /** Logged out, with a LoginManager of this test's application, in Beijing as chosen at start. */
    @Before
    public void loggedOutInBeijing() throws Exception {
        TestBackend.loggedOut();
        // These are the same keys FilmsTest.main writes, so the card screens see Beijing.
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "selectCityCode", "110100");
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "selectCityName ", "北京");
    }

    @After
    public void alipayUnpaid() {
        // Puts the Alipay result status back to 6001 after each test, so a status set by one test
        // does not carry into the next.
        com.alipay.sdk.app.PayTask.setResultStatusForTest("6001");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The account's cards, as the user tab opens them, loaded. */
    static ActivityController<MemberCardListActivity> myCards() {
        // The extra names the presenter class the list loads; this one lists the logged-in
        // account's cards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardListActivity.class)
                .putExtra("giveMemberCardListLogicName", PresenterLoader.MY_MEMBER_CARD_PRESENTER_CLASS);
        ActivityController<MemberCardListActivity> list = Robolectric.buildActivity(MemberCardListActivity.class, intent).setup();
        // The wait ends on either outcome: cards listed, or the refresh layout shown when there
        // are none.
        TestBackend.waitFor(() -> list.get().amclMemberCardList.getCount() > 0 || list.get().refreshLayout.isShown());
        return list;
    }

    /** Waits for the screen to start the target, passing over the screens started before. */
    static ShadowActivity.IntentForResult started(Activity screen, Class<?> target) {
        // Each pass waits for a start-for-result intent, takes it off the queue and returns it
        // only if it names target; intents with no component, or for other screens, are dropped.
        // Plain startActivity calls never show up here.
        while (true) {
            TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
    }

    /** Waits for the screen to start SelectItemActivity, picks the entry there and hands the choice back. */
    static void pick(Activity screen, String entry) {
        ShadowActivity.IntentForResult request = started(screen, SelectItemActivity.class);
        SelectItemActivity select = open(SelectItemActivity.class, request.intent);
        ListView items = select.findViewById(R.id.asi_item_list);
        // The row is found by the entry's index in the selectItemList extra, so the entry must be
        // one of the offered strings.
        int position = request.intent.getStringArrayListExtra("selectItemList").indexOf(entry);
        items.performItemClick(null, position, position);
        // The choice reaches the asking screen only through this receiveResult.
        shadowOf(screen).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void applyForACardAndPayForIt() {
        TestBackend.logIn("13800000002");
        ActivityController<MemberCardListActivity> list = myCards();
        click(list.get(), R.id.amcl_apply_bt);
        // The apply screen is started for a result from the card list.
        MemberCardApplyActivity apply = open(MemberCardApplyActivity.class, started(list.get(), MemberCardApplyActivity.class).intent);
        click(apply, R.id.mca_cinema_layout);
        pick(apply, "星光影城(国贸店)");
        click(apply, R.id.mca_type_layout);
        pick(apply, "金卡");
        type(apply, R.id.mca_pass_etv, "135790");
        type(apply, R.id.mca_ensure_pass_etv, "135790");
        type(apply, R.id.mca_phone, "13800000002");
        type(apply, R.id.mca_id, "110101199303030033");
        type(apply, R.id.mca_name, "王小二");
        // Waits for the fee of the chosen card type to show before confirming.
        TestBackend.waitFor(() -> apply.mcaCardTransactAmtMoneyTv.length() > 0);
        click(apply, R.id.mca_ensure);
        // A first order screen is left by its back button, which must detach the presenter and
        // finish the screen.
        MemberCardConfirmOrderActivity left = open(MemberCardConfirmOrderActivity.class,
                started(apply, MemberCardConfirmOrderActivity.class).intent);
        click(left, R.id.ihb_bt_back);
        assertFalse("leaving releases the presenter", left.presenter.isViewAttached());
        assertTrue(left.isFinishing());
        // Confirming again opens a fresh order screen.
        click(apply, R.id.mca_ensure);
        MemberCardConfirmOrderActivity confirm = open(MemberCardConfirmOrderActivity.class,
                started(apply, MemberCardConfirmOrderActivity.class).intent);
        ListView payTools = confirm.findViewById(R.id.amcco_pay_method_list);
        // Picks the first pay tool once the list has loaded.
        TestBackend.waitFor(() -> payTools.getCount() > 0);
        payTools.performItemClick(null, 0, 0);
        // Makes the Alipay pay call report 9000, which this flow treats as paid.
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        click(confirm, R.id.amcco_ensure_bt);
        // Paid in Alipay, but the backend has not heard of it yet: the order is asked for again.
        TestBackend.waitFor(() -> dialogMessage() != null);
        // orderId is a private field of the presenter and is read by reflection; marking it paid
        // lets the next order query succeed.
        server.notifyPaid(ReflectionHelpers.getField(confirm.presenter, "orderId"));
        // The dialog's left button asks for the order again, which now finds it paid.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_left).performClick();
        TestBackend.waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Resuming the list reloads it, and its first card is the new 金卡 card.
        list.pause().resume();
        TestBackend.waitFor(() -> list.get().amclMemberCardList.getCount() > 0);
        assertEquals("金卡", card(list.get(), 0).getGradeDesc());
    }

    static MemberCardVo card(MemberCardListActivity list, int position) {
        return (MemberCardVo) list.memberCardAdapter.getItem(position);
    }

    /** The discovery page's cinema, as it keeps it. */
    static CinemaVo discoveryCinema() {
        // Builds the cinema as the discovery page stores it: a CinemaVo made from a CinemaMo whose
        // card rights and identity fields are pipe-separated lists, saved under the CINEMA_VO
        // preference key.
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = "C001";
        mo.cinemaName = "星光影城(国贸店)";
        mo.cardRights = "bind|create";
        mo.identifyAuth = "mobile|name|idCard";
        CinemaVo cinema = new CinemaVo(mo);
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "com.quanonix.data.CINEMA_VO", cinema);
        return cinema;
    }

    @Test
    public void aCinemasCardsLeadToTheirIntroductionAndTheApplication() {
        // The cinema travels in the intent, and the extra selects the presenter for one cinema's
        // cards rather than the account's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardListActivity.class)
                .putExtra("selectCinema", discoveryCinema())
                .putExtra("giveMemberCardListLogicName", PresenterLoader.MEMBER_CARD_PRESENTER_CLASS);
        MemberCardListActivity list = open(MemberCardListActivity.class, intent);
        TestBackend.waitFor(() -> list.amclMemberCardList.getCount() == 2);
        assertEquals("金卡", card(list, 0).getCardName());
        list.amclMemberCardList.performItemClick(null, 0, 0);
        MemberCardIntroActivity intro = open(MemberCardIntroActivity.class, started(list, MemberCardIntroActivity.class).intent);
        TestBackend.waitFor(() -> intro.cardInfo != null);
        // The introduction's price label, read once its card info has loaded.
        assertEquals("￥125", intro.viewHolder.price.getText().toString());
        click(intro, R.id.i_cinema_list_title);
        // Each row of supported cinemas is a map of name and address, and the second row is
        // checked through its toString.
        CardSupportCinemaListActivity cinemas = open(CardSupportCinemaListActivity.class, started(intro, CardSupportCinemaListActivity.class).intent);
        ListView rows = cinemas.lvCinemas;
        assertEquals(2, rows.getCount());
        assertEquals("{name=老城电影院, addr=北京市东城区永定门内大街5号}", rows.getItemAtPosition(1).toString());
        // The first buy tap shows a dialog; confirming it and idling the looper lets that work run
        // before the second tap opens the application.
        click(intro, R.id.btn_buy_now);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(intro, R.id.btn_buy_now);
        MemberCardApplyActivity apply = open(MemberCardApplyActivity.class, started(intro, MemberCardApplyActivity.class).intent);
        TestBackend.waitFor(() -> apply.mcaCardTransactAmtMoneyTv.length() > 0);
        // The application opens with the cinema and the first card already chosen.
        assertEquals("星光影城(国贸店) 金卡", apply.mcaCinemaTv.getText() + " " + apply.mcaTypeTv.getText());
    }

    @Test
    public void bindACardWithAWrongThenTheRightPassword() {
        // Logs in by user name rather than by phone, using LOGIN_TYPE_NAME.
        TestBackend.logIn("zhangsan", "654321", LoginManager.LOGIN_TYPE_NAME);
        ActivityController<MemberCardListActivity> list = myCards();
        click(list.get(), R.id.ihwrt_right_tv);
        MemberCardBindActivity bind = open(MemberCardBindActivity.class, started(list.get(), MemberCardBindActivity.class).intent);
        click(bind, R.id.amcb_cinema_layout);
        pick(bind, "星光影城(国贸店)");
        type(bind, R.id.amcb_member_card_num, "88000002");
        type(bind, R.id.amcb_password, "333333");
        type(bind, R.id.amcb_name, "李四");
        type(bind, R.id.amcb_id, "110101199202020022");
        type(bind, R.id.amcb_phone, "13900000002");
        click(bind, R.id.amcb_ensure);
        // A wrong card password shows the server's toast and keeps the screen open.
        TestBackend.waitFor(() -> "会员卡密码错误".equals(toast()));
        assertFalse(bind.isFinishing());

        // Only the password is retyped; the other fields keep what was typed before.
        type(bind, R.id.amcb_password, "222222");
        click(bind, R.id.amcb_ensure);
        TestBackend.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Resuming reloads the list, whose first card is now the bound one.
        list.pause().resume();
        TestBackend.waitFor(() -> list.get().amclMemberCardList.getCount() > 0);
        assertEquals("88000002", card(list.get(), 0).getCardNumber());
    }

    /** The account's first card on its detail screen. */
    static MemberCardDetailActivity openCard() {
        MemberCardListActivity list = myCards().get();
        list.amclMemberCardList.performItemClick(null, 0, 0);
        return open(MemberCardDetailActivity.class, started(list, MemberCardDetailActivity.class).intent);
    }

    @Test
    public void aCardsDetailStillShowsTheCardOnceTheScreenIsRecreated() {
        TestBackend.logIn("13800000001");
        MemberCardListActivity list = myCards().get();
        list.amclMemberCardList.performItemClick(null, 0, 0);
        // The detail is built through a controller so that it can be recreated below.
        ActivityController<MemberCardDetailActivity> detail = Robolectric.buildActivity(MemberCardDetailActivity.class,
                started(list, MemberCardDetailActivity.class).intent).setup();
        String title = detail.get().ihwrtTvName.getText().toString();
        // recreate rebuilds the activity as a configuration change would; the title must come back
        // the same.
        detail.recreate();
        assertEquals(title, detail.get().ihwrtTvName.getText().toString());
    }

    @Test
    public void aRechargeRaisesTheBalanceAndAddsARecord() {
        TestBackend.logIn("13800000001");
        MemberCardDetailActivity detail = openCard();
        click(detail, R.id.amcd_recharge_bt);
        Intent toRecharge = started(detail, MemberCardRecharegeActivity.class).intent;
        MemberCardRecharegeActivity recharge = open(MemberCardRecharegeActivity.class, toRecharge);
        ListView payTools = recharge.findViewById(R.id.amcr_pay_method_list);
        TestBackend.waitFor(() -> payTools.getCount() > 0);
        // A preset amount button; the result screen later shows ￥50.
        click(recharge, R.id.amcr_money_bt_1);
        payTools.performItemClick(null, 0, 0);
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        click(recharge, R.id.amcr_ensure_bt);
        // The recharge screen starts the result screen with the order id, and the server is told
        // the order is paid before that screen opens, so the balance it asks for includes the
        // recharge.
        Intent toResult = started(recharge, MemberCardRechargeSuccessActivity.class).intent;
        server.notifyPaid(toResult.getStringExtra("orderId"));
        MemberCardRechargeSuccessActivity result = open(MemberCardRechargeSuccessActivity.class, toResult);
        TestBackend.waitFor(() -> result.amcrsBalanceTv.length() > 0);
        assertEquals("￥50", result.amcrsRechargeMoneyTv.getText().toString());
        // ￥550 is the balance after the ￥50 recharge.
        assertEquals("￥550", result.amcrsBalanceTv.getText().toString());
        // Done: both screens close, and the card detail shows the card again.
        click(result, R.id.amcrs_ensure_bt);
        // Results go back innermost first: from the result screen to the recharge screen, then
        // from recharge to the detail.
        shadowOf(recharge).receiveResult(toResult, shadowOf(result).getResultCode(), null);
        shadowOf(detail).receiveResult(toRecharge, shadowOf(recharge).getResultCode(), null);
        // The detail shows the raised balance, and no dialog is left showing.
        TestBackend.waitFor(() -> "￥550".equals(detail.acmdBalanceTv.getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(detail, R.id.acmd_recharge_consume_record_layout);
        MemberCardRecordActivity records = open(MemberCardRecordActivity.class,
                started(detail, MemberCardRecordActivity.class).intent);
        ListView recharges = records.findViewById(R.id.amcr_recharge_record_list);
        // Two recharge records, with the new 50 first.
        TestBackend.waitFor(() -> recharges.getCount() == 2);
        assertEquals("50", ((MemberCardRecordVo) recharges.getItemAtPosition(0)).getConsumeBalance());
    }

    /** An amount under the card's least recharge or off its step, or no pay tool, orders nothing. */
    @Test
    public void aRechargeNeedsAnAmountTheCardTakesAndAPayTool() {
        TestBackend.logIn("13800000001");
        MemberCardDetailActivity detail = openCard();
        click(detail, R.id.amcd_recharge_bt);
        MemberCardRecharegeActivity recharge = open(MemberCardRecharegeActivity.class,
                started(detail, MemberCardRecharegeActivity.class).intent);
        // 40 is below the card's least recharge.
        type(recharge, R.id.amcr_input_money, "40");
        click(recharge, R.id.amcr_ensure_bt);
        assertEquals("低于最低充值金额", toast());
        // 60.5 is above the minimum but off the card's step, and is refused with the enter-amount
        // toast.
        type(recharge, R.id.amcr_input_money, "60.5");
        click(recharge, R.id.amcr_ensure_bt);
        assertEquals("请输入充值金额", toast());
        // 60 passes both amount checks, so only the missing pay tool stops it, and the screen
        // stays open.
        type(recharge, R.id.amcr_input_money, "60");
        click(recharge, R.id.amcr_ensure_bt);
        assertEquals(recharge.getString(R.string.select_pay_method), toast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void aCardPasswordChangeNeedsTheRightOldPassword() {
        TestBackend.logIn("13800000001");
        MemberCardDetailActivity detail = openCard();
        click(detail, R.id.ihwrt_right_tv);
        // The intent is kept so the same screen can be opened again below.
        Intent toChange = started(detail, MemberCardPassUpdateActivity.class).intent;
        MemberCardPassUpdateActivity change = open(MemberCardPassUpdateActivity.class, toChange);
        type(change, R.id.ampu_old_password, "000000");
        type(change, R.id.ampu_new_password, "246810");
        type(change, R.id.ampu_confirm_password, "246810");
        click(change, R.id.ampu_submit);
        TestBackend.waitFor(() -> toast() != null && toast().startsWith("操作失败"));
        // The toast joins the failure text to the server's reason.
        assertEquals("操作失败，请重试！原密码错误", toast());
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new fields keep what was typed before.
        type(change, R.id.ampu_old_password, "111111");
        click(change, R.id.ampu_submit);
        TestBackend.waitFor(change::isFinishing);
        assertEquals("更新成功!", toast());
        // The new password is the one in force now: it changes the password back.
        MemberCardPassUpdateActivity back = open(MemberCardPassUpdateActivity.class, toChange);
        type(back, R.id.ampu_old_password, "246810");
        type(back, R.id.ampu_new_password, "111111");
        type(back, R.id.ampu_confirm_password, "111111");
        click(back, R.id.ampu_submit);
        TestBackend.waitFor(back::isFinishing);
    }
}

/*
 * Drives the order screens end to end in Robolectric against the test backend. Each test logs in
 * on a fresh order fixture, makes orders through the confirm screen with the shared order helpers,
 * then opens the list, detail, goods or download screens and checks what they show or start. The
 * static helpers order, detail and unpaidBy return or open the next screen so tests can chain
 * them. Each helper waits on TestBackend.waitFor because backend answers arrive asynchronously.
 * Every order locks its own seat id, such as H01_A_1_1, so no two orders compete for a seat.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.app.ui.activity.TicketOrderTest.cardPassword;
import static com.quanonix.ticket.app.ui.activity.TicketOrderTest.confirm;
import static com.quanonix.ticket.app.ui.activity.TicketOrderTest.dialogWith;
import static com.quanonix.ticket.app.ui.activity.TicketOrderTest.payWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.service.FutureResourceDownloadService;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.common.pay.callback.WXPayCallBackActivity;
import com.quanonix.ticket.testing.OrderFixture;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The account's orders through the screens: lists, detail, cancel, refund. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends BackendTestBase {
    @Before
    public void logIn() throws Exception {
        // The fixture is rebuilt around the inherited server before logging in, so orders and seat
        // locks from earlier tests do not carry over into this one.
        server = OrderFixture.fresh(server);
        TestBackend.logIn("13800000001");
    }

    /** The order the confirm screen makes for these seats, paid by card with this password; the screen it goes on to. */
    static Intent order(OrderFixture seats, String password) {
        ConfirmOrderActivity order = confirm(seats);
        click(order, R.id.aco_ensure_bt);
        // Pay tool row 0 is followed by a card password; the tests use "111111" for orders that
        // end paid and "000000" for orders they expect to stay unpaid.
        payWith(0);
        cardPassword(password);
        // peek leaves the started intent queued, and get takes it only once it has appeared, so a
        // slow backend answer does not yield null.
        TestBackend.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }

    /** An order's detail as the order lists open it. */
    static MyOrderDetailActivity detail(String orderId) {
        // These are the extras the order lists pass, with type TICKET; an order with goods is
        // opened with TICKET_GOODS instead, as the last test does.
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrderDetailActivity.class).putExtra("orderId", orderId).putExtra("orderType", "TICKET"));
        // The bottom bar becoming visible is taken as the sign that the order has loaded, so
        // callers can click its buttons at once.
        TestBackend.waitFor(() -> detail.bottomBarLay.getVisibility() == View.VISIBLE);
        return detail;
    }

    static String orderIdAt(ListView list, int row) {
        // Rows of both order lists hold OrderVo items.
        return ((OrderVo) list.getAdapter().getItem(row)).getOrderId();
    }

    @Test
    public void ordersAppearInTheirListsOnceMade() {
        String paid = order(OrderFixture.lock("C001", "S01", "H01_A_1_1"), "111111").getStringExtra("orderId");
        String unpaid = order(OrderFixture.lock("C001", "S01", "H01_A_1_2"), "000000").getStringExtra("orderId");
        MyOrdersActivity orders = open(MyOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class));
        // The adapter is set only once the list data arrives; null means the list is still
        // loading.
        TestBackend.waitFor(() -> orders.amoMyOrdersList.getAdapter() != null);
        assertEquals(paid, orderIdAt(orders.amoMyOrdersList, 0));
        click(orders, R.id.amo_wait_to_pay_bt);
        TestBackend.waitFor(() -> orders.amoWaitToPayOrdersList.getAdapter() != null);
        // Exactly one entry here means the paid order is not listed as waiting for payment.
        assertEquals(1, orders.amoWaitToPayOrdersList.getAdapter().getCount());
        assertEquals(unpaid, orderIdAt(orders.amoWaitToPayOrdersList, 0));
        // performItemClick with a null view and id 0 still reaches the list's item-click listener
        // for position 0, which starts the detail for that order id.
        orders.amoWaitToPayOrdersList.performItemClick(null, 0, 0);
        assertEquals(unpaid, shadowOf(orders).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void cancellingAnUnpaidOrderFreesItsSeats() {
        OrderFixture seats = OrderFixture.lock("C001", "S01", "H01_A_1_3");
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, order(seats, "000000"));
        // The pay and cancel bar is what the test waits on before cancelling, so the cancel button
        // is in place when clicked.
        TestBackend.waitFor(() -> detail.bottomPayCancelLay.getVisibility() == View.VISIBLE);
        click(detail, R.id.amod_cancel_order_bt);
        TestBackend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The fixture reports status 1 for the seat once the cancel has gone through, which this
        // test takes as the seat being freed.
        assertEquals(1, seats.seatStatus("H01_A_1_3"));
    }

    @Test
    public void aRefundIsMadeBeforeTheDeadlineAndRefusedAfterIt() {
        // Two paid orders: one is refunded in time, the other is kept to try after the deadline.
        String refunded = order(OrderFixture.lock("C001", "S01", "H01_A_1_4"), "111111").getStringExtra("orderId");
        String kept = order(OrderFixture.lock("C001", "S01", "H01_A_1_5"), "111111").getStringExtra("orderId");
        MyOrderDetailActivity detail = detail(refunded);
        assertEquals(View.VISIBLE, detail.ihwrtRightTv.getVisibility());
        click(detail, R.id.ihwrt_right_tv);
        // The refund asks for confirmation, and the dialog's right button confirms it.
        dialogWith(R.id.psd_right).findViewById(R.id.psd_right).performClick();
        // contentEquals compares the status view's text with the resource string whatever
        // CharSequence type the view holds.
        TestBackend.waitFor(() -> detail.getString(R.string.status_refund_success).contentEquals(detail.bottomStatusTv.getText()));
        assertEquals("refund_finished", OrderFixture.order(refunded).orderStatus);

        MyOrderDetailActivity late = detail(kept);
        // Moves the backend clock on by 70 minutes (70 × 60 × 1000 = 4,200,000 ms) after the
        // second detail has loaded.
        server.advanceClock(70 * 60 * 1000L);
        click(late, R.id.ihwrt_right_tv);
        dialogWith(R.id.psd_right).findViewById(R.id.psd_right).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith does not throw while the
        // wait polls.
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已过退票时间"));
        // A refused refund leaves the order in its paid state.
        assertEquals("ticket_success", OrderFixture.order(kept).orderStatus);
    }

    /** An order at the plain price made on the confirm screen by this pay tool row, not paid there; the screen it goes on to. */
    static Intent unpaidBy(ConfirmOrderActivity order, int tool) {
        // Opens the discount choice and takes row 2 of the dialog it raises.
        click(order, R.id.aco_select_fav_layout);
        payWith(2);
        click(order, R.id.aco_ensure_bt);
        // No card password follows, so the order is made but not paid; the next screen is whatever
        // the chosen tool leads to.
        payWith(tool);
        TestBackend.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsDetailWithItsChannelsPayData() {
        ConfirmOrderActivity byWeixin = confirm(OrderFixture.lock("C001", "S01", "H01_A_4_1"));
        // Tool row 2 starts the WeChat callback screen; opening it lets the confirm screen go on
        // to the order detail, taken next.
        open(WXPayCallBackActivity.class, unpaidBy(byWeixin, 2));
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, shadowOf(byWeixin).getNextStartedActivity());
        TestBackend.waitFor(() -> detail.bottomPayCancelLay.getVisibility() == View.VISIBLE);
        click(detail, R.id.amod_buy_order_bt);
        // WeChat opens its pay request only from the order's PayReq data.
        Intent toWeixin = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXPayCallBackActivity.class.getName(), toWeixin.getComponent().getClassName());
        open(WXPayCallBackActivity.class, toWeixin);
        // The callback screen reports a cancelled payment with this toast.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling the first order before the Alipay half; waiting for the started screen
        // confirms the cancel came back.
        click(detail, R.id.amod_cancel_order_bt);
        TestBackend.waitFor(() -> shadowOf(detail).getNextStartedActivity() != null);

        // Tool row 1 leads straight to the detail screen, so the intent unpaidBy returns opens
        // that detail directly.
        MyOrderDetailActivity byAlipay = open(MyOrderDetailActivity.class,
                unpaidBy(confirm(OrderFixture.lock("C001", "S01", "H01_A_4_2")), 1));
        TestBackend.waitFor(() -> byAlipay.bottomPayCancelLay.getVisibility() == View.VISIBLE);
        // Clearing toasts lets the wait below see only the toast from this pay attempt, not the
        // earlier WeChat one.
        ShadowToast.reset();
        click(byAlipay, R.id.amod_buy_order_bt);
        // Handed the order string, Alipay's stand-in answers as for a new order (without one: 订单支付失败).
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloaderAnnouncesAPaidShowAboutToBegin() {
        // One paid order gives the downloader a show to announce.
        order(OrderFixture.lock("C001", "S01", "H01_A_1_6"), "111111");
        Intent job = new Intent(FutureResourceDownloadService.ACTION_FUTURE_RESOURCE_DOWNLOADER)
                .putExtra(FutureResourceDownloadService.EXTRA_KEY, FutureResourceDownloadService.APP_GET_ABOUT_BEGIN_ORDER_TYPE);
        // startCommand(0, 1) delivers the job intent with no flags and start id 1.
        Robolectric.buildService(FutureResourceDownloadService.class, job).create().startCommand(0, 1);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        TestBackend.waitFor(() -> !sent.isEmpty());
        // The broadcast carries an OrderAboutBeginMo under this key; only the length of its
        // confirmation id, 8, is checked.
        OrderAboutBeginMo next = (OrderAboutBeginMo) sent.get(0).getSerializableExtra("OrderAboutBeginMo");
        assertEquals(8, next.confirmationId.length());
    }

    @Test
    public void aTicketOrderWithGoodsListsItsGoodsOnTheirOwnScreen() {
        OrderFixture seats = OrderFixture.lock("C001", "S01", "H01_A_1_7");
        // Reuses the seat fixture's confirm-order intent, retargeted to the goods list with the
        // no-goods step class, as the seat screen sends it.
        Intent fromSeats = seats.toConfirmOrder().setClass(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("giveGoodsServiceName", StepInfoLoader.NO_GOODS_STEP_CLASS);
        GoodsListActivity goods = open(GoodsListActivity.class, fromSeats);
        TestBackend.waitFor(() -> goods.adapter != null);
        // Remembers the first good of group 0 so the goods detail list can be matched against it
        // at the end.
        String picked = ((GoodVo) goods.adapter.getChild(0, 0)).getGoodsId();
        // Builds that row's view from the adapter and taps its "+" to add one of the good.
        TicketOrderTest.clickText(goods.adapter.getChildView(0, 0, false, null, goods.goodListExpandableListView), "+");
        click(goods, R.id.apl_pos_buy_bt);
        Intent toPay = shadowOf(goods).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), toPay.getComponent().getClassName());
        ConfirmOrderActivity order = open(ConfirmOrderActivity.class, toPay);
        // The total text appears once the price for ticket and good has loaded, so the button
        // clicks below act on a filled screen.
        TestBackend.waitFor(() -> order.totalTv.getText().length() > 0);
        // Unlike the ticket-only orders above, this path enters a phone number before confirming.
        TicketOrderTest.givePhone(order, R.id.aco_edit_phone_layout, "13800000001");
        click(order, R.id.aco_ensure_bt);
        payWith(0);
        cardPassword("111111");
        TestBackend.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        String orderId = shadowOf(order).getNextStartedActivity().getStringExtra("orderId");
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrderDetailActivity.class).putExtra("orderId", orderId).putExtra("orderType", "TICKET_GOODS"));
        TestBackend.waitFor(() -> detail.bottomBarLay.getVisibility() == View.VISIBLE);
        // Tapping the first good row starts the goods detail list, whose first entry should be the
        // good picked earlier.
        click(detail, R.id.layout_first_good);
        GoodsDetailListActivity list = open(GoodsDetailListActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(picked, ((GoodVo) list.listviewOptions.getAdapter().getItem(0)).getGoodsId());
    }
}

/*
 * Pays ticket and goods orders through the real screens. Each test locks seats or picks goods
 * through OrderFixture, fills in the order screen and picks a pay tool from a sheet. It then
 * checks both the next screen and the order that the fixture holds. The helpers chain in a fixed
 * order: confirm opens the order, waits for its price and gives a phone number; payWith answers
 * the pay or privilege sheet; cardPassword answers the card dialog; and wentOn takes the next
 * screen and reads its order. Dialogs are found by a view they hold, newest first, because several
 * sheets can be showing at once.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.barcode.camera.CameraManager;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.widget.CountDownManager;
import com.quanonix.ticket.testing.OrderFixture;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming and paying orders through the screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest extends BackendTestBase {
    @Before
    public void logIn() throws Exception {
        // Replaces the inherited server with a fresh order fixture so that locks and orders from
        // one test do not carry into the next.
        server = OrderFixture.fresh(server);
        // CountDownManager keeps its active timer in a static field, so a seat-lock countdown from
        // an earlier test could still fire; it is stopped before the login.
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        TestBackend.logIn("13800000001");
    }

    /** The phone number given on the screen that the order screen opens for it. */
    static void givePhone(Activity order, int editId, String phone) {
        // Clicks the phone row, opens the phone screen from the intent that click started, types
        // the number and taps finish.
        click(order, editId);
        Intent toPhone = shadowOf(order).getNextStartedActivity();
        ModifyPhoneActivity screen = open(ModifyPhoneActivity.class, toPhone);
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText(phone);
        click(screen, R.id.tx_finish);
        // The phone screen's result code and intent go back through receiveResult with the same
        // intent the order screen started, which is how the shadow matches the result to the
        // request.
        shadowOf(order).receiveResult(toPhone, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The latest dialog shown that holds this view. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and returns the first one still showing
        // that holds the view. It returns null when none does, so callers that use the result
        // directly then throw.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Picks the row of the sheet on screen (pay tools, privileges) and confirms it. */
    static void payWith(int row) {
        Dialog sheet = dialogWith(R.id.pptfl_list);
        ListView tools = (ListView) sheet.findViewById(R.id.pptfl_list);
        // Rows follow the sheet's own order. In these tests, row 0 of the pay sheet is the card
        // and row 1 is Alipay; on the privilege sheet, row 2 brings one seat to ￥45.
        tools.performItemClick(null, row, row);
        // ihttb_right confirms the sheet, and the idle runs what the confirm posted.
        sheet.findViewById(R.id.ihttb_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order screen for these seats, priced, with a phone number given. */
    static ConfirmOrderActivity confirm(OrderFixture seats) {
        ConfirmOrderActivity order = open(ConfirmOrderActivity.class, seats.toConfirmOrder());
        // The total stays empty until the price arrives, so its first text marks the order as
        // priced.
        TestBackend.waitFor(() -> order.totalTv.getText().length() > 0);
        givePhone(order, R.id.aco_edit_phone_layout, "13800000001");
        return order;
    }

    /** Types the card password into the dialog that the card payment shows. */
    static void cardPassword(String password) {
        // The password dialog appears only after the card is chosen, so the test waits for it
        // before typing.
        TestBackend.waitFor(() -> dialogWith(R.id.impl_password) != null);
        Dialog dialog = dialogWith(R.id.impl_password);
        ((EditText) dialog.findViewById(R.id.impl_password)).setText(password);
        dialog.findViewById(R.id.impl_ensure).performClick();
    }

    /** The screen that the order screen went on to, and the order it names. */
    static OrderMo wentOn(Activity from, Class<?> to) {
        // peek waits without taking the intent off the queue; the next line takes it, so a later
        // peek sees only screens started after this one.
        TestBackend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        // The order is read back from the fixture by the orderId extra, so the assertions check
        // what the backend stored.
        return OrderFixture.order(next.getStringExtra("orderId"));
    }

    @Test
    public void aTicketOrderPaidByMemberCardEndsPaidWithItsSeatsSold() {
        OrderFixture seats = OrderFixture.lock("C001", "S01", "H01_A_3_1", "H01_A_3_2");
        ConfirmOrderActivity order = confirm(seats);
        // Two seats come to ￥72 before any privilege or coupon is applied.
        assertEquals("￥72", order.totalTv.getText().toString());
        click(order, R.id.aco_ensure_bt);
        payWith(0);
        cardPassword("111111");
        TestBackend.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        PaySuccessActivity success = open(PaySuccessActivity.class, shadowOf(order).getNextStartedActivity());
        TestBackend.waitFor(() -> success.apsPayResultTips.getText().length() > 0);
        assertEquals(success.getString(R.string.draw_bill_success), success.apsPayResultTips.getText().toString());
        OrderMo paid = OrderFixture.order(success.getIntent().getStringExtra("orderId"));
        assertEquals("CARD", paid.payInfo.payMethod);
        assertEquals(0, seats.seatStatus("H01_A_3_1"));
    }

    @Test
    public void whenTheSeatLockRunsOutTheOrderScreenSendsBackToTheSeats() {
        OrderFixture seats = OrderFixture.lock("C001", "S01", "H01_A_2_3");
        ConfirmOrderActivity order = confirm(seats);
        // Fifteen minutes of looper time run out the seat lock and raise the timeout dialog;
        // psd_left then returns to the seat screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        Dialog timeout = dialogWith(R.id.psd_tips);
        assertEquals(order.getString(R.string.lock_seat_timeout), ((TextView) timeout.findViewById(R.id.psd_tips)).getText().toString());
        timeout.findViewById(R.id.psd_left).performClick();
        Intent back = shadowOf(order).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), back.getComponent().getClassName());
        // The schedule travels to the seat screen under the extra key schudele.
        assertEquals("S01", ((ScheduleVo) back.getSerializableExtra("schudele")).getScheduleId());
    }

    @Test
    public void aWrongCardPasswordLeavesTheOrderUnpaidAndOpensItsDetail() {
        ConfirmOrderActivity order = confirm(OrderFixture.lock("C001", "S01", "H01_A_5_1"));
        click(order, R.id.aco_ensure_bt);
        payWith(0);
        // 000000 is refused: the order goes on to its detail screen in wait_pay, and the card
        // error is shown as a toast.
        cardPassword("000000");
        OrderMo unpaid = wentOn(order, MyOrderDetailActivity.class);
        assertEquals("会员卡密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("wait_pay", unpaid.orderStatus);
    }

    @Test
    public void anAlipayPaymentThatIsNotMadeLeavesTheOrderUnpaid() {
        OrderFixture seats = OrderFixture.lock("C001", "S01", "H01_A_5_3");
        ConfirmOrderActivity order = confirm(seats);
        // The privilege sheet is answered before the pay sheet; its row 2 lowers the one-seat
        // total to ￥45.
        click(order, R.id.aco_select_fav_layout);
        payWith(2);
        assertEquals("￥45", order.totalTv.getText().toString());
        click(order, R.id.aco_ensure_bt);
        // Row 1 is Alipay, and the payment is not completed. The app then toasts 支付已取消 and opens
        // the order detail, still wait_pay, with ALIPAY stored as the method.
        payWith(1);
        OrderMo unpaid = wentOn(order, MyOrderDetailActivity.class);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("wait_pay", unpaid.orderStatus);
        assertEquals("ALIPAY", unpaid.payInfo.payMethod);
        assertEquals(0, seats.seatStatus("H01_A_5_3"));
    }

    /** Opens the order's coupon sheet, ticks these rows and taps the button with this label. */
    static void tickCoupons(ConfirmOrderActivity order, String label, int... rows) {
        click(order, R.id.aco_vou_pay_layout);
        Dialog sheet = dialogWith(R.id.cl_vou_list);
        ListView coupons = (ListView) sheet.findViewById(R.id.cl_vou_list);
        // The coupon list fills after the sheet opens, so the test waits for more than one row
        // before ticking rows in the order given.
        TestBackend.waitFor(() -> coupons.getAdapter().getCount() > 1);
        for (int row : rows) {
            coupons.performItemClick(null, row, row);
        }
        TextView left = (TextView) sheet.findViewById(R.id.ihttb_left);
        TextView right = (TextView) sheet.findViewById(R.id.ihttb_right);
        // Picks whichever header button carries the label and falls back to the right one, so the
        // assert fails when neither carries it; the labels used are 确定 and 取消.
        TextView labelled = label.contentEquals(left.getText()) ? left : right;
        assertEquals(label, labelled.getText().toString());
        labelled.performClick();
    }

    @Test
    public void couponsCoveringTheTicketsMakeThemFreeAndPaidOnce() {
        ConfirmOrderActivity order = confirm(OrderFixture.lock("C001", "S01", "H01_A_2_1", "H01_A_2_4"));
        String full = order.totalTv.getText().toString();
        // Ticking one coupon for two seats and confirming is refused with a dialog saying two
        // coupons are needed.
        tickCoupons(order, "确定", 0);
        assertEquals("所选座位需使用2张优惠券", dialogMessage());
        // Ticking both coupons and cancelling leaves the full total; ticking both and confirming
        // brings the total to ￥0.
        tickCoupons(order, "取消", 0, 1);
        assertEquals(full, order.totalTv.getText().toString());
        tickCoupons(order, "确定", 0, 1);
        assertEquals("￥0", order.totalTv.getText().toString());
        // With nothing to pay, the confirm goes straight to the success screen with no pay sheet;
        // the null peek shows that no further screen was started.
        click(order, R.id.aco_ensure_bt);
        OrderMo paid = wentOn(order, PaySuccessActivity.class);
        assertNull(shadowOf(order).peekNextStartedActivity());
        assertEquals("ticket_success", paid.orderStatus);
        assertEquals("0", paid.totalAmount);
    }

    @Test
    public void aGoodsOnlyOrderFromTheCinemasGoodsIsPaidByCard() {
        // The goods list is opened as a cinema would open it, with the cinema under selectCinema
        // and the goods step class under giveGoodsServiceName.
        Intent fromCinema = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("selectCinema", OrderFixture.cinema("C001"))
                .putExtra("giveGoodsServiceName", StepInfoLoader.GOODS_STEP_CLASS);
        GoodsListActivity goods = open(GoodsListActivity.class, fromCinema);
        TestBackend.waitFor(() -> goods.adapter != null);
        // Builds the first group's first child row straight from the adapter, outside the list, so
        // that its buttons can be clicked directly.
        View row = goods.adapter.getChildView(0, 0, false, null, goods.goodListExpandableListView);
        // Two clicks on + give a count of 2, which the paid order's first goods entry then
        // carries.
        clickText(row, "+");
        clickText(row, "+");
        click(goods, R.id.apl_pos_buy_bt);
        ConfirmGoodOrderActivity order = open(ConfirmGoodOrderActivity.class, shadowOf(goods).getNextStartedActivity());
        TestBackend.waitFor(() -> order.acgoTotalTv.getText().length() > 0);
        givePhone(order, R.id.acgo_edit_phone_layout, "13800000001");
        click(order, R.id.acgo_ensure_bt);
        payWith(0);
        cardPassword("111111");
        OrderMo paid = wentOn(order, PaySuccessActivity.class);
        assertEquals("goods_success", paid.orderStatus);
        assertEquals(2, (int) paid.goodsInfos.get(0).goodsCount);
    }

    @Test
    public void aScannedCouponCodeJoinsTheOrdersCoupons() throws Exception {
        // Writes a 200 by 200 binary PGM frame holding the QR code for VC10006. The P5 header
        // gives width, height and a maximum grey of 255, followed by one byte per pixel: 0 for a
        // set module and 255 otherwise.
        File frame = File.createTempFile("frame", ".pgm");
        BitMatrix code = new QRCodeWriter().encode("VC10006", BarcodeFormat.QR_CODE, 200, 200);
        try (FileOutputStream out = new FileOutputStream(frame)) {
            out.write(("P5\n200 200\n255\n").getBytes("US-ASCII"));
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    out.write(code.get(x, y) ? 0 : 255);
                }
            }
        }
        // CameraManager.SETTING points at the frame file while the scan runs and is cleared once
        // the scan has answered.
        System.setProperty(CameraManager.SETTING, frame.getPath());
        ConfirmOrderActivity order = confirm(OrderFixture.lock("C001", "S01", "H01_A_2_2"));
        click(order, R.id.aco_vou_pay_layout);
        dialogWith(R.id.cl_scan_vou).findViewById(R.id.cl_scan_vou).performClick();
        Intent toScan = shadowOf(order).getNextStartedActivity();
        BarcodeActivity scan = open(BarcodeActivity.class, toScan);
        // surfaceCreated is called by hand with the scan view's holder, which starts the scan.
        scan.surfaceCreated(scan.abSurfaceView.getHolder());
        // The scan ends in a dialog with psd_tips, and psd_right accepts the code; the scan
        // screen's result then goes back to the order screen against its request intent.
        TestBackend.waitFor(() -> dialogWith(R.id.psd_tips) != null);
        System.clearProperty(CameraManager.SETTING);
        dialogWith(R.id.psd_tips).findViewById(R.id.psd_right).performClick();
        shadowOf(order).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ListView coupons = (ListView) dialogWith(R.id.cl_vou_list).findViewById(R.id.cl_vou_list);
        // The scanned coupon is added as the last row of the coupon list.
        int last = coupons.getAdapter().getCount() - 1;
        assertEquals("VC10006", ((CouponVo) coupons.getAdapter().getItem(last)).getCouponCode());
    }

    static void clickText(View root, String text) {
        // Walks the view tree depth-first and clicks every TextView whose text matches, not just
        // the first. The main looper is idled after every call, including each call for a child
        // view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Shows one showing's seat map and routes every seat choice through a SeatPresenter. onCreate
 * binds the views, builds the slide animations and dialog callbacks, and only then attaches the
 * presenter. The presenter calls back through the ASeatVInterface methods to fill headers, seat
 * sections, loading dialogs and navigation. Button clicks and SeatTable callbacks are forwarded
 * straight to the presenter. The activity keeps only small view state of its own: the index behind
 * the last section button, two animations and four dialogs built on first use. On destroy the
 * presenter is detached and the seat table released, and an OK result from the order detail screen
 * ends this screen.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.seat.SeatTable;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.SeatPresenter;
import com.quanonix.ticket.app.presenter.base.impl.SeatPresenterImpl;
import com.quanonix.ticket.app.presenter.vInterface.ASeatVInterface;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.callbackDiscreteness.CallbackRequirement;
import com.quanonix.ticket.common.callbackDiscreteness.HandlerCallback;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking seats in one showing. It is the view for the presenter, and SeatTable reports
 * seat picks and thumbnails back to it through its two listeners. The presenter holds
 * the state, and this class only renders it.
 */
public class SeatActivity extends TicketBaseActivity implements SeatTable.OnThumbnailsListener, SeatTable.OnSeatsPickedListener, ASeatVInterface {
    /**
     * Title bar text, filled with the film name by receiveFilmName.
     */
    @Bind(R.id.ihb_tv_name)
    TextView tvTitleName;
    @Bind(R.id.as_cinema_name)
    TextView tvCinemaName;
    @Bind(R.id.as_time)
    TextView tvTime;
    @Bind(R.id.as_language_and_vision)
    TextView tvLanguageAndVision;

    /**
     * This text and layoutRefresh form the failure panel, shown in place of asSeatLayout when
     * loading fails or the list comes back empty.
     */
    @Bind(R.id.ifr_error_message)
    TextView tvErrorMessage;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout layoutRefresh;

    @Bind(R.id.as_seat_layout)
    LinearLayout asSeatLayout;
    @Bind(R.id.as_cinema_hall_name)
    TextView tvCinemaHallName;
    /**
     * Seat grid widget; this activity listens to its picks and thumbnails and releases it in
     * onDestroy.
     */
    @Bind(R.id.as_seat_view)
    SeatTable seatView;
    @Bind(R.id.as_has_select_seat)
    TextView tvHasSelectSeat;
    /**
     * Bottom bar holding the ensure button; onEnsureLayoutToggle animates it and both failure
     * paths hide it.
     */
    @Bind(R.id.as_seat_ensure_layout)
    LinearLayout layoutSeatEnsure;
    @Bind(R.id.as_thum_seat_view)
    ImageView thumImageView;

    /**
     * Up to four section buttons: first and last sit in sectionLayout, the two additions in
     * additionSectionLayout, and receiveSeatList decides which of them show.
     */
    @Bind(R.id.as_bt_section_first)
    Button selectSectionFirst;
    @Bind(R.id.as_bt_section_last)
    Button selectSectionLast;
    @Bind(R.id.as_section_layout)
    LinearLayout sectionLayout;
    @Bind(R.id.as_addition_section_layout)
    LinearLayout additionSectionLayout;
    @Bind(R.id.as_bt_section_addition1)
    Button selectSectionAddition1;
    @Bind(R.id.as_bt_section_addition2)
    Button selectSectionAddition2;
    /**
     * Divider that receiveSeatList hides when exactly three sections exist.
     */
    @Bind(R.id.as_section_middle_line)
    View lineView;

    /**
     * Assigned only in startPresenter when still null, so every handler below relies on onCreate
     * having run.
     */
    SeatPresenter presenter;
    /**
     * Section index the last button selects; receiveSeatList sets it to min(count, 4) - 1.
     */
    private int lastSectionIndex;
    /**
     * Slide animations for layoutSeatEnsure, built once in initAnimations and reused on every
     * toggle.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * Each dialog is built on first need and then reused; onDestroy dismisses whichever exist.
     */
    private Dialog backUnlockDialog;
    private Dialog notTodayDialog;
    private Dialog unPaidOrderDialog;
    private Dialog noticeDialog;

    /**
     * Callbacks handed to the switch dialogs when they are built, so they must exist before the
     * first dialog is made; initDialogListeners sets them in onCreate.
     */
    private SwitchCallback backUnlockListener;
    private SwitchCallback unPaidOrderListener;
    private SwitchCallback noticeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, which looks every bound id up in
        // it.
        setContentView(R.layout.activity_seat);
        ButterKnife.bind(this);

        // Views, animations and dialog callbacks are all ready before the presenter attaches, so
        // any view method it calls during attach finds them in place.
        initViews();
        initAnimations();
        initDialogListeners();

        WeakHandler weakHandler = new WeakHandler<>(this);
        startPresenter(savedInstanceState, getIntent(), weakHandler);
    }

    private void initViews(){
        // Starts with the seat area shown and the failure panel hidden; the receive methods later
        // switch between the two.
        layoutRefresh.setVisibility(View.GONE);
        asSeatLayout.setVisibility(View.VISIBLE);
        // Registers this activity for onSeatsPicked and onThumbnail.
        seatView.setOnSeatsPickedListener(this);
        seatView.setOnThumbnailsListener(this);
    }

    private void initAnimations(){
        // Starts 108 dp below its resting place and slides up to it over 200 ms; the hide
        // animation runs the same path in reverse.
        showAnimation = new TranslateAnimation(0, 0, AppUtil.getInstance().dpToPx(108, this), 0);
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new SeatShowAnimationListener(this));

        hideAnimation = new TranslateAnimation(0, 0, 0, AppUtil.getInstance().dpToPx(108, this));
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new SeatHideAnimationListener(this));
    }

    private void initDialogListeners(){
        // Each listener is built on this activity and goes to one dialog: backUnlockDialog,
        // unPaidOrderDialog and noticeDialog in turn.
        backUnlockListener = new SeatExitDialogListener(this);

        unPaidOrderListener = new SeatRefreshDialogListener(this);

        noticeListener = new SeatUnlockDialogListener(this);
    }

    private void startPresenter(Bundle savedInstanceState, Intent intent, WeakHandler weakHandler){
        // On a new activity instance the field is always null here, so a fresh SeatPresenterImpl
        // is made.
        if(presenter == null){
            presenter = new SeatPresenterImpl();
        }

        // attach also receives the saved bundle, so state written through saveState in
        // onSaveInstanceState comes back here after recreation.
        presenter.attach(this, savedInstanceState, intent, weakHandler);
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack(){
        // The screen closes only while the presenter reports the seat locked; otherwise the click
        // does nothing here.
        if(presenter.isSeatLocked()){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as onClickBack; super is not called, so the system back action never closes
        // the screen by itself.
        if(presenter.isSeatLocked()){
            finish();
        }
    }

    @OnClick(R.id.as_bt_section_first)
    public void onClickSelectSectionFirst(){
        // Section 0; the four selected flags are set so exactly one button looks chosen.
        presenter.onSeatSelected(0);

        selectSectionFirst.setSelected(true);
        selectSectionLast.setSelected(false);
        selectSectionAddition1.setSelected(false);
        selectSectionAddition2.setSelected(false);
    }

    /**
     * Selects the section whose name the list put on this button, which is the last one shown.
     */
    @OnClick(R.id.as_bt_section_last)
    public void onClickSelectSectionLast(){
        // lastSectionIndex comes from receiveSeatList: 3 with four or more sections, 2 with three,
        // 1 with two.
        presenter.onSeatSelected(lastSectionIndex);

        selectSectionFirst.setSelected(false);
        selectSectionLast.setSelected(true);
        selectSectionAddition1.setSelected(false);
        selectSectionAddition2.setSelected(false);
    }

    @OnClick(R.id.as_bt_section_addition1)
    public void onClickSelectSectionAddition1(){
        // The addition buttons map to fixed indexes 1 and 2, matching the labels receiveSeatList
        // put on them.
        presenter.onSeatSelected(1);

        selectSectionFirst.setSelected(false);
        selectSectionLast.setSelected(false);
        selectSectionAddition1.setSelected(true);
        selectSectionAddition2.setSelected(false);
    }

    @OnClick(R.id.as_bt_section_addition2)
    public void onClickSelectSectionAddition2(){
        presenter.onSeatSelected(2);

        selectSectionFirst.setSelected(false);
        selectSectionLast.setSelected(false);
        selectSectionAddition1.setSelected(false);
        selectSectionAddition2.setSelected(true);
    }

    @OnClick(R.id.as_seat_ensure_bt)
    public void onClickEnsureSelect(){
        // Picked seats live in the presenter, so the ensure button only asks it to submit them.
        presenter.submitSeats();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefresh(){
        presenter.refreshSeats();
    }

    @Override
    public void receiveFilmName(String name) {
        tvTitleName.setText(name);
    }

    @Override
    public void receiveCinemaName(String name) {
        tvCinemaName.setText(name);
    }

    @Override
    public void receiveDateTime(long date, long time) {
        // -1 means no date, and the time text is then left as it was; otherwise the smart date
        // format is joined to the time with one space.
        if(date != -1){
            String strDate = DateUtils.formatSmartTime(date, false) + " " + DateUtils.formatTimeMillis(time);
            tvTime.setText(strDate);
        }
    }

    @Override
    public void loginCancel() {
        finish();
    }

    @Override
    public void receiveLanguageAndVision(String languageSimplifyDesc,
                                         String visionSimplifyDesc) {
        // Both parts go inside one pair of brackets with a space between, for example (A B) for A
        // and B.
        tvLanguageAndVision.setText("(" + languageSimplifyDesc + " " + visionSimplifyDesc + ")");
    }

    @Override
    public void receiveHallName(String hallName) {
        tvCinemaHallName.setText(hallName);
    }

    @Override
    public void receiveSeatList(List<FlagSeatMap> flagSeatMaps) {
        // Closes any loading dialog and swaps the failure panel back out, since an earlier failure
        // may have shown it.
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.GONE);
        asSeatLayout.setVisibility(View.VISIBLE);

        // The list needs at least one section, since the first is shown in every case. More than
        // three uses all four buttons, with entry 3 on the last one, and entries past index 3 get
        // no button. Three hides the second addition and the divider. Two hides the addition row,
        // and one hides every button.
        if(flagSeatMaps.size() > 3){
            sectionLayout.setVisibility(View.VISIBLE);
            additionSectionLayout.setVisibility(View.VISIBLE);

            // Button order maps to list order first, addition1, addition2, last, matching the
            // indexes the click handlers pass to the presenter.
            selectSectionFirst.setText(flagSeatMaps.get(0).sectionName);
            selectSectionLast.setText(flagSeatMaps.get(3).sectionName);
            selectSectionAddition1.setText(flagSeatMaps.get(1).sectionName);
            selectSectionAddition2.setText(flagSeatMaps.get(2).sectionName);

            selectSectionFirst.setSelected(true);
            selectSectionLast.setSelected(false);
            selectSectionAddition1.setSelected(false);
            selectSectionAddition2.setSelected(false);
        }else if(flagSeatMaps.size() > 2){
            sectionLayout.setVisibility(View.VISIBLE);
            additionSectionLayout.setVisibility(View.VISIBLE);

            selectSectionAddition2.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);

            selectSectionFirst.setText(flagSeatMaps.get(0).sectionName);
            selectSectionLast.setText(flagSeatMaps.get(2).sectionName);
            selectSectionAddition1.setText(flagSeatMaps.get(1).sectionName);

            selectSectionFirst.setSelected(true);
            selectSectionLast.setSelected(false);
            selectSectionAddition1.setSelected(false);
        }else if(flagSeatMaps.size() > 1){
            sectionLayout.setVisibility(View.VISIBLE);
            additionSectionLayout.setVisibility(View.GONE);

            selectSectionFirst.setText(flagSeatMaps.get(0).sectionName);
            selectSectionLast.setText(flagSeatMaps.get(1).sectionName);

            selectSectionFirst.setSelected(true);
            selectSectionLast.setSelected(false);
        }else{
            sectionLayout.setVisibility(View.GONE);
        }

        // Worked example: 5 sections give min(5, 4) - 1 = 3, 3 give 2, 2 give 1, and 1 gives 0,
        // though that button is hidden then.
        lastSectionIndex = Math.min(flagSeatMaps.size(), 4) - 1;
        // Every new list opens on section 0, agreeing with the first button marked selected above;
        // only this call passes the extra flag, while showSectionSeat uses the one-argument form.
        seatView.setSeatsMap(flagSeatMaps.get(0), true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refreshSelectSeatCount(int seatCount) {
        // The count is the only placeholder value; for 3 seats the list is ["3"], and the
        // has_select_seat_count resource supplies the rest of the text.
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(seatCount));

        String hasSelect = AppUtil.getInstance().replacePlaceholders(
                getString(R.string.has_select_seat_count), "", params);
        tvHasSelectSeat.setText(hasSelect);
    }

    @Override
    public void cantSelectCast() {
        AppUtil.getInstance().showToast(this, getString(R.string.cant_select_seat));
    }

    @Override
    public void receiveSeatListFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        // The failure panel replaces both the seat area and the ensure bar; when isEmpty2 reports
        // msg empty, the load_seat_fail text is shown instead.
        layoutRefresh.setVisibility(View.VISIBLE);
        asSeatLayout.setVisibility(View.GONE);
        layoutSeatEnsure.setVisibility(View.GONE);

        if(AppUtil.getInstance().isEmpty2(msg)){
            tvErrorMessage.setText(getText(R.string.load_seat_fail));
        }else{
            tvErrorMessage.setText(msg);
        }
    }

    @Override
    public void receiveEmptySeatList() {
        DialogManager.getInstance().dismissLoading();
        // Same panel swap as the failure path, but always with the no_seats text.
        layoutRefresh.setVisibility(View.VISIBLE);
        asSeatLayout.setVisibility(View.GONE);
        layoutSeatEnsure.setVisibility(View.GONE);

        tvErrorMessage.setText(getText(R.string.no_seats));
    }

    @Override
    public void loadingSeat() {
        DialogManager.getInstance().showLoading(this, String.valueOf(getText(R.string.load_seat)), false);
    }

    @Override
    public void lockingSeat() {
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.lock_seat), false, false);
    }

    @Override
    public void lockSeatSuccess() {
        DialogManager.getInstance().dismissLoading();
        // The loading dialog opened by lockingSeat is closed first; what follows is left to
        // presenter.showEmpty.
        presenter.showEmpty();
    }

    @Override
    public void lockSeatFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // A non-empty message from the caller takes priority over the lock_seat_fail text.
        if(!AppUtil.getInstance().isEmpty2(message)){
            AppUtil.getInstance().showToast(this, message);
        }else{
            AppUtil.getInstance().showToast(this, getString(R.string.lock_seat_fail));
        }
    }

    @Override
    public void backWillUnLockSeat() {
        // Built once with backUnlockListener; later calls show the same dialog again.
        if(backUnlockDialog == null){
            backUnlockDialog = DialogManager.getInstance().createSwitchDialog
                    (this, getString(R.string.back_will_unlock_seat),
                            getString(R.string.ensure_back), getString(R.string.cancel),
                            backUnlockListener);
        }

        backUnlockDialog.show();
    }

    @Override
    public void selectSeatIsEmpty() {
        AppUtil.getInstance().showToast(this, getString(R.string.select_no_seat_tip));
    }

    @Override
    public void goToGood(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, GoodsListActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void goToPay(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, ConfirmOrderActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void isCheckSeat() {
        DialogManager.getInstance().showLoading(this, getString(R.string.is_checking_seat), false);
    }

    @Override
    public void isCheckSeatSuccess() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void isCheckSeatFail() {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this, getString(R.string.is_checking_seat_fail));
    }

    @Override
    public void isNotTodaySchedule(long date) {
        if(notTodayDialog == null){
            // Only the first call formats date, so later calls keep showing the date from that
            // first call.
            String strDate = DateUtils.formatDateMillis(date);

            String format = getString(R.string.is_not_today).replace("{0}", strDate);
            Spannable spannable = new SpannableString(format);
            // Colors a range that starts at index 5 and is as long as the formatted date, which
            // was put into the {0} slot just above.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.import_text)),
                    5, 5 + strDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            notTodayDialog = DialogManager.getInstance().createSwitchDialogWithSpannable
                    (this, spannable, getString(R.string.i_know), null, null, true);
        }

        notTodayDialog.show();
    }

    @Override
    public void showUnPaidOrder() {
        if(unPaidOrderDialog == null){
            unPaidOrderDialog = DialogManager.getInstance().createSwitchDialogWithFlag
                    (this, getString(R.string.has_not_paid_order),
                            getString(R.string.cancel_order),getString(R.string.pay_now),
                            unPaidOrderListener, false);
        }

        unPaidOrderDialog.show();
    }

    @Override
    public void gotoOrderDetail(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, MyOrderDetailActivity.class);

        // Opened for a result: onActivityResult closes this screen when the order detail returns
        // RESULT_OK under request code 200.
        startActivityForResult(intent, orderDetailRequestCode);
    }

    @Override
    public void showCancelOrderLoading() {
        // Uses the shared loading dialog, which cancelOrderFail and cancelOrderSuccess both close.
        DialogManager.getInstance().showLoadingDialog
                (this, getString(R.string.cancel_order), false, false);
    }

    @Override
    public void cancelOrderFail(String message) {
        DialogManager.getInstance().dismissLoading();

        // Falls back to the cancel_order_fail text when the message is empty.
        if(AppUtil.getInstance().isEmpty2(message)){
            AppUtil.getInstance().showToast(this, getString(R.string.cancel_order_fail));
        }else{
            AppUtil.getInstance().showToast(this, message);
        }
    }

    @Override
    public void cancelOrderSuccess() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showSectionSeat(FlagSeatMap flagSeatMap) {
        // Clears loading and puts the seat area back before swapping in the given section's map.
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.GONE);
        asSeatLayout.setVisibility(View.VISIBLE);
        seatView.setSeatsMap(flagSeatMap);
    }

    @Override
    public void showNotice(String noticeDesc) {
        if(noticeDialog == null){
            // noticeDesc is read only when the dialog is first built, so later calls show the
            // first text again.
            noticeDialog = DialogManager.getInstance().createSwitchDialogWithFlag(this,
                    noticeDesc, getString(R.string.not_show_again),
                    getString(R.string.cancel), noticeListener, false);
        }

        noticeDialog.show();
    }

    // Called through the handler on message 2000; slides the ensure bar in or out
    @HandlerCallback(requirements = @CallbackRequirement(messageWhat = 2000,
            argIndex = 1), appendArgument = "true")
    public void onEnsureLayoutToggle(Boolean isShow){
        // The visibility checks keep a shown bar from replaying the show animation and a hidden
        // bar from replaying the hide one.
        if(isShow){
            if(layoutSeatEnsure.getVisibility() != View.VISIBLE){
                layoutSeatEnsure.startAnimation(showAnimation);
            }
        }else{
            if(layoutSeatEnsure.getVisibility() != View.GONE){
                layoutSeatEnsure.startAnimation(hideAnimation);
            }
        }
    }

    @Override
    public void onSeatsPicked(List<FlagSeatMo> temp, int seatWidth) {
        // Forwarded untouched; the presenter owns the selection and the seat width.
        presenter.showSeats(temp, seatWidth);
    }

    @Override
    public void onThumbnail(Bitmap thumbnail, boolean drawThumbnail) {
        // true shows the image view, but its bitmap changes only for a non-null, unrecycled
        // thumbnail, so otherwise the previous image stays; false hides the view.
        if (drawThumbnail) {
            thumImageView.setVisibility(View.VISIBLE);
            if (thumbnail != null && !thumbnail.isRecycled()) {
                thumImageView.setImageBitmap(thumbnail);
                return;
            }
            return;
        }
        thumImageView.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState and returns a bundle, which super then
        // saves along with the view state.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    /**
     * The presenter's view is detached first so that late callbacks stop touching views. Every
     * dialog is dismissed before the window goes away.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        // Released while the presenter is already detached, so no presenter call can reach the
        // table afterwards.
        seatView.release();

        if(backUnlockDialog != null){
            backUnlockDialog.dismiss();
        }
        if(notTodayDialog != null){
            notTodayDialog.dismiss();
        }
        if(unPaidOrderDialog != null){
            unPaidOrderDialog.dismiss();
        }
        if(noticeDialog != null){
            noticeDialog.dismiss();
        }

        // The shared loading dialog is closed too, since DialogManager holds it rather than this
        // activity.
        DialogManager.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early, before super runs.
        if(resultCode != RESULT_OK){
            return;
        }

        switch (requestCode) {
            // Only the order detail request is handled: a successful return from it ends this
            // screen as well.
            case orderDetailRequestCode:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code for MyOrderDetailActivity, matched in onActivityResult.
     */
    private static final int orderDetailRequestCode = 200;
}

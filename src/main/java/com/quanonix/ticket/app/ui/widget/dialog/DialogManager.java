/*
 * Builds and configures the app's dialogs: a loading spinner, a bottom sheet of payment tools, a
 * voucher picker, a two-button prompt and a paged ticket-code view. Each create method inflates a
 * layout and wires small listener classes that carry the caller's callback and the views they act
 * on. It then returns the dialog unshown, so the caller decides when to show it. Only the loading
 * dialog is shown here and kept as state; it lives in the single shared instance, where the
 * synchronized show and dismiss methods guard it. The pay-tool and coupon builders return null
 * when the activity is null or finishing.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.app.ui.widget.CancelEditTextView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.lang.ref.WeakReference;

/**
 * providing several kinds of useful dialog.
 */
public class DialogManager {

    /**
     * Holds the most recently created loading dialog. A new one is built only when this is null or
     * no longer showing, and dismissLoading acts on this one alone.
     */
    private Dialog loadingDialog = null;

    /**
     * The constructor is private so instances come only from InstanceHolder, which keeps one
     * loading dialog across all callers.
     */
    private DialogManager() {
    }

    /**
     * Get instance.
     *
     * @return the shared instance.
     */
    public static DialogManager getInstance() {
        // The holder class is loaded, and the instance built, on the first call here. The JVM runs
        // that class initialization once, even when threads race.
        return InstanceHolder.INSTANCE;
    }

    /**
     * show loading dialog.
     *
     * @param context
     * @param tips
     * @param dismisBlackClick
     */
    public synchronized void showLoading(Activity context, String tips,
                                         Boolean dismisBlackClick) {
        // Delegates with disBackKey true, so the back key isn't blocked and keeps the dialog's
        // default behaviour.
        showLoadingDialog(context, tips, dismisBlackClick, true);
    }

    /**
     * Show loading Dialog.
     *
     * @param context         The activity.
     * @param tips            The tips.
     * @param dismisBlackClik whether touching outside cancels the dialog.
     * @param disBackKey      true:loading will dismiss after touch the back key.
     */
    public synchronized void showLoadingDialog(Activity context, String tips,
                                               Boolean dismisBlackClik, Boolean disBackKey) {
        // A dialog that is already showing is left as it is, so a second call while loading
        // neither stacks a second dialog nor updates its tips. For example, two requests in a row
        // show one spinner with the first request's tips.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.loading_view_dialog, null);

            loadingDialog = new Dialog(context, R.style.NoTitleDialogAndTransparent);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView lvd_tips = (TextView) layout.findViewById(R.id.lvd_tips);
            // Empty tips hide the text view entirely rather than leaving a blank line; isEmpty2
            // decides what counts as empty.
            if (!AppUtil.getInstance().isEmpty2(tips)) {
                lvd_tips.setText(tips);
                lvd_tips.setVisibility(View.VISIBLE);
            } else {
                lvd_tips.setText("");
                lvd_tips.setVisibility(View.GONE);
            }

            // The Boolean is unboxed here, so passing null throws a NullPointerException; the same
            // holds for disBackKey below.
            loadingDialog.setCanceledOnTouchOutside(dismisBlackClik);

            if (loadingDialog != null) {
                try {
                    if (!loadingDialog.isShowing()) {
                        // Show is skipped while the activity is finishing. Any exception from show
                        // is caught, and the method still goes on to set the key listener.
                        if (!context.isFinishing()) {
                            loadingDialog.show();
                        }
                    }
                } catch (Exception ex) {

                }
            }

            // When disBackKey is false, BackKeyListener consumes back-key events. Only
            // dismissLoading, or an outside touch when allowed, then closes the spinner.
            if (!disBackKey) {
                loadingDialog.setOnKeyListener(new BackKeyListener(this));
            }
        }
    }

    /**
     * Dismisse loading dialog.
     */
    public synchronized void dismissLoading() {
        // The isShowing check makes repeat calls harmless; a null or already hidden dialog is left
        // alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Get one instance.
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, which happens only through getInstance.
         */
        private static DialogManager INSTANCE = new DialogManager();
    }

    /**
     * 支付工具Dialog通用.
     */
    public Dialog createPayToolDialog(Activity activity, String title,
                                      boolean showRight, boolean showBindCard,
                                      String price, BaseAdapter adapter,
                                      int heightDp, final TicketCallback callback) {

        // Passes no right-button text and the default animation (style -1).
        return createPayToolDialogFull(activity, title, null, showRight, showBindCard, price, adapter, heightDp, callback, -1);
    }

    /**
     * 支付工具Dialog通用.
     */
    public Dialog createPayToolDialogFull(Activity activity, String title, String rightStr,
                                          boolean showRight, boolean showBindCard,
                                          String price, BaseAdapter adapter, int heightDp,
                                          final TicketCallback callback, int style) {
        // Callers must check the result for null before showing it.
        if (null == activity || activity.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflate = LayoutInflater.from(activity);
        View layout = inflate.inflate(R.layout.pop_pay_tool_fav_layout, null);

        //set height of dialog.
        if (heightDp == -1) {
            // -1 equals MATCH_PARENT, so a heightDp of -1 fills the screen. Any other value is
            // passed unchanged as the height, in the pixel units that LayoutParams and
            // Window.setLayout use.
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        } else {
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, heightDp));
        }


        TextView ihttb_left = (TextView) layout.findViewById(R.id.ihttb_left);
        TextView ihttb_tv_name = (TextView) layout.findViewById(R.id.ihttb_tv_name);
        TextView ihttb_right = (TextView) layout.findViewById(R.id.ihttb_right);
        TextView tvPrice = (TextView) layout.findViewById(R.id.pptfl_price);

        LinearLayout llNeedpayLayout = (LinearLayout) layout.findViewById(R.id.pptfl_need_pay_layout);
        LinearLayout bindCard = (LinearLayout) layout.findViewById(R.id.pptfl_bind_member_card);
        ListView pptfl_list = (ListView) layout.findViewById(R.id.pptfl_list);

        // The right button keeps its layout text when rightStr is empty, as it is for
        // createPayToolDialog, which passes null.
        if (!AppUtil.getInstance().isEmpty2(rightStr)) {
            ihttb_right.setText(rightStr);
        }

        //set price layout.
        if (!AppUtil.getInstance().isEmpty2(price)) {
            // The white background is applied only when a price is shown; with no price the whole
            // row is hidden.
            llNeedpayLayout.setVisibility(View.VISIBLE);
            llNeedpayLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(price);
        } else {
            llNeedpayLayout.setVisibility(View.GONE);
        }

        // The caller's adapter supplies the rows. The confirm, right-button and back-key handlers
        // detach it again.
        pptfl_list.setAdapter(adapter);

        dialog.setContentView(layout);

        // The window gets the same height as the layout, so the sheet's size follows heightDp.
        // Gravity BOTTOM then pins it to the screen's lower edge.
        if (heightDp == -1) {
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, heightDp);
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);


        ihttb_tv_name.setText(title);
        // showRight false hides the right button, but its click listener is still attached below.
        if (!showRight) {
            ihttb_right.setVisibility(View.GONE);
        }

        if (showBindCard) {
            //set LinearLayout to visibility.
            bindCard.setVisibility(View.VISIBLE);
        } else {
            bindCard.setVisibility(View.GONE);
        }


        // The left button detaches the list adapter, calls onConfirm and dismisses.
        // TicketKeyListener gives the back key the same steps.
        ihttb_left.setOnClickListener(
                new TicketConfirmClickListener(this, pptfl_list, callback, dialog));

        // The right button dismisses only when callback.canDismiss() returns true.
        ihttb_right.setOnClickListener(new TicketRightClickListener(this, pptfl_list, callback,
                dialog));

        bindCard.setOnClickListener(new TicketBindClickListener(this, callback, dialog));

        // A row tap passes its position to the callback, then shows the callback's getSelectedText
        // result in the price view when that result isn't null.
        pptfl_list.setOnItemClickListener(new TicketItemClickListener(this, callback, tvPrice));

        // None of these listeners null-checks the callback, so a null callback fails on the first
        // button, row or back-key event.
        dialog.setOnKeyListener(new TicketKeyListener(this, pptfl_list, callback));

        Window window = dialog.getWindow();

        // Style -1 selects the default half-window animation; any other value is taken as an
        // animation style resource.
        if (-1 == style) {
            //set default style.
            window.setWindowAnimations(R.style.dialog_half_window_anim);
        } else {
            //set customize style.
            window.setWindowAnimations(style);
        }
        // Touching outside won't close the sheet; only its buttons, the bind-card row and the back
        // key do.
        dialog.setCanceledOnTouchOutside(false);

        // The dialog is returned unshown, so the caller must call show().
        return dialog;
    }

    /**
     * Coupon Dialog.
     */
    public Dialog createCouponDialog(Activity activity, int id,
                                     BaseAdapter adapter, final CouponCallback callback,
                                     int style) {
        // The same null rule applies as in the pay-tool builder: callers get null for a missing or
        // finishing activity.
        if (null == activity || activity.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflate = LayoutInflater.from(activity);
        View layout = inflate.inflate(R.layout.coupon_layout, null);

        // The coupon layout always fills the screen; unlike the pay-tool dialog, it has no height
        // option.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        TextView tvLeft = (TextView) layout.findViewById(R.id.ihttb_left);
        TextView tvRight = (TextView) layout.findViewById(R.id.ihttb_right);
        TextView tvTitle = (TextView) layout.findViewById(R.id.ihttb_tv_name);
        ListView voucherList = (ListView) layout.findViewById(R.id.cl_vou_list);

        CancelEditTextView cetV = (CancelEditTextView) layout
                .findViewById(R.id.cl_vou_edittext);
        Button cabButton = (Button) layout.findViewById(R.id.cl_add_vou_button);

        IconfontTextView cat = (IconfontTextView) layout
                .findViewById(R.id.cl_scan_vou);


        // The title always comes from the vou string resource, whatever the arguments are.
        tvTitle.setText(activity.getString(R.string.vou));

        voucherList.setAdapter(adapter);

        dialog.setContentView(layout);

        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // 显示在底部
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // The scan, add and item listeners check the callback for null; the close, cancel and
        // back-key ones don't.
        cat.setOnClickListener(new CouponScanClickListener(this, callback));

        // The edit view is passed in so the listener can read the code and then clear the field.
        cabButton.setOnClickListener(new CouponAddClickListener(this, callback, cetV));

        voucherList.setOnItemClickListener(new CouponItemClickListener(this, callback));

        Window window = dialog.getWindow();
        // 设置窗口弹出动画
        if (-1 == style) {
            window.setWindowAnimations(R.style.dialog_half_window_anim);
        } else {
            window.setWindowAnimations(style);
        }

        // Left calls onClear and right calls onCancel; both then detach the adapter and dismiss.
        tvLeft.setOnClickListener(new CouponCloseClickListener(this, callback, voucherList, dialog));

        tvRight.setOnClickListener(new CouponCancelClickListener(this, callback, voucherList, dialog));

        // Back acts like the left button and calls onClear.
        dialog.setOnKeyListener(new CouponKeyListener(this, callback, voucherList));

        // An outside touch won't close the picker, so every exit goes through a callback method.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /* 公共提示类对话框 */
    public Dialog createSwitchDialog(Activity context, String message, String btnLeft, String btnRight, final SwitchCallback callback) {
        // Flag true leaves the back key working normally, so this prompt can be closed with back.
        return createSwitchDialogWithFlag(context, message, btnLeft, btnRight, callback, true);
    }

    public Dialog createSwitchDialogWithSpannable(Activity context, Spannable message,
                                                  String btnLeft, String btnRight,
                                                  final SwitchCallback callback, boolean flag) {
        // The message is null, so the spannable is what fills the tips view.
        return createSwitchDialogFull(context, null, message, btnLeft, btnRight, callback, flag);
    }

    public Dialog createSwitchDialogWithFlag(Activity context, String message, String btnLeft, String btnRight
            , final SwitchCallback callback, boolean flag) {
        // The spannable is null, so only the plain message can fill the tips view.
        return createSwitchDialogFull(context, message, null, btnLeft, btnRight, callback, flag);
    }

    public Dialog createSwitchDialogFull(Activity context, String message, Spannable spannable, String btnLeft,
                                         String btnRight, final SwitchCallback callback, boolean flag) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_switch_dialog);

        TextView dialogTips = (TextView) dialog.findViewById(R.id.psd_tips);
        Button left = (Button) dialog.findViewById(R.id.psd_left);
        Button right = (Button) dialog.findViewById(R.id.psd_right);
        View line2 = dialog.findViewById(R.id.psd_line2);

        // Listeners hold the callback weakly; the tips view keeps it strongly for as long as the
        // dialog lives.
        WeakReference<SwitchCallback> wr = new WeakReference<SwitchCallback>(callback);
        // Using the id as key keeps this tag separate from the view's plain setTag slot.
        dialogTips.setTag(R.id.psd_tips, callback);

        // A non-empty message wins over the spannable; if both are empty, the tips view keeps its
        // layout text.
        if (!AppUtil.getInstance().isEmpty2(message)) {
            dialogTips.setText(message);
        } else if ((spannable != null)) {
            dialogTips.setText(spannable);
        }

        // A button with no text is hidden together with the divider psd_line2. For example, a null
        // btnLeft with a non-empty btnRight gives a single right button and no divider.
        if (!AppUtil.getInstance().isEmpty2(btnLeft)) {
            left.setText(btnLeft);
        } else {
            left.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(btnRight)) {
            right.setText(btnRight);
        } else {
            right.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // Each button calls its callback method if the callback is still reachable, then always
        // dismisses.
        left.setOnClickListener(new SwitchLeftClickListener(this, wr, dialog));

        right.setOnClickListener(new SwitchRightClickListener(this, wr, dialog));

        // Flag false installs SwitchKeyListener, which consumes the back key so only a button
        // closes the prompt.
        if (!flag) {
            dialog.setOnKeyListener(new SwitchKeyListener(this));
        }

        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Uses dialog_window_anim, not the half-window animation of the pay-tool and coupon
        // dialogs.
        window.setWindowAnimations(R.style.dialog_window_anim);

        return dialog;
    }

    /* 取票码显示对话框 */
    public Dialog createTicketCodeDialog(Activity activity, boolean showCircle, CodesPageAdapter adapter) {
        // This builder has no flag for the back key, so back keeps the dialog's default behaviour
        // alongside the close icon.
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_ticket_goods_code_dialog);

        ViewPager vpTips = (ViewPager) dialog.findViewById(R.id.viewpager_code);

        LinearLayout layoutCircle = (LinearLayout) dialog.findViewById(R.id.layout_bottom_circle);
        ImageView icClose = (ImageView) dialog.findViewById(R.id.ic_close_dialog);

        // showCircle false hides the bottom circle row; the pager still pages through every
        // adapter item.
        if (!showCircle) {
            layoutCircle.setVisibility(View.GONE);
        }

        // Keeps one page on each side of the current one built, so a swipe to a neighbour doesn't
        // wait for that page to be created.
        vpTips.setOffscreenPageLimit(1);
        vpTips.setAdapter(adapter);

        icClose.setOnClickListener(new CodeCloseClickListener(this, dialog));

        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_window_anim);
        // Unlike the bottom sheets, this dialog is pinned to the top of the screen.
        dialog.getWindow().setGravity(Gravity.TOP);

        return dialog;
    }

    /**
     * Dismiss the given dialog if it is not null.
     */
    public void dismissDialog(Dialog dialog) {
        // Accepts null so callers can pass straight through a dialog that a builder returned as
        // null.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}

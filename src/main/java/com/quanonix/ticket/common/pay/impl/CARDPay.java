/*
 * Pays an order with a stored-value member card. pay() takes the card request from the callback,
 * sets its order id and shows a password dialog. Each password entered sends the request through
 * the ShawshankService this class extends. The network listener reports start, success and failure
 * to the pay callback, turning the response's bizCode into an integer error code when it parses.
 * One password dialog at a time is kept in a static field, which pay() and dismissDialog() both
 * close and clear.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;
import android.app.Dialog;

import com.prisaro.movie.shawshank.ShawshankDefaultListener;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.prisaro.movie.shawshank.ShawshankResponse;
import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.PasswordDialogFactory;
import com.quanonix.ticket.common.pay.PayChannel;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.pay.callback.PayResultCallback;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.pay.model.MemberCardPayResponse;

public class CARDPay extends ShawshankService implements PayChannel<BasePayMo> {

    /**
     * Error code for cancellation, a finishing or null activity, and any failure whose bizCode
     * does not parse.
     */
    public static final int ERROR_CODE2 = -1;
    public static int payCode = 2206;
    private static final int REQUEST_CODE = 1001;
    private static Dialog passwordDialog;
    /**
     * Identity hash passed to prepareShawshank so this instance's requests share one service id.
     */
    private int serviceId = hashCode();

    @Override
    public void pay(final Activity activity, BasePayMo payMo, final PayResultCallback callback) {
        // The request object comes from the callback, so the order id and later the password are
        // written into the caller's instance.
        final MemberCardPayRequest request = callback.getRequest();
        request.orderId = payMo.orderId;

        // A dialog left from an earlier call is closed first so password dialogs never stack.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        // A null or finishing activity cannot show a dialog, so the payment fails straight away
        // with no message.
        if (activity != null && !activity.isFinishing()) {
            passwordDialog = PasswordDialogFactory.getInstance()
                    .createPasswordDialog(activity, request.cardNumber, false, new PasswordInputCallback() {

                        @Override
                        public void rememberPass(boolean needRemember) {
                        }

                        @Override
                        public void intputPass(String password) {

                            request.cardPassword = password;
                            // Every password submission sends a new request reporting to the same
                            // callback.
                            requestCardPay(request, callback);
                        }

                        @Override
                        public void cancel() {
                            // Cancelling the dialog reports failure with the card_cancel text.
                            callback.onFailure(ERROR_CODE2, activity.getString(R.string.card_cancel));
                        }
                    });

            passwordDialog.show();
        } else {
            callback.onFailure(ERROR_CODE2, null);
        }
    }

    /**
     * 储值卡支付
     */
    final void requestCardPay(MemberCardPayRequest request, final PayResultCallback payResultCallback) {
        // The third argument is ShawshankRequest's useCache flag, as in BizRequest's constructor,
        // and REQUEST_CODE is passed as the request flag.
        this.prepareShawshank(serviceId).asyncRequest(new ShawshankRequest<>(request, MemberCardPayResponse.class, true, REQUEST_CODE,
                new ShawshankDefaultListener<MemberCardPayResponse>() {

                    @Override
                    public void onPreExecute() {
                        // The pay callback hears of the start before the default listener runs.
                        payResultCallback.onPayStart();
                        super.onPreExecute();
                    }

                    @Override
                    public void onSuccess(final ShawshankResponse<MemberCardPayResponse> response) {
                        payResultCallback.onSuccess();
                        super.onSuccess(response);
                    }

                    @Override

                    public void onFail(final ShawshankResponse<MemberCardPayResponse> response) {

                        if (response.model != null) {
                            int errorCode = ERROR_CODE2;
                            try {
                                // bizCode is text: "1234" gives 1234, while a null or non-numeric
                                // value such as "E01" throws and keeps ERROR_CODE2.
                                errorCode = Integer.parseInt(response.model.bizCode);
                            } catch (Exception e) {
                            }
                            payResultCallback.onFailure(errorCode, response.returnMessage);
                        } else {
                            if (response.returnMessage != null) {
                                payResultCallback.onFailure(ERROR_CODE2, response.returnMessage);
                            } else {
                                payResultCallback.onFailure(ERROR_CODE2, null);
                            }

                        }
                        super.onFail(response);

                    }
                }));
    }

    /**
     * Closes and forgets the shared password dialog; does nothing when none is held.
     */
    public static void dismissDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
    }
}

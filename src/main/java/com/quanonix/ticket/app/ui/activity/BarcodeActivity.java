/*
 * Scans coupon barcodes and reports the check result. onCreate binds the preview surface, attaches
 * a CouponPresenter with the saved state and intent, adds this activity as a surface holder
 * callback and builds the text spans for the result dialog. Decoded text goes to
 * presenter.scanBarcode, and the presenter answers through the view callbacks. Success shows a
 * two-button dialog, while the other four result callbacks each show a toast and call
 * restartDecoding. The back control and back key both call presenter.refresh, and back(Bundle)
 * ends the screen with RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.BarcodePresenter;
import com.quanonix.ticket.app.presenter.card.impl.CouponPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ABarcodeVInterface;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.barcode.BarcodeBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class BarcodeActivity extends BarcodeBaseActivity implements ABarcodeVInterface {
    /**
     * Passed as the callback of every result dialog that loadingSuccess builds.
     */
    private SwitchCallback scanListener;

    BarcodePresenter presenter;

    private AbsoluteSizeSpan titleSpan;
    private AbsoluteSizeSpan subtitleSpan;
    private ForegroundColorSpan highlightSpan;
    /**
     * Kept so onPause can dismiss the latest result dialog; each successful check replaces it.
     */
    private Dialog resultDialog;

    @Bind(R.id.ab_surfaceView)
    SurfaceView  abSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        ButterKnife.bind(this);
        initPresenter(savedInstanceState, getIntent());
        // Must follow ButterKnife.bind, because it reads abSurfaceView to register the holder
        // callback.
        initDecodeFormats();
        initResultCallback();
    }

    private void initResultCallback() {
        scanListener = new BarcodeDialogListener(this);
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        presenter = new CouponPresenter();
        presenter.attach(this, savedInstanceState, intent);
    }

    private void initDecodeFormats() {
        abSurfaceView.getHolder().addCallback(this);
        // Span sizes are fixed once: 16 dp for the title block and 13 dp for the status line,
        // converted to pixels for this display.
        titleSpan = new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(16,this));
        subtitleSpan = new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(13,this));
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.import_text));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Both the latest result dialog and any loading dialog are dismissed before pausing, so
        // neither stays up while the activity is paused.
        if(resultDialog != null){
            resultDialog.dismiss();
        }
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @OnClick(R.id.ab_back)
    public void onClickBack(){
        if(presenter!=null) presenter.refresh();
    }
    @Override
    public Point getScreenResolution() {
        DisplayMetrics dm = AppUtil.getAppDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void onBarcodeResult(Result result) {
        if(presenter!=null) presenter.scanBarcode(result.getText());
    }

    /**
     * super is never called, so the system back key does not finish the activity itself; it only
     * asks the presenter to refresh.
     */
    @Override
    public void onBackPressed() {
        if(presenter!=null) presenter.refresh();
    }

    @Override
    public void back(Bundle bundle) {
        // The caller gets RESULT_OK with the bundle's entries copied into the result intent's
        // extras.
        Intent res = new Intent();
        res.putExtras(bundle);
        setResult(RESULT_OK, res);
        finish();
    }

	@Override
	public void loadingCouponCode() {
		DialogManager.getInstance().showLoading(this, getString(R.string.check_coupon), false);
	}

    @Override
    public void loadingSuccess(String couponCode, boolean canUse) {
        DialogManager.getInstance().dismissLoading();
        String titleStr = getString(R.string.scan_success);
        String content = titleStr + "\n" + couponCode + "\n";
        if (canUse)
            content += getString(R.string.can_use);
        else
            content += getString(R.string.cant_use);
        SpannableString spanText = new SpannableString(content);
        // Span bounds, worked: with a 4-character title and an 8-character code, content is title,
        // newline, code, newline, status. The first span covers [0, 13), which is the title, the
        // first newline and the code. The other two spans run from 13 to the end, covering the
        // second newline and the can-use or can't-use text.
        spanText.setSpan(titleSpan, 0, titleStr.length() + couponCode.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(subtitleSpan, titleStr.length() + couponCode.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(highlightSpan, titleStr.length() + couponCode.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog's two button labels are continue-scanning and finish, with scanListener
        // passed as its callback.
        resultDialog = DialogManager.getInstance().createSwitchDialogWithSpannable(this, spanText ,getString(R.string.go_on_scan), getString(R.string.finish), scanListener, false);
        resultDialog.show();
    }

	@Override
	public void getCouponFail(String message) {
		DialogManager.getInstance().dismissLoading();

        // A non-empty message from the presenter is shown as is; otherwise the generic fail text
        // is used.
        if(!AppUtil.getInstance().isEmpty2(message)) {
            AppUtil.getInstance().showToast(this, message);
        } else {
            AppUtil.getInstance().showToast(this, getString(R.string.get_coupon_fail));
        }
		
		// Each non-success callback ends in restartDecoding, so the user can scan again without
		// leaving the screen.
		restartDecoding();
	}
	
	@Override
	public void hasCouponCode() {
		AppUtil.getInstance().showToast(this, getString(R.string.has_coupon));
		
		restartDecoding();
	}

	@Override
	public void illegalValue() {
		AppUtil.getInstance().showToast(this, getString(R.string.illegalValue));
		
		restartDecoding();
	}

	@Override
	public void couponIsEmpty() {
		AppUtil.getInstance().showToast(this, getString(R.string.empty_coupon));
		
		restartDecoding();
	}

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Whatever Bundle presenter.saveState returns is what the framework saves; onCreate hands
        // savedInstanceState back to the presenter through attach.
        super.onSaveInstanceState(presenter.saveState(savedInstanceState));
    }
}

/*
 * Lets the user edit a share message and post it to one of two microblog services through
 * ShareHelper. The starting text, an image path and a flag naming the service all come from the
 * launching intent, and the flag picks both the title and the ShareHelper type. The activity
 * listens to its own edit text, so every change reruns computeWordsCount, which updates the
 * counter and enables sending only within the length limit. Tapping the counter area offers to
 * clear the text, and send can attach a cached copy of the image.
 */
package com.quanonix.ticket.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.helper.share.ShareHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.wanhua.R;

import java.io.File;

/***
 * 微博分享页面 分享微博
 * 
 */

public class WeiboPlayActivity extends BaseActivity implements View.OnClickListener,
		TextWatcher {

	/**
	 * Length limit, counted as String.length() of the edit text.
	 */
	private final static int SINA_WEIBO_MAX_LENGTH = 140;

	/**
	 * Held so that showProgressDialog opens at most one dialog and dismissProgressDialog can close
	 * it and reset the field to null.
	 */
	private ProgressDialog progressDialog = null;
	private String weiboContentString = "";
	private Button sinaWeiboPlaySendBt;

	private Button rightBt;
	private Button sinaWeiboPlayBackBt;
	private ImageView shareImageView;
	private TextView sinaPlayTitleTv;
	private EditText mEditText;
	private TextView mTextNum;
	private CheckBox isIncludeImage;
	private String imageUrl = null;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_play);
		initView();
		initData();
	}

	public void initView() {

		Intent intent = getIntent();
		String message = intent.getStringExtra("shareMessage");
		imageUrl = intent.getStringExtra("imageUrl");
		flag = intent.getStringExtra("flag");

		sinaWeiboPlayBackBt = (Button) findViewById(R.id.headerBack);
		sinaWeiboPlayBackBt.setOnClickListener(this);
		rightBt = (Button) findViewById(R.id.headerRight);
		rightBt.setVisibility(View.GONE);

		sinaWeiboPlaySendBt = (Button) findViewById(R.id.shareBt);
		sinaWeiboPlaySendBt.setOnClickListener(this);

		sinaPlayTitleTv = (TextView) findViewById(R.id.headerName);

		if ("SinaWeibo".equals(flag)) {
			sinaPlayTitleTv.setText("\u65b0\u6d6a\u5fae\u535a\u5206\u4eab");
		} else if ("TencentWeibo".equals(flag)) {
			sinaPlayTitleTv.setText("\u817e\u8baf\u5fae\u535a\u5206\u4eab");
		}

		LinearLayout total = (LinearLayout) findViewById(R.id.ll_text_limit_unit);
		total.setOnClickListener(this);

		mTextNum = (TextView) findViewById(R.id.tv_text_limit);
		mEditText = (EditText) findViewById(R.id.etEdit);

		// The text is set and the cursor moved to its end before the watcher is attached, so
		// setting it fires no callback. computeWordsCount is then called once by hand, which needs
		// sinaWeiboPlaySendBt to be found first, as it is above.
		mEditText.setText(message);
		mEditText.setSelection(message.length());
		mEditText.addTextChangedListener(this);
		computeWordsCount();

		shareImageView = (ImageView) findViewById(R.id.sina_weibo_play_shareImage);
		// The bitmap is only a preview: a null bitmap leaves the ImageView as laid out, while send
		// still builds its path from imageUrl.
		Bitmap bm = FileUtil.getImageFromSDCard(imageUrl);
		if (bm != null) {
			shareImageView.setImageBitmap(bm);
		}

		isIncludeImage = (CheckBox) findViewById(R.id.isIncludeImage);
	}

	public void initData() {

	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "\u5206\u4eab\u5fae\u535a", "Sending...");
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void exit() {
		dismissProgressDialog();

		// Dismisses the dialog first, then ends the process 1000 ms later on a Handler bound to
		// the current thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new exitRunnable(), 1000);

	}

	@Override
	public void onClick(View v) {
		// headerRight also maps to send; initView hides it.
		if (v.getId() == R.id.headerBack) {
			close();
		} else if (v.getId() == R.id.headerRight || v.getId() == R.id.shareBt) {
			send();
		} else if (v.getId() == R.id.ll_text_limit_unit) {
			limit();
		}

	}

	class exitRunnable implements Runnable {
		@Override
		public void run() {
			System.exit(0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		computeWordsCount();
	}

	private void computeWordsCount() {
		String mText = mEditText.getText().toString();
		int len = mText.length();
		// The counter shows the characters remaining within the limit and the overflow beyond it.
		// For example, 100 characters shows 40 in gray with send enabled, and 150 shows 10 in red
		// with send disabled.
		if (len <= SINA_WEIBO_MAX_LENGTH) {
			len = SINA_WEIBO_MAX_LENGTH - len;
			mTextNum.setTextColor(getResources().getColor(
					R.color.text_color_gray));
			if (!sinaWeiboPlaySendBt.isEnabled())
				sinaWeiboPlaySendBt.setEnabled(true);
		} else {
			len = len - SINA_WEIBO_MAX_LENGTH;
			mTextNum.setTextColor(Color.RED);
			if (sinaWeiboPlaySendBt.isEnabled())
				sinaWeiboPlaySendBt.setEnabled(false);
		}
		mTextNum.setText(String.valueOf(len));
	}

	public void close() {
		finish();

	}

	public void send() {
		weiboContentString = mEditText.getText().toString();

		// Empty text shows a short toast (duration 0 is Toast.LENGTH_SHORT) and sends nothing.
		if (weiboContentString.length() == 0) {
			Toast.makeText(this, "content can't be empty", 0).show();
		} else {

			// 分享图片的缓存文件
			File f = new File(FileUtil.getSavePath("/FINIXX/imageCache"),
					String.valueOf(imageUrl.hashCode()));

			ShareHelper sh = null;
			if ("SinaWeibo".equals(flag)) {
				sh = new ShareHelper(this, "SinaWeibo");
			} else if ("TencentWeibo".equals(flag)) {
				sh = new ShareHelper(this, "TencentWeibo");
			}
			String path = null;
			if (isIncludeImage.isChecked()) {
				path = f.getPath();
			}
			sh.shareToWeibo(weiboContentString, path);


		}
	}

	/**
	 * Positive clears the edit text, which fires onTextChanged and resets the counter to 140 with
	 * send enabled.
	 */
	NormalDialogCallback dialogcallback = new NormalDialogCallback() {

		@Override
		public void Positive() {
			mEditText.setText("");
		}

		@Override
		public void Negative() {

		}
	};

	public void limit() {
		// A tap on the counter area asks for confirmation before clearing the text.
		String content = "\u786e\u5b9a\u5220\u9664\u8be5\u5fae\u535a\u4e48\uff1f";
		AndroidUtil.showNormalDialog(this, content, "\u662f", "\u5426", dialogcallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.WeiboPlayActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.WeiboPlayActivity");
		MobclickAgent.onPause(this);
	}

}

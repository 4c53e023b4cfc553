/*
 * Shows one theatre news item passed in through the launching Intent: a header, its title, publish
 * time and an HTML body. onCreate reads the item first, then binds views and the back listener,
 * then fills the text, so initData depends on both earlier steps. Inline images go through the
 * image getter, which hands the handler to the loader; a message with code 1055 re-parses the body
 * with the same getter.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.model.TheatreInfo;
import com.quanonix.ticket.util.AsyncImageLoader;
import com.quanonix.ticket.wanhua.R;

public class TheatreInfoActivity extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	private TextView theatreInfoTitle;
	private TextView publishTime;
	private TextView content;
	private TheatreInfo theatreInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theatre_info_layout);
		getParentData();
		initView();
		initListener();
		initData();
	}
	
	private void getParentData() {
		theatreInfo = (TheatreInfo)getIntent().getSerializableExtra("theatreInfo");
	}
	private void initView() {
		title = (TextView) findViewById(R.id.headerName);
		back = (Button)findViewById(R.id.headerBack);
		theatreInfoTitle = (TextView) findViewById(R.id.theatreInfoTitle);
		publishTime = (TextView) findViewById(R.id.publishTime);
		content = (TextView) findViewById(R.id.content);
		title.setVisibility(View.VISIBLE);
	}
	
	private void initListener() {
		back.setOnClickListener(this);
	}

	private void initData() {
		// If the "theatreInfo" extra is missing, getSerializableExtra returns null and the views
		// keep whatever the layout set.
		if (theatreInfo != null) {
			title.setText("院线资讯");
			theatreInfoTitle.setText(theatreInfo.getTitle());
			publishTime.setText(theatreInfo.getCreateAt());
			
			// Html.fromHtml calls getter once for each img source in the body.
			content.setText(Html.fromHtml(theatreInfo.getContent(), getter, null));
			
		}
	}

	Html.ImageGetter getter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {

			Drawable d =  AsyncImageLoader.loadImageToTextViewByURL(TheatreInfoActivity.this,source, handler);	
			
			// A null drawable is returned unscaled and unbounded.
			if (d != null) {
	            // scale the image by the screen density
	            DisplayMetrics Metrics =getResources().getDisplayMetrics();  
	            // Intrinsic size is multiplied by screen density, e.g. 100x50 at density 2.0 gives
	            // bounds 200x100; the int cast drops any fraction.
	            int width = (int)(d.getIntrinsicWidth() * Metrics.density);
	            int heigh = (int)(d.getIntrinsicHeight() * Metrics.density);
	            d.setBounds(0, 0, width, heigh);
	        }
			return d;
		}
	};
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1055:
				// Parsing again calls getter for every image once more, so the loader is asked for
				// each source again.
				content.setText(Html.fromHtml(theatreInfo.getContent(), getter, null));
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.TheatreInfoActivity"); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.TheatreInfoActivity"); 
		MobclickAgent.onPause(this);
	}
}

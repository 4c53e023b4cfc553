/*
 * Lets the user choose one of three film browsing modes, saves the choice through
 * SharedPreferencesService, and marks it by enabling only that mode's button. onResume reads the
 * saved mode each time the screen comes back, so the marks follow the stored value. Each row click
 * saves the new mode and redraws the marks at once.
 */
package com.quanonix.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.wanhua.R;

public class FilmModeActivity extends BaseActivity implements View.OnClickListener{
	private Button back,autoshow_button,blockshow_button,viewPageshow_button;
	private TextView headerText;	
	private RelativeLayout autoshow,blockshow,viewPageshow;
	/**
	 * These values are what gets saved. VIEWPAGE_MODE is 1 and BLOCK_MODE is 2, so changing a
	 * value changes how a mode saved earlier is read.
	 */
	private final int AUTO_MODE = 0,BLOCK_MODE = 2,VIEWPAGE_MODE=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filmmode);
		initView();
	}
	private void initView(){
		
		autoshow = (RelativeLayout) findViewById(R.id.autoshow);
		blockshow = (RelativeLayout)findViewById(R.id.blockshow);
		viewPageshow = (RelativeLayout)findViewById(R.id.viewPageshow);
		autoshow_button = (Button) findViewById(R.id.autoshow_button);
		blockshow_button = (Button)findViewById(R.id.blockshow_button);
		viewPageshow_button = (Button)findViewById(R.id.viewPageshow_button);
		back = (Button) findViewById(R.id.headerBack);
		headerText = (TextView) findViewById(R.id.headerName);
		headerText.setText("影片浏览模式");
		
		
		// The listeners go on the rows, not the buttons, so a tap anywhere on a row selects that
		// mode.
		autoshow.setOnClickListener(this);
		blockshow.setOnClickListener(this);
		viewPageshow.setOnClickListener(this);
		back.setOnClickListener(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		int mode = SharedPreferencesService.getFilmMode(this);
		showSelectMode(mode);
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.FilmModeActivity");
		MobclickAgent.onResume(this);
		
	}
	/**
	 * Exactly one button ends up enabled for modes 0, 1 and 2. A saved value outside these leaves
	 * all three buttons as they already were.
	 */
	private void showSelectMode(int mode) {
		if (mode == AUTO_MODE) {
			autoshow_button.setEnabled(true);
			blockshow_button.setEnabled(false);
			viewPageshow_button.setEnabled(false);
		} else if (mode == VIEWPAGE_MODE) {
			autoshow_button.setEnabled(false);
			blockshow_button.setEnabled(false);
			viewPageshow_button.setEnabled(true);
		} else if (mode == BLOCK_MODE) {
			autoshow_button.setEnabled(false);
			blockshow_button.setEnabled(true);
			viewPageshow_button.setEnabled(false);
		}
	}
	@Override
	public void onClick(View v) {
		if(v ==back){
			finish();
		}else if(v==autoshow){
			SharedPreferencesService.setFilmMode(FilmModeActivity.this, AUTO_MODE);
			showSelectMode(AUTO_MODE);
		}else if (v==blockshow) {
			SharedPreferencesService.setFilmMode(FilmModeActivity.this, BLOCK_MODE);
			showSelectMode(BLOCK_MODE);
		}else if(v==viewPageshow){
			SharedPreferencesService.setFilmMode(FilmModeActivity.this, VIEWPAGE_MODE);
			showSelectMode(VIEWPAGE_MODE);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.FilmModeActivity");
		MobclickAgent.onPause(this);
	}
}

package com.quanonix.ticket.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppVersionInfoAcitivity extends BaseActivity implements View.OnClickListener{
	private Button back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_version_info);
		this.init();
	}
	
	private void init(){
		// Stays empty if the package lookup fails, so the label then shows just "V".
		String version = "";
		TextView version_type = (TextView) this.findViewById(R.id.version_type);
		TextView update = (TextView)this.findViewById(R.id.update);
		TextView appName = (TextView)this.findViewById(R.id.appName);
		TextView title = (TextView)this.findViewById(R.id.headerName);
		ImageView image = (ImageView) this.findViewById(R.id.version_image);
		TextView copyRight = (TextView)this.findViewById(R.id.address);
		back = (Button)this.findViewById(R.id.headerBack);
		switchCinema(image);
		title.setText("版本信息");
		try {
			version =  this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version_type.setText("V"+version);
		// Deploy time is used only when appConfig exists and the value is neither null nor empty;
		// otherwise today's date is shown.
		if(SessionManager.appConfig!=null&&SessionManager.appConfig.getDeployTime()!=null
				&&!SessionManager.appConfig.getDeployTime().equals("")){
			update.setText(SessionManager.appConfig.getDeployTime());
		}else{
			SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");     
			Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间     
			String str   =   formatter.format(curDate); 
			update.setText(str);
		}
		appName.setText(AppConfig.AppFeature_2.getName());
		if(SessionManager.appConfig!=null&&"N".equals(SessionManager.appConfig.getCopyrightShow())){
			copyRight.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
	}
	
	private void switchCinema(ImageView iv){
		// Looks up a drawable field named "app_icon_" plus AppFeature_2's string form in
		// com.quanonix.ticket.R.drawable; no match falls back to the generic icon, and a match is
		// parsed from its string form into a resource id.
		Object drawable = AndroidUtil.dynamicGetR(com.quanonix.ticket.R.drawable.class, "app_icon_"+AppConfig.AppFeature_2);
		if(drawable==null){
			iv.setBackgroundResource(R.drawable.app_icon_generic);
		}else{
			iv.setBackgroundResource(Integer.parseInt(drawable.toString()));
		}
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}
	}
	
	public void onResume() {
	    super.onResume();
	    // The page name must match the one passed to onPageEnd in onPause.
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.AppVersionInfoAcitivity"); 
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("com.quanonix.ticket.activity.AppVersionInfoAcitivity");
	    MobclickAgent.onPause(this);
	}

}

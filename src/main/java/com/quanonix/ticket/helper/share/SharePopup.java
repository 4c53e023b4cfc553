/*
 * Shows a share menu at the bottom of an Activity and sends each tap to a share path for the image
 * URL and text given at construction. showPopup must run before any click, since it sets the
 * button fields that onClick compares and creates the popup that every branch dismisses. The two
 * weibo buttons go through skipToShare, which starts WeiboPlayActivity; the two Weixin buttons
 * call ShareToWeixinService directly.
 */
package com.quanonix.ticket.helper.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.activity.WeiboPlayActivity;
import com.quanonix.ticket.common.AppEnum;
import com.quanonix.ticket.generic.wxapi.ShareToWeixinService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.CustomPopupWindow;

import java.net.URI;
import java.net.URISyntaxException;

public class SharePopup implements View.OnClickListener {
	Activity context;
	CustomPopupWindow popup;
	View view;

	ShareHelper shareHelper;
	private String imageUrl = null;
	private String content = null;

	Button shareCancelBt;
	Button shareSinaBt;
	Button shareTencentBt;
	Button shareWeixinFriendsBt;
	Button shareWeixnBt;
	private ShareToWeixinService shareToWeixinService;

	public SharePopup(Activity context, String imageUrl, String content) {
		this.context = context;
		this.imageUrl = imageUrl;
		this.content = content;
	}

	public void showPopup() {
		view = LayoutInflater.from(context).inflate(R.layout.share_menu, null);
		shareCancelBt = (Button) view.findViewById(R.id.share_menu_cancel);
		shareCancelBt.setOnClickListener(this);
		shareSinaBt = (Button) view.findViewById(R.id.share_menu_sina);
		shareSinaBt.setOnClickListener(this);
		shareTencentBt = (Button) view.findViewById(R.id.share_menu_tencent);
		shareTencentBt.setOnClickListener(this);

		shareWeixinFriendsBt = (Button) view.findViewById(R.id.share_menu_weixin_friends);
		shareWeixinFriendsBt.setOnClickListener(this);
		shareWeixnBt = (Button) view.findViewById(R.id.share_menu_weixin);
		shareWeixnBt.setOnClickListener(this);
		// The Weixin buttons stay visible only when AppConfig.AppFeature_2 equals
		// AppEnum.AppFeature.generic; otherwise they are GONE and their click branches cannot
		// fire.
		if(!AppEnum.AppFeature.generic.equals(AppConfig.AppFeature_2)){
			shareWeixnBt.setVisibility(View.GONE);
			shareWeixinFriendsBt.setVisibility(View.GONE);
		}

		popup = new CustomPopupWindow(context, view);

		popup.setBackground(context.getResources().getDrawable(R.drawable.share_bg));
		popup.setAnimationStyle(R.style.popup_in_out);
		popup.show(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		Log.d("mydebug", "sharepoput onclick1");
		// Buttons are matched by reference to the fields set in showPopup, so any other view is
		// ignored.
		if (v == shareCancelBt) {
			popup.dismiss();
		} else if (v == shareSinaBt) {
			popup.dismiss();
			skipToShare("SinaWeibo",imageUrl,content);
		} else if (v == shareTencentBt) {
			popup.dismiss();
			skipToShare("TencentWeibo",imageUrl,content);
		}else if (v == shareWeixinFriendsBt) {
			 shareToWeixinService = new ShareToWeixinService();
			// The last argument is false here and true for the other Weixin button; it is the only
			// difference between the two calls.
			shareToWeixinService.shareToWeixin(context, content, imageUrl, false);
			popup.dismiss();
			
		}else if(v == shareWeixnBt){
			 shareToWeixinService = new ShareToWeixinService();
			shareToWeixinService.shareToWeixin(context, content, imageUrl, true);
			popup.dismiss();
		}
	}

	private void skipToShare(String flag_,String imageUrl_,String content_){
		// With a null or empty image URL nothing is started, so a weibo tap then only closes the
		// menu.
		if(!AndroidUtil.isEmpty(imageUrl_)){
			try {
				//图片url编码
				imageUrl_=new URI(imageUrl_.replace(" ", "%20")).toString();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			String content=content_;
			content="#"+content+"#";
			Intent intent=new Intent();
			intent.putExtra("flag", flag_);
			intent.putExtra("imageUrl",imageUrl_);
			intent.putExtra("shareMessage", content);
			intent.setClass(context, WeiboPlayActivity.class);
			context.startActivity(intent);
		}
	}

}

/*
 * Shows one cinema activity handed over by the list screen, then fetches its full HTML content in
 * the background. Title, dates and cover are filled at once from the passed object; when the fetch
 * succeeds the detailed object replaces it and its content is rendered through Html.fromHtml with
 * an ImageGetter. Inline images are requested from AsyncImageLoader together with a Handler, and a
 * message with what 1055 makes the handler render the content again. The header's right button
 * builds a SharePopup from the cover URL and the title, and later clicks from other views are
 * passed on to that popup.
 */
package com.quanonix.ticket.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.ImageType;
import com.quanonix.ticket.helper.share.SharePopup;
import com.quanonix.ticket.model.CinemaActivity;
import com.quanonix.ticket.service.AdertisementService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncImageLoader;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

/**
 * 影院活动详情
 */
public class ActivityDetailActivity extends BaseActivity implements View.OnClickListener{

	private Button back,share;
	private TextView title,activityTitle,duration,content;
	private CinemaActivity activityObject;
	private ImageView cover;
	private SharePopup sharePopup;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_activity_detail);
		// Read before initView because initView takes the title, dates and picture links from this
		// object.
		activityObject = (CinemaActivity) getIntent().getSerializableExtra("activity");
		this.initView();
		this.initListener();
		this.initData();
	}
	
	private void initView(){
		back = (Button) this.findViewById(R.id.headerBack);
		title = (TextView) this.findViewById(R.id.headerName);
		share = (Button) this.findViewById(R.id.headerRight);
		activityTitle = (TextView) this.findViewById(R.id.aad_title);
		duration = (TextView) this.findViewById(R.id.aad_duration);
		content = (TextView) this.findViewById(R.id.aad_content);
		cover = (ImageView) this.findViewById(R.id.aad_cover);
		// Cover width is a third of the screen width after 10 is taken off each side, with height
		// at a 3:4 ratio; for a width of 1080 this gives (1080-20)/3 = 353 and 353*4/3 = 470.
		int imageWidth = (AndroidUtil.getScreenSize(this).x-10*2)/3;
		int imageHeight = (imageWidth*4)/3;
		cover.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
		title.setText("活动详情");
		share.setBackgroundResource(R.drawable.bt_share_selector);
		activityTitle.setText(activityObject.getTitle());
		duration.setText("时间："+AndroidUtil.FormatDate(activityObject.getBeginDate())+" - "+AndroidUtil.FormatDate(activityObject.getEndDate()));
		// The ATVT_240x320 image type has the same 3:4 shape as the cover bounds computed above.
		AsyncImageLoader.loadImageByLinks(this, activityObject.getPictureLinks(), cover, ImageType.ATVT_240x320,R.drawable.image_default2);
	}
	
	private void initListener(){
		back.setOnClickListener(this);
		share.setOnClickListener(this);
	}
	
	private void initData(){
		if(activityObject!=null){
			loadActivityDetail();
		}
	}
	
	private void loadActivityDetail(){
		new AsyncTaskEx<Void, Void, CinemaActivity>(this, false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				AndroidUtil.ShowLoadingDialog(ActivityDetailActivity.this, "正在加载...", false);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
			}
			
			@Override
			protected CinemaActivity doInBackground(Void... params)
					throws Exception {
				
				// The detail query uses only the index of the object passed in from the list
				// screen.
				return AdertisementService.qryCinemaActivityDetail(activityObject.getIndex());
			}
			
			@Override
			protected void onPostExecute(CinemaActivity result) {
				super.onPostExecute(result);
				AndroidUtil.cancellLoadingDialog();
				if(!AndroidUtil.isEmpty(result)){
					// Replacing the object means later handler re-renders and the share button use
					// the detailed data, not the list entry.
					activityObject = result;
					content.setText(Html.fromHtml(result.getContent(), getter, null));
				}else{
					AndroidUtil.showToast(ActivityDetailActivity.this, "暂无详情内容!");
					content.setText("暂无");
				}
			}
			
		}.execute();
	}
	
	/**
	 * Called by Html.fromHtml for each image in the content; a non-null drawable is scaled by
	 * screen density, so an intrinsic 100x50 image at density 2.0 gets bounds 200x100.
	 */
	Html.ImageGetter getter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			// The handler is passed in so the loader can signal when an image arrives.
			Drawable d =AsyncImageLoader.loadImageToTextViewByURL(ActivityDetailActivity.this,source,handler);
			if (d!=null) {
				DisplayMetrics Metrics = getResources().getDisplayMetrics();
				int width = (int) (d.getIntrinsicWidth() * Metrics.density);
				int heigh = (int) (d.getIntrinsicHeight() * Metrics.density);
				d.setBounds(0,0, width,heigh);
			}
			return d;
		}
	};
	Handler handler = new Handler() {
		@Override
		 public void handleMessage(Message msg) {
		   switch (msg.what) {
		   // an inline image finished loading; re-render the content
		   case 1055:
			   // Rendering again runs the getter for every image once more, and it reads the
			   // content from activityObject, which by now holds the detailed result.
			   content.setText(Html.fromHtml(activityObject.getContent(), getter, null));
		   break;
		}
		     super.handleMessage(msg);  
		  }
		};
	

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}else if (v==share) {
		    String url = AsyncImageLoader.getImageUrl(activityObject.getPictureLinks(), ImageType.ATVT_240x320);
            // This local content string hides the content TextView field inside this branch.
            String content = activityObject.getTitle();
            sharePopup = new SharePopup(this,url,content);
            sharePopup.showPopup();
		}else{
			// Any click that is neither back nor share goes to the popup created by the share
			// branch.
			sharePopup.onClick(v);
		}
	}
	
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.ActivityDetailActivity"); 
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("com.quanonix.ticket.activity.ActivityDetailActivity");
	    MobclickAgent.onPause(this);
	}
}

/*
 * Shows the details of a film passed in the launching intent under "film", with an int "type" that
 * sets what the buy area does. onCreate reads both extras before initView, which hides or keeps
 * the buy layout and fills the header name and poster. getFilmDetail then fills the remaining text
 * fields on a background task, reading from a cached XML file or a service query. onClick handles
 * back, buy and share, and the share popup built there also receives any other clicks. onResume
 * and onPause report page start and end to the analytics SDK.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.ImageType;
import com.quanonix.ticket.helper.share.SharePopup;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.service.FilmService;
import com.quanonix.ticket.umeng.analytics.AnalyticParamValue;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncImageLoader;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.wanhua.R;

import java.io.File;

public class FilmDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private Button backBt;
	private Button shareBt;
	private Button buyBt;
	private ImageView imageView;
	private TextView filmDetailFilmName;
	
	private TextView filmDetailDirector;
	private TextView filmDetailPlayer;
	private TextView filmDetailLanguage;
	private TextView filmDetailType;
	private TextView filmDetailLength;
	private TextView filmDateIn;
	private TextView filmDetailIntroduction;
	
	private SharePopup sharePopup;
	private Film filmObject = null;
	private View filmDetailBuyLay;
	private View loadingView;

	private int type;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_detail);
		// Both extras must be read before initView, which dereferences filmObject and branches on
		// type; the intent must carry a Film here.
		filmObject = (Film)getIntent().getSerializableExtra("film");
		// Defaults to 0 when the extra is absent. A value of 0 hides the buy layout, 1 opens
		// cinema selection on buy, and 2 just closes this screen.
		type=getIntent().getIntExtra("type", 0);
		initView();
		getFilmDetail();
	}
	
	private void initView() {
		
		loadingView=(View)findViewById(R.id.loadingLay);
		backBt=(Button)findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		shareBt=(Button)findViewById(R.id.headerRight);
		shareBt.setOnClickListener(this);
		filmDetailBuyLay = findViewById(R.id.filmDetailBuyLay);
		// Only type 0 hides the buy area; every other value leaves it visible.
		if(type==0){
			filmDetailBuyLay.setVisibility(View.GONE);
		}
	
		buyBt=(Button)findViewById(R.id.filmDetailBuy);
		buyBt.setOnClickListener(this);

		imageView = (ImageView) findViewById(R.id.filmDetailImage);
		
		AsyncImageLoader.loadImageByLinks(this,filmObject.getPictureLinks(), imageView,ImageType.mobile_FP_240x320, R.drawable.image_default2);//加载影片图片
		filmDetailFilmName=(TextView)findViewById(R.id.headerName);
		filmDetailFilmName.setText(filmObject.getName());
		filmDetailDirector = (TextView)findViewById(R.id.filmDetailDirector);
		filmDetailPlayer = (TextView)findViewById(R.id.filmDetailPlayer);
		filmDetailLanguage = (TextView)findViewById(R.id.filmDetailLanguage);
		filmDetailType = (TextView)findViewById(R.id.filmDetailType);
		filmDetailLength = (TextView)findViewById(R.id.filmDetailLength);
		filmDateIn = (TextView)findViewById(R.id.filmDateIn);
		filmDetailIntroduction = (TextView)findViewById(R.id.filmDetailIntrodTv);
	}
	
	/**
	 * 影片详情
	 */
	private void getFilmDetail() {
		AsyncTaskEx<Void, Void, Film> taskEx = new AsyncTaskEx<Void, Void, Film>(this, false) {
			@Override
			protected Film doInBackground(Void... params) throws Exception {
				//本地缓存根据hashcode来取
				String fileName=filmObject.getId();//filmObject  是点击列表产生传递过来的id
				// The cache file is named by the decimal hashCode of the film id, so an id whose
				// hashCode is 12345 is read from the file "12345" in that directory.
				File cacheFile=new File(FileUtil.getSavePath("/FINIXX/fileCache"), String.valueOf(fileName.hashCode()));
				Film film;
				// A missing or zero-length cache file falls back to querying the service by id
				// instead of parsing.
				if(cacheFile.exists()&&cacheFile.length()!=0){//判断cacheXML文件是否存在不存在则重新访问获取新数据
					String dataXml=FileUtil.getFileString(cacheFile);
					film=FilmService.parserUniqueFilmSimpleDetail(dataXml);
				}
				else {
					film = FilmService.qryUniqueFilmSimpleDetail(filmObject.getId());//首页等需要影片的id号
				}
				return film;
			}
			@Override
			protected void onPreExecute() {
				// Shown before the background work starts; it is dismissed in both onCancelled and
				// onPostExecute so it is closed on either outcome.
				AndroidUtil.ShowLoadingDialog(FilmDetailActivity.this, "正在加载...", false);
			}
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}
			@Override
			protected void onPostExecute(Film film) {
				AndroidUtil.cancellLoadingDialog();
				// Fields are filled only when the result code is "0"; otherwise the views keep
				// their layout text. Duration gets a minutes suffix, so 120 shows as "120分钟".
				if(film.getResult() != null && film.getResult().equals("0")){
					filmDetailDirector.setText(film.getDirector());
					filmDetailPlayer.setText(film.getPlayer());
					filmDetailLanguage.setText(film.getLanguage());
					filmDetailType.setText(film.getType());
					filmDetailLength.setText(film.getDuration()+"分钟");
					filmDateIn.setText(film.getDateIn());
					filmDetailIntroduction.setText(film.getIntroduction());
				}
			}
		};
		taskEx.execute();
	}
	
	@Override
	public void onClick(View v) {
		if (v == backBt) {
			finish();
		}else if(v == buyBt){//购票
			// Type 0 falls through both branches and does nothing, since its buy layout is hidden.
			if(type==1){
				Intent intent = new Intent(this,SelectCinemaShowActivtiy.class);
				MobclickAgent.onEvent(this, "click", AnalyticParamValue.click_orderfilm);
				intent.putExtra("film", filmObject);
				startActivity(intent);
			}else if(type ==2){
				finish();
			}
		}else if(v == shareBt){
			// Uses the same image type as the poster load, so the shared picture matches the one
			// displayed.
			String url = AsyncImageLoader.getImageUrl(filmObject.getPictureLinks(), ImageType.mobile_FP_240x320);//影片信息分享的图片url
			String content = filmObject.getName();
			sharePopup = new SharePopup(this,url,content);
			sharePopup.showPopup();
		}else{
		// Clicks from views other than the three buttons are passed to the popup built by the
		// latest share click.
		sharePopup.onClick(v);
		}
	}
	
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the analytics SDK
		// pairs the page's start and end.
		MobclickAgent.onPageStart( "com.quanonix.ticket.activity.FilmDetailActivity");
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd( "com.quanonix.ticket.activity.FilmDetailActivity");
		MobclickAgent.onPause(this);
	}
	
	
}

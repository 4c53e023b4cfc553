/*
 * Shows one film's details from the film passed in the launching Intent, then fills in its full
 * description in the background, reading a cached file when one exists and asking FilmService
 * otherwise, and appends comment texts to a list that supports pull-to-load. The introduction is
 * set on two TextViews, one short and one long; the first pre-draw pass and each loaded detail
 * compare their heights to choose which to show and whether the expand toggle appears. Liking runs
 * as a chain: dz builds the key, getUserFavFlag checks whether the logged-in user already liked,
 * and only then addFav posts the like and raises the counter in dznumber. The Intent extra "type"
 * decides whether the buy bar shows and what the buy button does.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.ImageType;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.CommentListAdapter;
import com.quanonix.ticket.helper.comment.CommentPopup;
import com.quanonix.ticket.helper.share.SharePopup;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CommentContent;
import com.quanonix.ticket.model.FavNumber;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.UserFavFlag;
import com.quanonix.ticket.service.CommentService;
import com.quanonix.ticket.service.FilmService;
import com.quanonix.ticket.umeng.analytics.AnalyticParamValue;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncImageLoader;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.CommentListViewEx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilmDetailActivityEx extends BaseActivity implements
		View.OnClickListener, CommentListViewEx.CommentListViewExListener {

	/**
	 * Read from the "film" Intent extra in onCreate; it must be non-null, since initView,
	 * getComment and getFilmDetail all dereference it.
	 */
	private Film filmObject = null;
	/**
	 * Optional; when null, getComment and dz use the film-only key formats, and when set, the
	 * cinema id is put first in each value string.
	 */
	private Cinema cinema;
	private ArrayList<CommentContent> commentContents = new ArrayList<CommentContent>();
	private TextView filmDetailFilmName, filmDetailDirector, filmDetailPlayer,
			filmDetailLanguage, filmDetailType;

	private TextView filmDetailIntrodTvShort, filmDetailIntrodTvLong;
	private ImageView filmDetailIntrodIv;
	private TextView filmDetailLength, filmDateIn;
	private Button backBt, buyBt;
	private ImageView imageView;
	private Button shareBt;
	private LinearLayout commently;
	private String detailContent;

	private LinearLayout dzly;
	private View filmDetailBuyLay;
	private CommentListViewEx filmDetailCommentLv;
	private CommentListAdapter mCommentListAdapter;
	/**
	 * Backing list handed to mCommentListAdapter. getComment's onPostExecute appends to it and
	 * never clears it, so each load adds rows after the existing ones.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private View loadingView;
	private ScrollView scrollView;
	/**
	 * isShowShortText records which intro view the toggle last showed; isInit makes the pre-draw
	 * measurement in initDetailView run only once.
	 */
	private boolean isShowShortText = true,isInit = false;
	private TextView dznumber;
	/**
	 * Read from the "type" Intent extra with default 0. A value of 0 hides the buy bar, 1 makes
	 * the buy button open cinema selection, and 2 makes it close this screen.
	 */
	private int type;
	/**
	 * Runs on the main thread, so its messages can touch views. Message 0 re-measures the
	 * introduction after new text is set, and message 1 calls refreshCommentList. The same handler
	 * is given to CommentPopup.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				refreshCommentList();
				break;
			case 0:
				// Message 0 is queued from onPostExecute after both intro views get the new text,
				// so this measurement runs in a later pass of the message loop.
				if(mesureDescription(filmDetailIntrodTvShort, filmDetailIntrodTvLong)){
					filmDetailIntrodIv.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	private FrameLayout fl_desc;
	private SharePopup sharePopup;

	/**
	 * Ends the list's load-more state so it can trigger again.
	 */
	private void onLoad() {

		filmDetailCommentLv.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The fetch starts after a 2000 ms delay. The notifyDataSetChanged below runs before the
		// asynchronous request returns, so new rows appear when getComment's own onPostExecute
		// notifies the adapter.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("mydebug", "onLoadMore>>>>");
				getComment();
				mCommentListAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	/**
	 * Intent extras are read before initView because initView uses type and filmObject. The
	 * pre-draw listener is registered last, after the views exist.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_film_detailex);

		filmObject = (Film) this.getIntent().getSerializableExtra("film");
		type = this.getIntent().getIntExtra("type", 0);
		cinema = (Cinema) this.getIntent().getSerializableExtra("cinema");
		initView();
		getFilmDetail();
		getComment();
		initDetailView();
	}

	private void getComment() {
		if (cinema == null) {
			// The value string has one semicolon-separated part per key, in the same order. For
			// example, film id "F1" with no cinema gives the keys "FU;BI;PC" and the value
			// "F1;1;10".
			getComment("FU;BI;PC", filmObject.getId() + ";1;10",
					"13000000000");

		} else {
			getComment("C;FU;BI;PC",
					cinema.getId() + ";" + filmObject.getId() + ";1;10",
					"13000000000");
		}
	}
	/**
	 * Dereferences cinema, so it may only run when a cinema was passed in.
	 */
	private void getFav() {
		getFav("C;FU", cinema.getId() + ";" + filmObject.getId());
	}

	private void initDetailView() {
		ViewTreeObserver vto = fl_desc.getViewTreeObserver(); 
		// The listener stays attached and returns true so every frame still draws. The isInit flag
		// limits the work to the first pre-draw, when the heights are already laid out.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		           @Override 
		           public boolean onPreDraw() {
		        	if(!isInit){
		        		if(mesureDescription(filmDetailIntrodTvShort, filmDetailIntrodTvLong)){
							filmDetailIntrodIv.setVisibility(View.VISIBLE);
						}
		        		isInit = true;
		        	}
		           return true;
		           } 
		      });
	}

	private void initView() {
		loadingView = findViewById(R.id.loadingLay);
		backBt = (Button) findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		shareBt = (Button) findViewById(R.id.headerRight);
		shareBt.setOnClickListener(this);
		dzly = (LinearLayout) findViewById(R.id.dzly);
		commently = (LinearLayout) findViewById(R.id.commently);
		dzly.setOnClickListener(this);
		commently.setOnClickListener(this);
		filmDetailBuyLay = findViewById(R.id.filmDetailBuyLay);
		if (type == 0) {
			filmDetailBuyLay.setVisibility(View.GONE);
		}
		buyBt = (Button) findViewById(R.id.filmDetailBuy);
		buyBt.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.filmDetailImage);
		AsyncImageLoader.loadImageByLinks(this, filmObject.getPictureLinks(),
				imageView, ImageType.mobile_FP_240x320,
				R.drawable.image_default2);

		filmDetailFilmName = (TextView) findViewById(R.id.headerName);
		filmDetailFilmName.setText(filmObject.getName());

		filmDetailDirector = (TextView) findViewById(R.id.filmDetailDirector);
		filmDetailPlayer = (TextView) findViewById(R.id.filmDetailPlayer);
		filmDetailLanguage = (TextView) findViewById(R.id.filmDetailLanguage);
		filmDetailType = (TextView) findViewById(R.id.filmDetailType);
		filmDetailLength = (TextView) findViewById(R.id.filmDetailLength);
		filmDateIn = (TextView) findViewById(R.id.filmDateIn);
		filmDetailIntrodTvShort = (TextView) findViewById(R.id.filmDetailIntrodTvShort);
		filmDetailIntrodTvLong = (TextView) findViewById(R.id.filmDetailIntrodTvLong);
		fl_desc = (FrameLayout)findViewById(R.id.fl_desc);
		filmDetailIntrodIv = (ImageView) findViewById(R.id.filmDetailIntrodIv);

		filmDetailIntrodIv.setOnClickListener(this);

		dznumber = (TextView) findViewById(R.id.dznumber);

		scrollView = (ScrollView) findViewById(R.id.detail_scrollview);

		filmDetailCommentLv = (CommentListViewEx) findViewById(R.id.filmDetailCommentLv);
		filmDetailCommentLv.setPullLoadEnable(true);
		mCommentListAdapter = new CommentListAdapter(this, items);

		filmDetailCommentLv.setAdapter(mCommentListAdapter);
		filmDetailCommentLv.setCommentListViewExListener(this);
		filmDetailCommentLv.setFastScrollEnabled(true);
		filmDetailCommentLv.parentScrollView = scrollView;

	}

	/**
	 * 简介显示模式转换后，测量TextView高度，返回是否需要显示展开按钮.
	 */
	private boolean mesureDescription(TextView shortText, TextView longText) {
		// Both views hold the same text. If the long one is taller, the text overflows the short
		// one. For example, short 120 px and long 300 px: the short view is shown and the method
		// returns true so the toggle appears. With equal heights, or 0 and 0, the long view is
		// shown and the method returns false.
		boolean needdisplayImg = false;
		int shortHeight = shortText.getHeight();
		int longHeight = longText.getHeight();
		Log.d("mydebug","shortHeight:"+shortHeight+",longHeight"+longHeight);
		if(longHeight > shortHeight){//超出
			shortText.setVisibility(View.VISIBLE);
			longText.setVisibility(View.GONE);
			needdisplayImg = true;
		}else{
			shortText.setVisibility(View.GONE);
			longText.setVisibility(View.VISIBLE);
			
		}
		return needdisplayImg;
	}

	private void getFilmDetail() {
		new AsyncTaskEx<Void, Void, Film>(this, false) {
			@Override
			protected Film doInBackground(Void... params) throws Exception {
				// The cache name is the id's hashCode as decimal text, which can be negative, such
				// as "-1234". Only a file that exists and is non-empty is parsed; any other case
				// goes to the network query.
				String fileName = filmObject.getId();
				File cacheFile = new File(FileUtil.getSavePath("/FINIXX"
						+ "/fileCache"), String.valueOf(fileName.hashCode()));
				Film film;
				if (cacheFile.exists() && cacheFile.length() != 0) {
					String xml = FileUtil.getFileString(cacheFile);
					film = FilmService.parserUniqueFilmSimpleDetail(xml);

				} else {
					film = FilmService.qryUniqueFilmSimpleDetail(filmObject
							.getId());
				}
				return film;
			}

			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(FilmDetailActivityEx.this,
						"正在加载...", false);
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}

			@Override
			protected void onPostExecute(Film film) {
				AndroidUtil.cancellLoadingDialog();

				// Only the result code "0" fills the fields. A null or any other code leaves the
				// detail views as they were and skips the re-measure.
				if (film.getResult() == null
						|| !film.getResult().equals("0")) {
					return;
				}
				filmDetailDirector.setText(film.getDirector());
				filmDetailPlayer.setText(film.getPlayer());
				filmDetailLanguage.setText(film.getLanguage());
				filmDetailType.setText(film.getType());
				filmDetailLength.setText(film.getDuration() + "分钟");
				filmDateIn.setText(film.getDateIn());
				detailContent = film.getIntroduction();
				filmDetailIntrodTvShort.setText(detailContent);
				filmDetailIntrodTvLong.setText(detailContent);
				// The new text changes both heights, so the short-or-long choice is measured
				// again.
				mHandler.sendEmptyMessage(0);
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		if (v == backBt) {
			FilmDetailActivityEx.this.finish();
		} else if (v == buyBt) {
			// Type 1 opens cinema and show selection for this film and logs an analytics click.
			// Type 2 only closes this screen, going back to the caller. With type 0 the bar
			// holding this button is hidden.
			if (this.type == 1) {
				Intent i = new Intent(FilmDetailActivityEx.this,
						SelectCinemaShowActivtiy.class);
				MobclickAgent.onEvent(FilmDetailActivityEx.this,
						"click",AnalyticParamValue.click_orderfilm);
				i.putExtra("film", filmObject);
				startActivity(i);
			} else if (this.type == 2) {
				this.finish();
			}

		} else if (v == shareBt) {

			String filmImageUrl = AsyncImageLoader.getImageUrl(
					filmObject.getPictureLinks(), ImageType.mobile_FP_240x320);
			// 分享内容
			String filmName = filmObject.getName();

			sharePopup = new SharePopup(this,filmImageUrl,filmName);
			sharePopup.showPopup();
			
		} else if (v == filmDetailIntrodIv) {
			 
			// Swaps the short and long views. toogleMoreButton reads isShowShortText before it is
			// flipped, so the icon is chosen from the state before the click. For example, true
			// shows the long view with icon_turn_on, then the flag becomes false.
			if (isShowShortText) {
				
				filmDetailIntrodTvShort.setVisibility(View.GONE);
				filmDetailIntrodTvLong.setVisibility(View.VISIBLE);
			} else {
				filmDetailIntrodTvShort.setVisibility(View.VISIBLE);
				filmDetailIntrodTvLong.setVisibility(View.GONE);
			}
			
			toogleMoreButton(filmDetailIntrodIv);
			isShowShortText = isShowShortText ? false: true;
			
		} else if (v == dzly) {
			dz();
		} else if (v == commently) {
			// Logged-in users get the comment popup. Others are sent to UserLoginActivity with
			// request code 0 and a slide-up animation.
			User user = SessionManager.getLoginUser();

			if (user != null) {
				CommentPopup commentPopup = new CommentPopup(this,mHandler);
				commentPopup.showPopup();
			} else {
				Intent i = new Intent();
				i.setClass(this, UserLoginActivity.class);
				startActivityForResult(i, 0);
				overridePendingTransition(R.anim.translate_in_from_bottom,
						R.anim.alpha_hide_half_second);
			}
		}else{
			// Clicks from any view not matched above are passed to the share popup made in the
			// share branch.
			Log.d("mydebug", "sharepoput onclick");
			sharePopup.onClick(v);
		}
	}

	

	private void toogleMoreButton(ImageView imageView) {
		if (!isShowShortText) {

			imageView
					.setImageResource(R.drawable.icon_turn_down_filmdetail);
		} else {

			imageView
					.setImageResource(R.drawable.icon_turn_on_filmdetail);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.FilmDetailActivityEx");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.FilmDetailActivityEx");
		MobclickAgent.onPause(this);
	}

	private void getComment(final String searchKey, final String searchValue,
			final String phoneUserName) {
		new AsyncTaskEx<Void, Void, List<CommentContent>>(
				FilmDetailActivityEx.this, false) {

			@Override
			protected List<CommentContent> doInBackground(Void... params)
					throws Exception {

				return CommentService.getComment(searchKey, searchValue,
						phoneUserName);

			}

			protected void onPreExecute() {
				super.onPreExecute();

			}

			// The text of each fetched comment is appended to items.
			protected void onPostExecute(List<CommentContent> result) {
				Log.d("mydebug", "size1:"+items.size());
				for (CommentContent commentContent : result) {
					items.add(commentContent.getContent());
				}
				mCommentListAdapter.notifyDataSetChanged();
				Log.d("mydebug", "size2:"+items.size());
			};

		}.execute();
	}

	private void refreshCommentList() {
	}

	/**
	 * Requires a logged-in user; otherwise it opens the login screen the same way as the comment
	 * button.
	 */
	private void addFav(final String searchKey, final String searchValue,
			final String favFlag, final String phoneUserName) {
		User user = SessionManager.getLoginUser();

		if (user != null) {
			new AsyncTaskEx<Void, Void, com.quanonix.ticket.model.Message>(
					FilmDetailActivityEx.this, false) {

				@Override
				protected com.quanonix.ticket.model.Message doInBackground(
						Void... params) throws Exception {
					return CommentService.addFav(searchKey, searchValue,
							favFlag, phoneUserName);
				}

				protected void onPreExecute() {
					super.onPreExecute();

				};

				protected void onPostExecute(
						com.quanonix.ticket.model.Message result) {
					if (result.getResult() == null
							|| !result.getResult().equals("0")) {
						return;
					}
					// Takes the text of dznumber as an integer and writes it back increased by one
					// with the suffix, so "4" becomes "5人点赞".
					dznumber.setText((Integer.parseInt(dznumber.getText()
							.toString())+1)+"人点赞");

				};

			}.execute();
		} else {
			Intent i = new Intent();
			i.setClass(this, UserLoginActivity.class);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.translate_in_from_bottom,
					R.anim.alpha_hide_half_second);
		}
	}

	/**
	 * Shows the total like count in dznumber when the result code is "0". Any other result leaves
	 * the text unchanged.
	 */
	private void getFav(final String argKeyType, final String argKeyValue) {
		new AsyncTaskEx<Void, Void, FavNumber>(FilmDetailActivityEx.this, false) {

			@Override
			protected FavNumber doInBackground(Void... params)
					throws Exception {
				return CommentService.getFav(argKeyType, argKeyValue);
			}

			protected void onPreExecute() {
				super.onPreExecute();

			};

			protected void onPostExecute(FavNumber result) {
				if (result.getResult() == null
						|| !result.getResult().equals("0")) {
				} else {	
				dznumber.setText(result.getFavNumber() + "人点赞");
				}

			};

		}.execute();
	}

	/**
	 * The toast appears before any check. phoneUserName is null when no one is logged in, but
	 * getUserFavFlag then sends the user to login without making a request.
	 */
	private void dz() {
		AndroidUtil.showToast(FilmDetailActivityEx.this,
				"点赞中...");
		User user = SessionManager.getLoginUser();
		String phoneUserName = user == null ? null : user.getUserName();
		if (cinema == null) {
			getUserFavFlag("FU", filmObject.getId(),
					phoneUserName);

		} else {
			getUserFavFlag("C;FU",
					cinema.getId() + ";" + filmObject.getId(),
					phoneUserName);
		}
	}

	/**
	 * This is the first network step of liking. It posts through addFav only when the server says
	 * the user has not yet liked, and it reuses the same key type and value.
	 */
	private void getUserFavFlag(final String argKeyType,
			final String argKeyValue, final String phoneUserName) {
		User user = SessionManager.getLoginUser();
		if (user != null) {
			new AsyncTaskEx<Void, Void, UserFavFlag>(
					FilmDetailActivityEx.this, false) {

				@Override
				protected UserFavFlag doInBackground(Void... params)
						throws Exception {
					return CommentService.getUserFavFlag(argKeyType,
							argKeyValue, phoneUserName);
				}

				protected void onPreExecute() {
					super.onPreExecute();

				};

				protected void onPostExecute(UserFavFlag result) {
					// A null or non-"0" result code shows a failure toast and stops the chain.
					if (result.getResult() == null
							|| !result.getResult().equals("0")) {
						AndroidUtil.showToast(FilmDetailActivityEx.this,
								"点赞失败");
						return;
					}
					// An existing like stops here, so addFav is reached only after isFavFlag() has
					// just returned false.
					if (result.isFavFlag()) {
						AndroidUtil.showToast(FilmDetailActivityEx.this,
								"已经点赞");
						return;
					}

					// Same key as the flag query, so it also works without a cinema
					addFav(argKeyType, argKeyValue, result.isFavFlag() + "",
							phoneUserName);

				};

			}.execute();
		} else {
			Intent i = new Intent();
			i.setClass(this, UserLoginActivity.class);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.translate_in_from_bottom,
					R.anim.alpha_hide_half_second);

		}
	}

}

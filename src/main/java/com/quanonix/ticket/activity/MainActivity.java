/*
 * Hosts the main pages as fragments in one container and switches between them from an animated
 * pop-up menu. Creation stores a current city in preferences and picks a menu button set from
 * SessionManager.appConfig, with or without a film page and with a cinema or theatre button. After
 * recreation it recovers existing fragments by tag, then shows the remembered or default page.
 * isMenuShowing governs touches, the back key and menu clicks, while currentId records the chosen
 * button id across recreation. onResume reloads city-specific activities from Global and pushes
 * them into the film and cinema pages.
 */
package com.quanonix.ticket.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.fragment.CinemaFragment;
import com.quanonix.ticket.fragment.FilmFragment;
import com.quanonix.ticket.fragment.MoreFragment;
import com.quanonix.ticket.fragment.TheatreFragment;
import com.quanonix.ticket.fragment.UserFragment;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.LocationObject;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AnimationController;
import com.quanonix.ticket.util.MenuAnimations;
import com.quanonix.ticket.wanhua.R;

public class MainActivity extends FragmentActivity {

	// 菜单按钮区域
	private RelativeLayout menuLay, menuButtonsLay, menuTextLay, menuIconLay;
	/**
	 * Spun clockwise on open and counter-clockwise on close and on page selection.
	 */
	private ImageView menuIcon;
	/**
	 * Resolved from whichever button set is active; it gets the theatre background and label when
	 * the theatre module is on.
	 */
	private ImageButton menuCnemImage;
	private TextView menuCinemaText;
	// 当前城市
	private String localName;

	// 菜单是否打开
	private boolean isMenuShowing = false;

	/**
	 * Created lazily in initFragment or recovered by tag in onCreate; the tags used in both places
	 * must match or duplicates are added.
	 */
	private FilmFragment filmFragment;
	private TheatreFragment theatreFragment;
	private CinemaFragment cinemaFragment;
	private UserFragment userFragment;
	private MoreFragment moreFragment;

	private AnimationController animationController;
	// 记住用户选择的id
	private int currentId = -1;
	// 是否加载了活动
	private Boolean cinemaActivitiesLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 设置当前城市
		initCity();

		animationController = new AnimationController();
		initView();

		// After recreation the FragmentManager already holds the fragments, so they are looked up
		// by tag instead of being re-added. Note that CinemaFragment uses the tag
		// "CinemaExFragment". Any still null are created by initFragment.
		if (savedInstanceState != null) {
			currentId = savedInstanceState.getInt("currentId");
			filmFragment = (FilmFragment) getSupportFragmentManager()
					.findFragmentByTag("FilmFragment");
			theatreFragment = (TheatreFragment) getSupportFragmentManager()
					.findFragmentByTag("TheatreFragment");
			cinemaFragment = (CinemaFragment) getSupportFragmentManager()
					.findFragmentByTag("CinemaExFragment");
			userFragment = (UserFragment) getSupportFragmentManager()
					.findFragmentByTag("UserFragment");
			moreFragment = (MoreFragment) getSupportFragmentManager()
					.findFragmentByTag("MoreFragment");
		}

		// On a fresh start currentId is still -1, so showDefaultFragment picks the default button.
		showDefaultFragment();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so the same page is shown after recreation; restored in onCreate.
		outState.putInt("currentId", currentId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 当缓存的城市不是当前保存的城市或活动未加载时，重新刷新活动
		if (localName != SharedPreferencesService.getLocal(MainActivity.this)
				|| !cinemaActivitiesLoad) {
			// cinemaActivitiesLoad starts false, so the first onResume always calls
			// initActivities. Later resumes reload only if the city check fires or the previous
			// load produced no activities.
			initActivities();
		}
	}

	private void initCity() {
		// Priority: a non-empty app city from appConfig overrides the stored one. If the result is
		// still null or empty, the located city is used, else a fixed default. Example: nothing
		// stored, appConfig null and no location gives the default. The result is always written
		// back, so later getLocal calls see a non-empty city.
		String city = SharedPreferencesService.getLocal(MainActivity.this);
		if (SessionManager.appConfig != null
				&& SessionManager.appConfig.getAppCity() != null
				&& !SessionManager.appConfig.getAppCity().equals("")) {
			city = SessionManager.appConfig.getAppCity();
		}
		if (city == null || "".equals(city)) {
			LocationObject cityLoc = SessionManager.getUserLocation();
			if (cityLoc != null && cityLoc.getCityName() != null
					&& !cityLoc.getCityName().equals("")) {
				city = cityLoc.getCityName();
			} else {
				city = "北京";
			}
		}
		SharedPreferencesService.saveLocal(MainActivity.this, city);
	}

	/** 初始化view，获取控件和设置监听 */
	private void initView() {
		menuLay = (RelativeLayout) findViewById(R.id.menu_lay);

		menuIcon = (ImageView) findViewById(R.id.menu_icon1);
		menuIconLay = (RelativeLayout) findViewById(R.id.menu_icon_lay);
		// "N" selects the second button and text layouts (ids ending in 2). Every later use of
		// menuButtonsLay and menuTextLay then works on that set.
		if (SessionManager.appConfig != null
				&& "N".equals(SessionManager.appConfig.getShowFilmPage())) {
			menuButtonsLay = (RelativeLayout) findViewById(R.id.menu_buttons2_lay);
			menuTextLay = (RelativeLayout) findViewById(R.id.menu_text2_lay);
			menuCnemImage = (ImageButton) findViewById(R.id.menu_button2_cinema);
			menuCinemaText = (TextView) findViewById(R.id.menu_text2_cinema);
		} else {
			menuButtonsLay = (RelativeLayout) findViewById(R.id.menu_buttons_lay);
			menuTextLay = (RelativeLayout) findViewById(R.id.menu_text_lay);
			menuCnemImage = (ImageButton) findViewById(R.id.menu_button_cinema);
			menuCinemaText = (TextView) findViewById(R.id.menu_text_cinema);
		}

		// With the theatre module, the cinema button is reused for theatres by swapping its
		// background and label.
		if (SessionManager.appConfig != null
				&& "Y".equals(SessionManager.appConfig.getTheatreModule())) {
			menuCnemImage
					.setBackgroundResource(R.drawable.menu_theatre_selector);
			menuCinemaText.setText("院线");
		}

		// Must follow the layout assignments above, because setListener iterates menuButtonsLay
		// and menuTextLay.
		setListener();

		// MenuAnimations 类初始化偏移量
		MenuAnimations.initOffset(this);
		// 菜单按钮打开时帧动画
		menuIcon.startAnimation(MenuAnimations.getRotateAnimation(0, 360, 200));
	}

	/** 获取当前城市的活动 */
	private void initActivities() {
		// Updates the city that onResume compares against on the next resume.
		localName = SharedPreferencesService.getLocal(MainActivity.this);
		// After an earlier successful load, old activities are removed from the pages before new
		// ones are refreshed in. The cinema page is reached through theatreFragment when
		// cinemaFragment is null.
		if (cinemaActivitiesLoad) {
			if (filmFragment != null) {
				filmFragment.removeActivities();
			}
			if (cinemaFragment != null) {
				cinemaFragment.removeActivities();
			} else {
				theatreFragment.getCinemaFragment().removeActivities();
			}
		}
		// Cached activities for the city are applied at once; otherwise they are loaded
		// asynchronously.
		CinemaActivities activities = Global.sharedGlobal(this)
				.getCinemaActivities(localName);
		if (activities != null) {
			if (filmFragment != null) {
				filmFragment.refeshActivities();
			}
			if (cinemaFragment != null) {
				cinemaFragment.refeshActivities();
			} else {
				theatreFragment.getCinemaFragment().refeshActivities();
			}
			cinemaActivitiesLoad = true;
		} else {
			// The callback refreshes the pages whatever the result. It marks the load done only
			// when the result code is "0" and the list is non-empty, so an empty or failed load is
			// retried on the next onResume.
			Global.sharedGlobal(this).loadActivities("C;L;O", "10;" + localName + ";N",
					localName, new ServiceCallback() {

						@Override
						public void onPrevious() {

						}

						@Override
						public void onComplete(Object result) {
							if (filmFragment != null) {
								filmFragment.refeshActivities();
							}
							if (cinemaFragment != null) {
								cinemaFragment.refeshActivities();
							} else {
								theatreFragment.getCinemaFragment().refeshActivities();
							}

							CinemaActivities activities = (CinemaActivities) result;
							if (activities != null
									&& "0".equals(activities.getResult())) {
								if (!AndroidUtil.isEmpty(activities
										.getActivityList())) {
									cinemaActivitiesLoad = true;
								} else {
									cinemaActivitiesLoad = false;
								}
							} else {
								cinemaActivitiesLoad = false;
							}
						}

						@Override
						public void onCancelled(Exception e) {
							// Cancellation also clears the flag so the next onResume retries.
							cinemaActivitiesLoad = false;
						}
					});
		}
	}

	/**
	 * 设置控件监听
	 */
	private void setListener() {
		// 菜单显示的时候，捕获menu_lay的touch事件并关闭菜单
		// 菜单关闭的时候不拦截touch事件
		menuLay.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so it closes the menu without reaching the
				// page beneath. With the menu closed, touches pass through.
				if (isMenuShowing) {
					closeMenu();
					return true;
				}
				return false;
			}
		});
		// 打开菜单按钮事件
		menuIconLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 收起软件盘
				AndroidUtil.hideSoftInputMethod(MainActivity.this);
				if (!isMenuShowing) {
					openMenu();
				} else {
					closeMenu();
				}
			}
		});
		// 图标设置监听(选中或不选中的效果变化)
		for (int i = 0; i < menuButtonsLay.getChildCount(); i++) {
			final int position = i;
			final ImageView clickIcon = (ImageView) menuButtonsLay
					.getChildAt(position);
			clickIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickMenu(position, clickIcon);
				}
			});
		}
		// 文字设置监听（当选中文字选中的图标的效果变化）
		for (int i = 0; i < menuTextLay.getChildCount(); i++) {
			final int position = i;
			final TextView clickTv = (TextView) menuTextLay.getChildAt(position);
			clickTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final ImageView clickTvIcon = (ImageView) menuButtonsLay
							.getChildAt(position);
					clickMenu(position, clickTvIcon);
				}
			});
		}
	}

	/** 对于菜单的监听 */
	private void clickMenu(int position, ImageView clickIcon) {
		// Taps only act while the menu is open. The chosen icon is enlarged, the others shrunk and
		// deselected, and the whole row fades out before the page switches.
		if (isMenuShowing) {
			// 文字消失效果
			animationController.fadeOut(menuTextLay, 300, 0);
			// 菜单按钮关闭时帧动画
			menuIcon.startAnimation(MenuAnimations
					.getRotateAnimation(0, -360, 400));

			// 获取选中项的动画
			clickIcon.setSelected(true);
			clickIcon
					.startAnimation(MenuAnimations
							.getMaxAnimation(400));

			for (int j = 0; j < menuButtonsLay.getChildCount(); j++) {
				// 对于未选中的项
				if (j != position) {
					final ImageView unclickIcon = (ImageView) menuButtonsLay
							.getChildAt(j);
					unclickIcon.setSelected(false);
					unclickIcon.startAnimation(MenuAnimations
							.getMiniAnimation(400));
				}
			}

			// 渐隐消失效果
			animationController.fadeOut(menuButtonsLay, 400, 0);

			// 结束
			menuLay.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			// The flag was true on entry, so this toggle always leaves it false.
			isMenuShowing = !isMenuShowing;

			// The view id is what selectButtonHasFilm and selectButtonHasNoFilm compare against
			// the R.id button constants.
			currentId = clickIcon.getId();
			initFragment(currentId);

		}
	}

	/** 关闭菜单效果 */
	private void closeMenu() {
		// 关闭菜单帧动画
		MenuAnimations.startAnimationsOut(menuButtonsLay, 500);
		// 打开按钮逆时针旋转
		menuIcon.startAnimation(MenuAnimations.getRotateAnimation(0, -360, 400));
		// 文字消失效果
		animationController.fadeOut(menuTextLay, 300, 0);

		// 缩小消失效果
		animationController.scaleOut(menuButtonsLay, 400, 0);

		// 结束
		menuLay.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
		isMenuShowing = !isMenuShowing;
	}

	/** 打开菜单效果 */
	private void openMenu() {
		// 菜单帧动画
		MenuAnimations.startAnimationsIn(menuButtonsLay, 500);
		// 点击后顺时针旋转
		menuIcon.startAnimation(MenuAnimations.getRotateAnimation(0, 360, 400));
		// 放大出现效果
		animationController.scaleIn(menuButtonsLay, 400, 0);
		animationController.fadeIn(menuTextLay, 200, 200);

		// 结束
		menuLay.setBackgroundColor(getResources().getColor(R.color.cover_color));
		isMenuShowing = !isMenuShowing;
	}

	/** 初始化fragment */
	private void initFragment(final int selector) {
		// One transaction adds any missing fragments and then applies show and hide, so nothing is
		// visible between the two steps.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// A null appConfig counts as showing the film page.
		if (SessionManager.appConfig == null
				|| !"N".equals(SessionManager.appConfig.getShowFilmPage())) {
			if (filmFragment == null) {
				filmFragment = new FilmFragment();
				transaction.add(R.id.page_fragment, filmFragment,
						"FilmFragment");
			}
		}
		// Only one of theatreFragment and cinemaFragment is created here, depending on the theatre
		// module; currentCinema refers to that one.
		Fragment currentCinema = null;
		if (SessionManager.appConfig != null
				&& SessionManager.appConfig.getTheatreModule() != null
				&& "Y".equals(SessionManager.appConfig.getTheatreModule())) {
			if (theatreFragment == null) {
				theatreFragment = new TheatreFragment();
				transaction.add(R.id.page_fragment, theatreFragment,
						"TheatreFragment");
			}
			currentCinema = theatreFragment;
		} else {
			if (cinemaFragment == null) {
				cinemaFragment = new CinemaFragment();
				transaction.add(R.id.page_fragment, cinemaFragment,
						"CinemaExFragment");
			}
			currentCinema = cinemaFragment;
		}
		// User and more pages are created in every configuration.
		if (userFragment == null) {
			Log.d("mydebug", "userFragment == null");
			userFragment = new UserFragment();
			transaction.add(R.id.page_fragment, userFragment, "UserFragment");
		}
		if (moreFragment == null) {
			Log.d("mydebug", "moreFragment == null");
			moreFragment = new MoreFragment();
			transaction.add(R.id.page_fragment, moreFragment, "MoreFragment");
		}
		if (SessionManager.appConfig != null
				&& "N".equals(SessionManager.appConfig.getShowFilmPage())) {
			selectButtonHasNoFilm(selector, transaction, currentCinema);
		} else {
			selectButtonHasFilm(selector, transaction, currentCinema);
		}
		// Allowing state loss lets the commit run after onSaveInstanceState without throwing.
		transaction.commitAllowingStateLoss();
	}

	/** 有影片页面时切换fragment */
	private void selectButtonHasFilm(final int selector,
			FragmentTransaction transaction, Fragment currentCinema) {
		// Each branch shows one page and hides the other three, beginning the analytics event for
		// the chosen page and ending the others. An id that matches no branch leaves visibility
		// untouched.
		if (selector == R.id.menu_button_film) {
			MobclickAgent.onEventBegin(this, "click", "点击影片(FilmFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影院(CinemaFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击用户(UserFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击更多(MoreFragment)");
			transaction.show(filmFragment);
			transaction.hide(currentCinema);
			transaction.hide(userFragment);
			transaction.hide(moreFragment);
		} else if (selector == R.id.menu_button_cinema) {
			MobclickAgent.onEventBegin(this, "click", "点击影院(CinemaFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影片(FilmFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击用户(UserFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击更多(MoreFragment)");
			transaction.show(currentCinema);
			transaction.hide(filmFragment);
			transaction.hide(userFragment);
			transaction.hide(moreFragment);
		} else if (selector == R.id.menu_button_user) {
			MobclickAgent.onEventBegin(this, "click", "点击用户(UserFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影片(FilmFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影院(CinemaFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击更多(MoreFragment)");
			transaction.show(userFragment);
			transaction.hide(filmFragment);
			transaction.hide(currentCinema);
			transaction.hide(moreFragment);
		} else if (selector == R.id.menu_button_more) {
			MobclickAgent.onEventBegin(this, "click", "点击更多(MoreFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影片(FilmFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击影院(CinemaFragment)");
			MobclickAgent.onEventEnd(this, "click", "点击用户(UserFragment)");
			transaction.show(moreFragment);
			transaction.hide(filmFragment);
			transaction.hide(currentCinema);
			transaction.hide(userFragment);
		}
	}

	/** 无影片页面时切换fragment */

	private void selectButtonHasNoFilm(final int selector,
			FragmentTransaction transaction, Fragment currentCinema) {
		// No film page exists here, so only three pages are toggled, and a single onEvent call is
		// logged instead of begin and end pairs.
		if (selector == R.id.menu_button2_cinema) {
			MobclickAgent.onEvent(this, "click", "点击影院(CinemaFragment)");
			transaction.show(currentCinema);
			transaction.hide(userFragment);
			transaction.hide(moreFragment);
		} else if (selector == R.id.menu_button2_user) {
			MobclickAgent.onEvent(this, "click", "点击用户(UserFragment)");
			transaction.show(userFragment);
			transaction.hide(currentCinema);
			transaction.hide(moreFragment);
		} else if (selector == R.id.menu_button2_more) {
			MobclickAgent.onEvent(this, "click", "点击更多(MoreFragment)");
			transaction.show(moreFragment);
			transaction.hide(currentCinema);
			transaction.hide(userFragment);
		}
	}

	/**
	 * 系统返回键执行退出时
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open menu; otherwise exit is handed to
		// AndroidUtil.doubleClickExitSystem. True is returned in both cases, so the default back
		// handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isMenuShowing) {
				closeMenu();
				return true;
			}
			// 如果点击两次
			AndroidUtil.doubleClickExitSystem(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("mydebug", "onPause MainActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		Log.d("mydebug", "onDestroy MainActivity");
		super.onDestroy();
	}

	/** 根据id，显示默认的 fragment */
	private void showDefaultFragment() {
		// -1 is the initial value. 0 is also treated as unset, because Bundle.getInt returns 0 for
		// a missing key. The default is the cinema button when the film page is off and the film
		// button otherwise; it is marked selected and its id is stored.
		if (currentId == 0 || currentId == -1) {
			ImageView menuFragment = null;
			// 不显示影片页面时默认选中影院
			if (SessionManager.appConfig != null
					&& "N".equals(SessionManager.appConfig.getShowFilmPage())) {
				menuFragment = (ImageView) findViewById(R.id.menu_button2_cinema);
			} // 否则默认选中影片
			else {
				menuFragment = (ImageView) findViewById(R.id.menu_button_film);
			}
			menuFragment.setSelected(true);
			currentId = menuFragment.getId();
		}
		initFragment(currentId);
	}
}

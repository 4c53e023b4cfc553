/*
 * Shows the films for the user's city in one of two layouts, either a ViewPager with a drawer
 * Gallery and arrow buttons or a GridView, and in one of two categories, films now showing or
 * coming soon. onResume reads the saved city and starts a background query whenever the city
 * differs from the last one seen. The query's result lands in a per-category cache list. listFilm
 * is pointed at that list, and initView rebuilds the pager, gallery and grid adapters from it.
 * Switching category reuses a cached list only while isChangedLocation is false; otherwise it
 * queries again. The refresh button reloads the current category after a failure or an empty
 * result.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.FilmDetailActivity;
import com.quanonix.ticket.activity.SelectCinemaShowActivtiy;
import com.quanonix.ticket.activity.SelectCityActivity;
import com.quanonix.ticket.adapter.FilmGalleryAdapter;
import com.quanonix.ticket.adapter.FilmGridAdapter;
import com.quanonix.ticket.adapter.FilmPageAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.FilmService;
import com.quanonix.ticket.umeng.analytics.AnalyticParamValue;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.MultiDirectionSlidingDrawer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 影片页面
 */
public class FilmFragment extends BaseFragment implements View.OnClickListener
{

    private View               view;
    private Button             locationBt, filmComingBt, filmHotBt, selectTypeBt;
    private FragmentActivity   activity;
    private GridView           filmGridview;
    private ViewPager          viewPager;
    private TextView           filmNum, filmName;
    /**
     * listFilm is the list currently on screen and always aliases one of the two caches; the
     * adapters and click handlers index into it.
     */
    private List<Film>         listFilm, listHostFilm, listCommingFilm;
    private Gallery            mDrawerGallery;
    private FilmGalleryAdapter galleryAdapter;
    private FilmPageAdapter    pageAdapter;
    private Button             filmFragmentBuy;
    private RelativeLayout     filmPageToolLay;
    private LinearLayout       filmGridviewLayout;
    private View               root;
    private int                showType          = 2;                 // 1:滑动;2:网格
    private int                filmType          = 1;                 // 0:即将上映;1:正在热映
    /**
     * Starts true so the first category click queries instead of reusing a cache. It is cleared by
     * a non-empty query result and set true again by an empty result or a city change.
     */
    private boolean            isChangedLocation = true;
    /**
     * Null until the first onResume, so the first resume always triggers a query.
     */
    private String             currentLocation;
    private LinearLayout       activityLayout;
    private Button             turnLeft, turnRight;
    private ImageView          mDrawerHandleIv, film_fragment_cover;
    private MultiDirectionSlidingDrawer mDrawer;
    private LinearLayout       refresh;
    /**
     * Holds the child fragment added by the latest refeshActivities call; while it is null,
     * removeActivities does nothing.
     */
    private ActivityFragment   fragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The activity is cached here because the async query and the adapters use this field. The
        // lifecycle calls onActivityCreated before onResume starts the first query.
        activity = getActivity();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        String location = SharedPreferencesService.getLocal(activity);
        // A city change also sets isChangedLocation, so tab clicks made during the query do not
        // reuse lists from the old city. Hot films are queried with the city as the search value.
        if (currentLocation == null || !currentLocation.equals(location))
        {
            currentLocation = location;
            locationBt.setText(currentLocation);
            isChangedLocation = true;
            qrySearchUniqueFilm("S;L", "N;" + currentLocation);
        }
        //模板:计数页面打开
        MobclickAgent.onPageStart("FilmFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_film, container, false);
        root = view.findViewById(R.id.root);
        root.setOnClickListener(this);
        locationBt = (Button) view.findViewById(R.id.locationBt);
        locationBt.setOnClickListener(this);
        // When the app configuration fixes a non-empty city, the city picker is disabled and the
        // city cannot change from this screen.
        if(SessionManager.appConfig!=null && SessionManager.appConfig.getAppCity()!=null && !"".equals(SessionManager.appConfig.getAppCity())){
            locationBt.setEnabled(false);
        }
        filmHotBt = (Button) view.findViewById(R.id.filmHotBt);
        filmHotBt.setOnClickListener(this);
        filmComingBt = (Button) view.findViewById(R.id.filmComingBt);
        filmComingBt.setOnClickListener(this);
        selectTypeBt = (Button) view.findViewById(R.id.selectTypeBt);
        selectTypeBt.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.filmFragmentVp);
        filmNum = (TextView) view.findViewById(R.id.filmNum);
        filmName = (TextView) view.findViewById(R.id.filmName);
        turnLeft = (Button) view.findViewById(R.id.filmFragmentTurnLeft);
        turnLeft.setOnClickListener(this);
        turnRight = (Button) view.findViewById(R.id.filmFragmentTurnRight);
        turnRight.setOnClickListener(this);
        film_fragment_cover = (ImageView) view.findViewById(R.id.film_fragment_cover);
        filmFragmentBuy = (Button) view.findViewById(R.id.filmFragmentBuy);
        filmFragmentBuy.setOnClickListener(this);
        filmPageToolLay = (RelativeLayout) view.findViewById(R.id.filmPageToolLay);
        filmGridview = (GridView) view.findViewById(R.id.film_gridview);
        filmGridviewLayout = (LinearLayout) view.findViewById(R.id.film_gridview_layout);

        // Only showType is decided here. The film views stay hidden until a query result arrives
        // in onPostExecute.
        initFilmMode();

        activityLayout = (LinearLayout) view.findViewById(R.id.film_activity);
        refresh = (LinearLayout) view.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        initDrawer();
        return view;
    }

    /**
     * 初始化界面展示模式（网格or手风琴）
     */
    private void initFilmMode()
    {
        // Everything starts hidden, so a failed or slow first query never shows stale or empty
        // layouts.
        filmGridview.setVisibility(View.GONE);
        filmGridviewLayout.setVisibility(View.GONE);
        filmPageToolLay.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        // Mode 0 picks the pager on Wi-Fi and the grid otherwise. Any other stored value keeps the
        // default showType of 2 without touching the button background.
        int mode = SharedPreferencesService.getFilmMode(getActivity());
        switch (mode)
        {
        case 1: // 滑动
            showType = 1;
            break;
        case 2: // 网格
            // Grid mode pairs with the show_page_selector background, the same pairing used by
            // onPostExecute and switchShowType.
            selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_page_selector));
            showType = 2;
            break;
        case 0: // 根据网络环境
            if (AndroidUtil.isWifi(getActivity()))
            {
                showType = 1;
            }
            else
            {
                selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_page_selector));
                showType = 2;
            }
            break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
    }

    /**
     * 刷新活动
     */
    public void refeshActivities()
    {
        // Activities are read from Global's data for the saved city, not fetched here. A fragment
        // is added only when the result code is "0" and the activity list is non-empty.
        if(getActivity() == null || getActivity().isFinishing())
            return;
        CinemaActivities result = Global.sharedGlobal(getActivity()).getCinemaActivities(
                SharedPreferencesService.getLocal(getActivity()));
        if (result != null)
        {
            if ("0".equals(result.getResult()))
            {
                if (!AndroidUtil.isEmpty(result.getActivityList()))
                {
                    // Each successful call adds a new ActivityFragment to the film_activity
                    // container, and the field keeps only the newest one.
                    fragment = new ActivityFragment();
                    FragmentManager manager = getChildFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(R.id.film_activity, fragment, "ActivityFragment");
                    // commitAllowingStateLoss lets the transaction run even after the host has
                    // saved its state, where commit would throw.
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }
    
    /**
     * 隐藏活动fragment
     */
    @SuppressLint("Recycle")
    public void removeActivities(){
        if(fragment == null){
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is only hidden and stays attached, so later code could show it again
        // without rebuilding it.
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }
    
    /**
     * 初始化手风琴抽屉
     */
    private void initDrawer()
    {
        mDrawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.film_drawer);
        mDrawerHandleIv = (ImageView) view.findViewById(R.id.handle);
        mDrawerGallery = (Gallery) view.findViewById(R.id.film_drawer_gallery);
        mDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener()
        {
            @Override
            public void onDrawerOpened()
            {
                // The handle icon and the touch cover follow the drawer state. The cover is
                // visible exactly while the drawer is open.
                mDrawerHandleIv.setImageResource(R.drawable.turn_up_selector);
                film_fragment_cover.setVisibility(View.VISIBLE);
            }
        });
        mDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener()
        {
            @Override
            public void onDrawerClosed()
            {
                mDrawerHandleIv.setImageResource(R.drawable.turn_down_selector);
                film_fragment_cover.setVisibility(View.GONE);
            }
        });
        film_fragment_cover.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // While the drawer is open, a touch on the cover closes it and consumes the event.
                // When the drawer is closed the touch is not consumed, so it passes to the views
                // below.
                if (mDrawer.isOpened())
                {
                    mDrawer.close();
                    film_fragment_cover.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取影片列表
     * 
     */
    private void qrySearchUniqueFilm(final String searchKey, final String searchValue)
    {
        // The loading dialog is shown and dismissed only when the fragment is not hidden, so a
        // hidden tab triggers no dialog.
        new AsyncTaskEx<Void, Void, List<Film>>(activity, false)
        {
            @Override
            protected List<Film> doInBackground(Void... params) throws Exception
            {
                return FilmService.qrySearchUniqueFilm(searchKey, searchValue);
            }

            @Override
            protected void onPreExecute()
            {
                if (!FilmFragment.this.isHidden())
                {
                    AndroidUtil.ShowLoadingDialog(FilmFragment.this.activity, "正在获取电影信息", false);
                }
                // The refresh button is hidden for the duration of a query and shown again by the
                // failure path or by an empty result.
                refresh.setVisibility(View.GONE);
            };

            @Override
            protected void onCancelled(Exception e)
            {
                if (!FilmFragment.this.isHidden())
                {
                    AndroidUtil.cancellLoadingDialog();
                }
                // On failure every film view is hidden and only refresh is left, which
                // switchShowType checks later through refresh's visibility.
                refresh.setVisibility(View.VISIBLE);
                filmPageToolLay.setVisibility(View.GONE);
                filmGridviewLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                super.onCancelled(e);
            };

            @Override
            protected void onPostExecute(List<Film> argListFilm)
            {
                if (!FilmFragment.this.isHidden())
                {
                    AndroidUtil.cancellLoadingDialog();
                }
                // A non-empty result marks the caches as valid for the current city. An empty one
                // sets the flag back to true, so the next tab click queries again.
                isChangedLocation = false;
                // An empty list still flows on to initView. initViewPage then blanks the counter
                // and the name while the refresh button stays visible.
                if (argListFilm.isEmpty())
                {
                    AndroidUtil.showToast(activity, "暂无影片");
                    refresh.setVisibility(View.VISIBLE);
                    isChangedLocation = true;
                }

                // The layout for the current showType is made visible even when earlier it was
                // hidden by a failure. The switch has no default, so other values change nothing.
                switch (showType)
                {
                case 1:
                    selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_grid_selector));
                    filmGridview.setVisibility(View.GONE);
                    filmGridviewLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    filmPageToolLay.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_page_selector));
                    filmGridview.setVisibility(View.VISIBLE);
                    filmGridviewLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    filmPageToolLay.setVisibility(View.GONE);
                    break;
                }

                // Only the exact key "S", the coming-soon query, takes this branch. "S;L" from the
                // hot query falls to the else branch. filmType is set from the key, which is why
                // refresh can repeat the right query later.
                if (searchKey.equals("S"))
                {
                    listCommingFilm = argListFilm;
                    listFilm = listCommingFilm;
                    filmType = 0;
                    // The buy button is toggled only in pager mode. In grid mode the pager toolbar
                    // is hidden as a whole.
                    if(showType == 1)
                        filmFragmentBuy.setVisibility(View.GONE);
                    filmHotBt.setSelected(false);
                    filmComingBt.setSelected(true);
                } else
                {
                    listHostFilm = argListFilm;
                    listFilm = listHostFilm;
                    filmType = 1;
                    if(showType == 1)
                        filmFragmentBuy.setVisibility(View.VISIBLE);
                    filmHotBt.setSelected(true);
                    filmComingBt.setSelected(false);
                }
                // All three views are rebuilt whatever the mode, so switchShowType can change
                // layout without a new query.
                initView();
            }

        }.execute();
    }

    private void initView()
    {
        // The pager is built first because the gallery listener installed next moves the pager,
        // and the pager listener moves the gallery.
        initViewPage();
        initSlidingDrawer();
        initGridView();
    }

    /**
     * 初始化抽屉里的Gallery
     */
    private void initSlidingDrawer()
    {
        galleryAdapter = new FilmGalleryAdapter(activity, listFilm, 80, 106);
        mDrawerGallery.setAdapter(galleryAdapter);
        // With fling callbacks off, selection fires only when the gallery settles, so the pager
        // jumps once rather than through every passed item.
        mDrawerGallery.setCallbackDuringFling(false);
        mDrawerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // The gallery position maps one to one to the pager page because both adapters
                // wrap the same listFilm.
                viewPager.setCurrentItem(arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

    }

    /**
     * 初始化影片翻页视图
     */
    private void initViewPage()
    {
        // Both arrows start hidden and only the right one is shown when there is a next page. For
        // example, three films show "1/3" with just the right arrow.
        turnLeft.setVisibility(View.GONE);
        turnRight.setVisibility(View.GONE);
        pageAdapter = new FilmPageAdapter(activity, listFilm, filmType);
        viewPager.setAdapter(pageAdapter);

        if (listFilm.isEmpty())
        {
            filmNum.setText("");
            filmName.setText("");
        } else
        {
            filmNum.setText("1" + "/" + listFilm.size());
            filmName.setText(listFilm.get(0).getName());
            if (listFilm.size() > 1)
            {
                turnRight.setVisibility(View.VISIBLE);
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int arg0)
            {
                // Pages are zero-based, but the counter is one-based. With three films, page 2
                // shows "3/3", which hides the right arrow and shows the left one.
                int showNum = arg0 + 1;
                filmNum.setText(showNum + "/" + listFilm.size());
                filmName.setText(listFilm.get(arg0).getName());

                if (showNum == 1)
                {
                    turnLeft.setVisibility(View.GONE);
                } else
                {
                    turnLeft.setVisibility(View.VISIBLE);
                }

                if (showNum == listFilm.size())
                {
                    turnRight.setVisibility(View.GONE);
                } else
                {
                    turnRight.setVisibility(View.VISIBLE);
                }
                // Keeps the drawer gallery on the same film as the pager, the reverse of the
                // gallery's listener.
                mDrawerGallery.setSelection(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
    }

    private void initGridView()
    {
        FilmGridAdapter adapter = new FilmGridAdapter(activity, listFilm);
        filmGridview.setAdapter(adapter);
        // A transparent selector removes the default highlight drawn behind the pressed grid cell.
        filmGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        filmGridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                Intent intent = new Intent(activity, FilmDetailActivity.class);
                String filmname;
                // Analytics records "未知" when the film is null or its name is null or empty.
                if(listFilm.get(arg2) != null){
                    if(listFilm.get(arg2).getName() != null && !listFilm.get(arg2).getName().equals("")){
                        filmname = listFilm.get(arg2).getName();
                    }else{
                        filmname = "未知";
                    }
                }else{
                    filmname = "未知";
                }
                
                // The film name is sent as the click_watchedfilm attribute of a "click" analytics
                // event before the detail screen opens.
                HashMap<String, String> map_ekv = new HashMap<String, String>();
                map_ekv.put(AnalyticParamValue.click_watchedfilm, filmname);
                MobclickAgent.onEvent(activity, "click", map_ekv);
                intent.putExtra("film", (Serializable) listFilm.get(arg2));
                // The type extra passes filmType, 0 for coming and 1 for hot, so the detail screen
                // knows which category the film came from.
                intent.putExtra("type", filmType);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are routed by comparing the view reference with each stored button.
        if (v == turnLeft)
        {
            // 向左翻页
            if (viewPager.getCurrentItem() > 0)
            {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        } else if (v == turnRight)
        {
            // 向右翻页
            if (viewPager.getCurrentItem() < listFilm.size() - 1)
            {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } else if (v == filmHotBt)
        {
            // 查询正在热映的影片
            loadHotFilm();
        } else if (v == filmComingBt)
        {
            // 查询即将上映的影片
            loadComingFilm();
        } else if (v == locationBt)
        {
            // 选择地点
            Intent intent = new Intent(activity, SelectCityActivity.class);
            startActivity(intent);
            // The city picker slides in from the bottom. On return, onResume notices a changed
            // city and reloads.
            getActivity().overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
        } else if (v == filmFragmentBuy)
        {
            // 购票
            if (listFilm == null || listFilm.isEmpty())
            {
                return;
            }
            // The film to buy is the pager's current page, so this path assumes pager mode, where
            // the buy button is shown.
            int position = viewPager.getCurrentItem();
            Intent intent = new Intent(activity, SelectCinemaShowActivtiy.class);
            intent.putExtra("film", listFilm.get(position));
            MobclickAgent.onEvent(getActivity(), "click",
                    AnalyticParamValue.click_orderfilm);
            startActivity(intent);
        } else if (v == selectTypeBt)
        {
            // 切换展示样式
            switchShowType();
        } else if (v == refresh)
        {
            // filmType changes only on a successful result, so refresh repeats the last category
            // that loaded. Its initial value of 1 matches the hot query that onResume starts.
            if (filmType == 0)
                loadComingFilm();
            else if (filmType == 1)
                loadHotFilm();
        }
    }
    
    /**
     * 加载最热影片
     */
    private void loadHotFilm(){
        // A cache is reused only when it is non-empty and the city has not changed since it
        // loaded. Otherwise the hot query is run for the current city.
        if (listHostFilm != null && !listHostFilm.isEmpty() && !isChangedLocation)
        {
            // 已有正在热映影片且当前城市没有改变
            showCachedFilmViews();
            // Unlike onPostExecute, this sets the buy button visible whatever the showType.
            filmFragmentBuy.setVisibility(View.VISIBLE);
            filmHotBt.setSelected(true);
            filmComingBt.setSelected(false);
            listFilm = listHostFilm;
            filmType = 1;
            initView();
        } else
        {
            qrySearchUniqueFilm("S;L", "N;" + currentLocation);
        }
    }
    
    /**
     * Shows the film views for the current mode, which a failed query before the cached list is
     * reused may have hidden.
     */
    private void showCachedFilmViews()
    {
        refresh.setVisibility(View.GONE);
        if (showType == 1)
        {
            filmGridview.setVisibility(View.GONE);
            filmGridviewLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            filmPageToolLay.setVisibility(View.VISIBLE);
        } else
        {
            filmGridview.setVisibility(View.VISIBLE);
            filmGridviewLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            filmPageToolLay.setVisibility(View.GONE);
        }
    }
    
    /**
     * 加载即将上映影片
     */
    private void loadComingFilm(){
        // Same reuse rule as loadHotFilm, applied to the coming-soon cache.
        if (listCommingFilm != null && !listCommingFilm.isEmpty() && !isChangedLocation)
        {
            // 已有即将上映影片且当前城市没有改变
            showCachedFilmViews();
            filmFragmentBuy.setVisibility(View.GONE);
            filmHotBt.setSelected(false);
            filmComingBt.setSelected(true);
            listFilm = listCommingFilm;
            filmType = 0;
            initView();
        } else
        {
            // The coming-soon query uses fixed arguments and does not include the city.
            qrySearchUniqueFilm("S", "F");
        }
    }

    /**
     * 界面展示样式切换样式
     */
    private void switchShowType()
    {
        // The chosen layout lives only in showType. initFilmMode reads the stored preference again
        // whenever the view is created again.
        switch (showType)
        {
        case 1:
            // 当前为滑动样式
            selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_page_selector));
            showType = 2;
            filmGridview.setVisibility(View.VISIBLE);
            filmGridviewLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            filmPageToolLay.setVisibility(View.GONE);
            break;
        case 2:
            // 当前为网格样式
            selectTypeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.show_grid_selector));
            showType = 1;
            filmGridview.setVisibility(View.GONE);
            filmGridviewLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            filmPageToolLay.setVisibility(View.VISIBLE);
            break;
        }
        
        //影片查询失败时影片信息处于隐藏状态
        if(refresh.getVisibility() == View.VISIBLE){
            filmGridview.setVisibility(View.GONE);
            filmGridviewLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            filmPageToolLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause()
    {
        Log.d("mydebug", "filmonPause");
        super.onPause();
        // Ends the analytics page that onResume started, so each start has a matching end.
        MobclickAgent.onPageEnd("FilmFragment");
    }
    @Override
    public void onDestroy()
    {
        Log.d("mydebug", "filmdestroy");
        super.onDestroy();
    }
}

/*
 * Shows the cinemas for the stored city in a list, with a search box that filters it and a button
 * that opens city selection. onResume compares the stored city with currentCity and, when it
 * differs, fetches cinemas in a background task. A non-empty result fills cinemaList and builds
 * the adapter, while a failure or an empty result shows the refresh row. Tapping a cinema loads
 * its configuration through Global and opens the film-show screen only when the result code is
 * "0". refeshActivities and removeActivities add or remove a child ActivityFragment that holds the
 * city's activity list.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.SelectCityActivity;
import com.quanonix.ticket.activity.SelectFilmShowActivity;
import com.quanonix.ticket.adapter.CinemaListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class CinemaFragment extends BaseFragment implements
		View.OnClickListener {
    /**
     * Set in onActivityCreated and used for dialogs, toasts and hiding the keyboard; it is null
     * until that callback runs.
     */
    private FragmentActivity activity;

    private View view;
    private ListView cinemaFragmentLv;
    /**
     * Full result of the last successful fetch, null before the first one; SearchCinemaList holds
     * the filtered subset built from it.
     */
    private List<Cinema> cinemaList = null;
    private List<Cinema> SearchCinemaList =null;
    private Button locationBt;
    private LinearLayout cinemaFragmentActivity;
    private ActivityFragment fragment;
    private LinearLayout refresh;
    private LinearLayout re_lay;
    private String currentCity;
    private CinemaListAdapter adapter;
    private EditText SearchEditer;
    private RelativeLayout searchHint;
    private View root;
    private TextWatcher textChangeWatch=new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The hint is shown only while the box is empty, so it overlays the field exactly when
            // no text is typed.
            if(s.length()==0){
                searchHint.setVisibility(View.VISIBLE);
            }else{
                searchHint.setVisibility(View.GONE);
            }
            SearchCinemaList=AndroidUtil.SearchCinema(s,cinemaList);
            // Before the first fetch succeeds there is no adapter, so typing only toggles the hint
            // and leaves the list untouched.
            if(adapter!=null)
            {
                adapter.refreshAdapter(SearchCinemaList);
                // The click listener is replaced on every keystroke so that a tapped position
                // indexes SearchCinemaList, the same list the adapter now displays; using
                // cinemaList here would open the wrong cinema once filtered.
                cinemaFragmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        loadCinemaConfig(position,SearchCinemaList);
                        AndroidUtil.hideSoftInputMethod(activity);
                    }
                });
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_cinema, container, false);
        root=view.findViewById(R.id.root);
        root.setOnClickListener(this);
        cinemaFragmentLv = (ListView) view.findViewById(R.id.cinemaFragmentLv);
		locationBt = (Button) view.findViewById(R.id.locationBt);
		locationBt.setOnClickListener(this);
        // A non-empty appCity in the app config disables the city button, so the user cannot
        // switch away from the configured city.
        if(SessionManager.appConfig!=null&&SessionManager.appConfig.getAppCity()!=null&& !"".equals(SessionManager.appConfig.getAppCity())){
            locationBt.setEnabled(false);
        }
		cinemaFragmentActivity = (LinearLayout) view
				.findViewById(R.id.cinemaFragmentActivity);
		cinemaFragmentActivity.setOnClickListener(this);
		refresh = (LinearLayout) view.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		re_lay = (LinearLayout) view.findViewById(R.id.re_lay);
        searchHint = (RelativeLayout) view.findViewById(R.id.fragment_cinema_searchHint);
        SearchEditer = (EditText) view.findViewById(R.id.fragment_cinema_searchEditer);
        SearchEditer.addTextChangedListener(textChangeWatch);
        // Any scroll state change hides the soft keyboard, so the list is visible while scrolling
        // search results.
        cinemaFragmentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AndroidUtil.hideSoftInputMethod(activity);
            }

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		String localName = SharedPreferencesService.getLocal(getActivity());
		// currentCity is null on the first resume, so that resume always fetches. Later resumes
		// refetch only when the stored city changed, for example after picking a new city in
		// SelectCityActivity.
		if (currentCity == null || !currentCity.equals(localName)) {
			currentCity = localName;
            locationBt.setText(currentCity);
			getCinemaByLocation(localName);
		}
		super.onResume();
		// The page is recorded under "ActivityFragment"; onPause ends the same name, so the two
		// calls must stay paired.
		MobclickAgent.onPageStart("ActivityFragment");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void refeshActivities() {
		// Returns early once detached or finishing, because getChildFragmentManager and Global
		// need a live activity.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		CinemaActivities result = Global.sharedGlobal(getActivity())
				.getCinemaActivities(
						SharedPreferencesService.getLocal(getActivity()));
		// The child fragment is added only when the result code is "0" and the activity list is
		// non-empty; otherwise nothing changes.
		if (result == null || !"0".equals(result.getResult())
				|| AndroidUtil.isEmpty(result.getActivityList())) {
		} else {
			fragment = new ActivityFragment();
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(R.id.cinemaFragmentActivity, fragment, "ActivityFragment");
			// commitAllowingStateLoss lets the transaction run even after the activity has saved
			// its state.
			ft.commitAllowingStateLoss();
		}
	}

    @SuppressLint("Recycle")
    public void removeActivities() {
        // Does nothing if refeshActivities never added a fragment.
        if(fragment != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void getCinemaByLocation(final String locationName) {
		new AsyncTaskEx<Void, Void, List<Cinema>>(getActivity(), false) {
            @Override
			protected List<Cinema> doInBackground(Void... params)
					throws Exception {
				return CinemaService.qrySearchSimpleCinema(locationName);
			}

            @Override
			protected void onPreExecute() {
				// The dialog is shown and dismissed under the same isHidden check, so a hidden
				// fragment neither opens nor closes it.
				if (!CinemaFragment.this.isHidden()) {
					AndroidUtil.ShowLoadingDialog(activity, "正在获取地区信息", false);
				}
				re_lay.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
			}

            @Override
			protected void onCancelled(Exception e) {
				if (!CinemaFragment.this.isHidden()) {
					AndroidUtil.cancellLoadingDialog();
				}
				//加载失败的处理
				refresh.setVisibility(View.VISIBLE);
				cinemaFragmentLv.setVisibility(View.GONE);
				re_lay.setVisibility(View.VISIBLE);
				super.onCancelled(e);
			}

            @Override
			protected void onPostExecute(List<Cinema> listCinema) {
				if (!CinemaFragment.this.isHidden()) {
					AndroidUtil.cancellLoadingDialog();
				}
				re_lay.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
				// A non-empty list replaces cinemaList and rebuilds the adapter. An empty one
				// clears the adapter but keeps the previous cinemaList, so searching then filters
				// the old city's cinemas.
				if (!listCinema.isEmpty()) {
					cinemaList = listCinema;
					initListView();
				} else {
					AndroidUtil.showToast(getActivity(), "无影院数据");
					re_lay.setVisibility(View.VISIBLE);
					refresh.setVisibility(View.VISIBLE);
					cinemaFragmentLv.setAdapter(null);
				}
			}
		}.execute();
	}

	private void initListView() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// A new adapter is built on each fetch, and the click listener is reset to the full list,
		// which replaces any listener left by an earlier search.
		adapter =new CinemaListAdapter(getActivity(), cinemaList);
		cinemaFragmentLv.setVisibility(View.VISIBLE);
		cinemaFragmentLv.setAdapter(adapter);
		cinemaFragmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				loadCinemaConfig(position,cinemaList);
                AndroidUtil.hideSoftInputMethod(activity);
			}
		});
	}

	/**
	 * position must index the same list the user saw; the cinema is looked up again in onComplete
	 * to start the film-show screen.
	 */
	private void loadCinemaConfig(final int position, final List<Cinema> cinemas) {
		Global.sharedGlobal(getActivity()).loadCinemaConfig(
				cinemas.get(position), new ServiceCallback() {
					@Override
					public void onPrevious() {
						AndroidUtil.ShowLoadingDialog(activity, "正在获取影院列表信息",
								false);
					}

					@Override
					public void onComplete(Object o) {
						AndroidUtil.cancellLoadingDialog();
						CinemaConfig cinemaConfig = (CinemaConfig) o;
						// A null config, a null result code or any code other than "0" counts as
						// failure and stays on this screen.
						if (cinemaConfig == null || cinemaConfig.getResult() == null
								|| !cinemaConfig.getResult().equals("0")) {
							AndroidUtil
									.showToast(activity, "获取影院列表信息出错，请重试！");
							return;
						}
						skipToFilmShow(cinemas.get(position));
					}

					@Override
					public void onCancelled(Exception e) {
						AndroidUtil.cancellLoadingDialog();
						AndroidUtil.showToast(activity, "获取影院列表信息出错，请重试！");
					}
				});
	}

	private void skipToFilmShow(Cinema cinema) {
		Intent intent = new Intent();
		// putExtra accepts the Cinema, so it is passed as a Serializable or Parcelable extra under
		// the key "cinema".
		intent.putExtra("cinema", cinema);
		intent.setClass(getActivity(), SelectFilmShowActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v == locationBt) {
			Intent intent = new Intent(activity, SelectCityActivity.class);
			startActivity(intent);
			// The city screen slides in from the bottom while this one fades out.
			getActivity().overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
		} else if (v == refresh) {
			getCinemaByLocation(currentCity);
		}
        AndroidUtil.hideSoftInputMethod(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityFragment");
	}

}

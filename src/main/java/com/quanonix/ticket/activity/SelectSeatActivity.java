/*
 * Shows a cinema hall's seat map for one show and lets the user pick seats in one price section
 * before going on to payment. onCreate takes the cinema and show from the intent and uses the
 * show's first price section. getCinemaSeatsTask loads the seat plan from a local cache file or
 * the network, then getCinemaSoldSeats fetches the sold seats and marks them on that plan. Both
 * tasks compare a hall_date_time key with the current showObject, so results for a show the user
 * has left through the sliding menu are dropped. After payment returns OK, or when the screen is
 * destroyed, the user's seat locks are released on the server.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.SelectSectionAdapter;
import com.quanonix.ticket.common.SettingInfo;
import com.quanonix.ticket.fragment.ShowListFragment;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Effective;
import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.model.SeatLock;
import com.quanonix.ticket.model.SeatPlan;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.ShowSeats;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.WebServiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 选座Activity
 */
public class SelectSeatActivity extends SlidingFragmentActivity implements android.view.View.OnClickListener {
    /**
     * Used only to warn when releasing the user's seat locks fails.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("SelectSeatActivity");
    /**
     * Cleared at the end of initShowDialog, but only when SessionManager.appConfig is non-null;
     * without a config the notice is tried again on the next seat view build.
     */
    private boolean isFirst = true;
    /**
     * Request code for TicketPayMethodActivity; onActivityResult matches on it.
     */
    private static final int BACKFORTICKETPAYMETHOD = 1011;
    private TextView headNameTv;
    private Cinema cinemaObject = null;
    private Show showObject = null;
    private Section selectSection = null;
    private Button headerRight ;
    private Button selectSeatNext;
    private Button backBt;
    private TextView selectSectionName;
    private LinearLayout selectSectionLay;

    private TextView selectSeatCinemaName;
    private TextView selectSeatShowTime;
    private TextView selectSeatHallName;

    /**
     * Last seat plan whose result was "0". Both loading tasks replace it, and getCinemaSoldSeats
     * also assigns it from doInBackground.
     */
    private SeatPlan seatPlanObject = null;
    /**
     * Hall section whose id matches selectSection's section id; it is drawn by csv and checked
     * when Next is pressed.
     */
    private HallSection selectHallSection = null;
    private HorizontalScrollView selectSeatShowSeatLay;
    private CinemaSeatViewEx csv;
    /**
     * Seats handed to the payment screen; after it returns they are marked sold on the local plan.
     */
    private SeatLock seatLockResultEx;
    
    private LinearLayout refresh;   
    
    private RelativeLayout selectSeatMain;
    
    /**
     * 0 means the general seat tips flag; 1 to 7 is the hall number parsed from hallId when a 3D
     * hall notice applies. It picks which stored "don't show again" flag is read and written.
     */
    private int key=0;
    /**
     * Whether the notice dialog is shown; values of key outside 0 to 7 leave it as it was.
     */
    private Boolean go=true;
    
    /**
     * Index of selectHallSection in the first effective section list, or -1 until a match has been
     * found.
     */
    private int selectHallSectionNum = -1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The show's price must list at least one section, or get(0) throws. selectSection is set
        // before initView because initViewByData shows its name.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_seat_ex);
        Intent intent = getIntent();
        cinemaObject = (Cinema)intent.getSerializableExtra("cinema");
        showObject  = (Show)intent.getSerializableExtra("showObject");
        selectSection = showObject.getPrice().getListSection().get(0);
        initSlidingMenu(savedInstanceState);
        initView();
        getCinemaSeatsTask(showObject);
    }

    /**
     * Show list fragment hosted in the sliding menu.
     */
    protected Fragment mFrag;

    /**
     * On a fresh start a ShowListFragment is created with the cinema and current show as
     * arguments. After recreation the fragment restored by the fragment manager is reused, so no
     * second copy is added.
     */
    private void initSlidingMenu(Bundle savedInstanceState) {
        Bundle dataBundle =  new Bundle();
        dataBundle.putSerializable("cinemaObject",cinemaObject);
        dataBundle.putSerializable("currentShow", showObject);

        setBehindContentView(R.layout.menu_frame);
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            mFrag = new ShowListFragment();
            mFrag.setArguments(dataBundle);
            t.replace(R.id.menu_frame, mFrag);
            t.commit();
        } else {
            mFrag = (ShowListFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        // The menu sits behind the content on the right. It opens from the screen margin or from
        // headerRight through showMenu.
        sm.setMode(SlidingMenu.RIGHT);
        sm.setShadowWidth(30);
        sm.setShadowDrawable(R.drawable.shadowright);
        sm.setBehindOffset(90);
        sm.setFadeDegree(0.5f);
        sm.setBehindScrollScale(0.25f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    /**
     * Replaces the current show with another one. The section resets to the show's first, the
     * header text is refreshed and a new seat load starts. Tasks still running for the old show
     * fail their hall_date_time check against the new showObject and discard their results.
     * Closing the menu is posted 50 ms later.
     */
    public void switchContent(Show showObject) {
        this.showObject = showObject;
        selectSection = this.showObject.getPrice().getListSection().get(0);
        // 初始化界面
        initViewByData();
        getCinemaSeatsTask(showObject);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getSlidingMenu().showContent();
            }
        }, 50);
    }

    private void initView() {
        selectSeatNext = (Button)findViewById(R.id.selectSeatNext);
        selectSeatNext.setOnClickListener(this);

        backBt=(Button) findViewById(R.id.headerBack);
        backBt.setOnClickListener(this);

        headerRight = (Button)findViewById(R.id.headerRight);
        headerRight.setOnClickListener(this);

        headNameTv = (TextView)findViewById(R.id.headerName);

        selectSeatShowTime = (TextView)findViewById(R.id.selectSeatShowTime);
        selectSectionName = (TextView)findViewById(R.id.selectSectionName);
        selectSectionLay = (LinearLayout)findViewById(R.id.selectSectionLay);
        selectSectionLay.setOnClickListener(this);
        selectSeatHallName = (TextView)findViewById(R.id.selectSeatHallName);

        selectSeatShowSeatLay = (HorizontalScrollView) findViewById(R.id.selectSeatShowSeatLay);
        csv = (CinemaSeatViewEx)findViewById(R.id.cinema_seat_view);
        
        
        refresh = (LinearLayout)findViewById(R.id.refresh); 
        refresh.setOnClickListener(this);
        
        selectSeatMain = (RelativeLayout)findViewById(R.id.selectSeatMain); 
        initViewByData();
    }

    private void initViewByData() {
        // Labels are filled only when all three objects are present; otherwise they keep their
        // previous text.
        if (cinemaObject != null && showObject != null && selectSection != null) {
            headNameTv.setText(showObject.getFilm().getName());
            selectSeatShowTime.setText(AndroidUtil.getShowDateTime(showObject));
            selectSectionName.setText(selectSection.getSectionName());
            // Produces "<cinema name>  <hall name>  银幕", with two spaces between the parts.
            selectSeatHallName.setText(cinemaObject.getName() + "  " + showObject.getHallName() + "  银幕");
        }
    }
    
    /**
     * Builds and shows the seat notice once. The base text is appConfig's seat notice. If the
     * config flag is "Y", the film is 3D and the hall id is in the comma-separated hall notice
     * list, key becomes the hall number and, for halls 1 to 7, a third point with that hall's
     * string is appended.
     */
    private void initShowDialog() {
    	if (isFirst){
    		if(SessionManager.appConfig != null){
    			String message=SessionManager.appConfig.getSelectSeatNotice();
    			
    			if("Y".equals(SessionManager.appConfig.getShowCinemaScheduleNotice()) &&"3D".equals(showObject.getFilm().getDimensional()) && getResources() != null){
    				 // For example, hall notice "2,5" with hallId "5" gives key 5 and appends
    				 // five_notic.
    				 List<String> hallNoticesList = Arrays.asList(SessionManager.appConfig.getHallNotice().split(",")); 
    				String hallId  = showObject.getHallId();
    				Log.d("mydebug", "hallId:"+hallId);
    			
    				if (hallNoticesList.contains(hallId)) {
    					Log.d("mydebug", "hallIds:"+hallId);
    					// hallId must be a decimal number here, or parseInt throws
    					// NumberFormatException.
    					key=Integer.parseInt(hallId);
    					  switch (key) {
						case 1:
							// "\\n" in source is a literal backslash followed by n, matching the
							// escaped breaks in the config text; the replace before showing turns
							// them into real newlines.
							message += "\\n3."
									+ getResources().getString(R.string.one_notic);		
							break;
						case 2:
							message += "\\n3."
									+ getResources().getString(R.string.two_notic);								
							break;
						case 3:
							message += "\\n3."
									+ getResources().getString(R.string.three_notic);							
							break;
						case 4:
							message += "\\n3."
									+ getResources().getString(R.string.four_notic);		
							break;
						case 5:
							message += "\\n3."
									+ getResources().getString(R.string.five_notic);		
							break;
						case 6:
							message += "\\n3."
									+ getResources().getString(R.string.six_notic);		
							break;
						case 7:
							message += "\\n3."
									+ getResources().getString(R.string.seven_notic);		
							break;
						default:
							break;
						}
    				
    				}					
    			}
    			  // The stored flag for this key decides whether the dialog appears; after "不再提示"
    			  // it is false and the dialog is skipped on later visits.
    			  switch (key) {
					case 0:
						
							if (SettingInfo.getInstance(this).getSeatTips()) {
							   go = true;
						} else {
							   go = false;
						}
						break;
					case 1:
						if (SharedPreferencesService
								.getOneShowseatNotic(this)) {
							 go = true;
						} else {
							 go = false;
						}
						break;
					case 2:
						if (SharedPreferencesService
								.getTwoShowseatNotic(this)) {
							 go = true;
						} else {
							 go = false;
						}
						break;
					case 3:
						if (SharedPreferencesService
								.getThreeShowseatNotic(this)) {
							 go = true;
						} else {
							 go = false;
						}
						break;
					case 4:
						if (SharedPreferencesService
								.getFourShowseatNotic(this)) {
							 go = true;
						} else {
							 go = false;
						}
						break;
					case 5:
						if (SharedPreferencesService
								.getFiveShowseatNotic(this)) {
							go = true;
						} else {
							go = false;
						}
						break;
					case 6:
						if (SharedPreferencesService.getSixShowseatNotic(this)) {
							go = true;
						} else {
							go = false;
						}
						break;
					case 7:
						if (SharedPreferencesService
								.getSevenShowseatNotic(this)) {
							go = true;
						} else {
							go = false;
						}
						break;

					default:
						break;
					}
    		
			if (go) {
				// An empty config notice falls back to the built-in two rules: no single empty
				// seat left, and the map supports two-finger touch.
				if (!AndroidUtil.isEmpty(message)) {
					message = message.replace("\\n", "\n");

				} else {
					message = "1.选择座位不能留有单个空位.\n2.座位图支持双点触控.";
				}
				// The positive button does nothing. The negative button "不再提示" stores false in the
				// flag that key selects when it is tapped.
				AndroidUtil.showNormalDialog(SelectSeatActivity.this, message,
						"确定", "不再提示", new NormalDialogCallback() {
							@Override
							public void Positive() {

							}

							@Override
							public void Negative() {
								switch (key) {
								case 0:
									SettingInfo.getInstance(
											SelectSeatActivity.this)
											.setSeatTips(false);
									break;

								case 1:
									SharedPreferencesService
											.saveOneShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 2:
									SharedPreferencesService
											.saveTwoShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 3:
									SharedPreferencesService
											.saveThreeShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 4:
									SharedPreferencesService
											.saveFourShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 5:
									SharedPreferencesService
											.saveFiveShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 6:
									SharedPreferencesService
											.saveSixShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;
								case 7:
									SharedPreferencesService
											.saveSevenShowseatNotic(
													SelectSeatActivity.this,
													false);
									break;

								default:
									break;
								}
							}
						});
			} 
    			isFirst = false;
    		}
		}
    }
    

    /**
     * Searches the first effective list for the section whose id equals selectSection's section
     * id. There is no break, so the last match wins and also sets selectHallSectionNum. With no
     * match, the previous selectHallSection is returned unchanged.
     */
    private HallSection getSelectHallSection(SeatPlan argseatPlanObject) {
        List<HallSection> listHallSection = argseatPlanObject.getListEffective().get(0).getListSection();
        for(int i = 0; i < listHallSection.size(); i ++) {
            if (listHallSection.get(i).getId().equals(selectSection.getSectionId())){
                selectHallSection = listHallSection.get(i);
                selectHallSectionNum = i;
            }
        }
        return  selectHallSection;
    }

    /**
     * Dispatches on the clicked view's identity, comparing it with the views stored in initView.
     */
    @Override
    public void onClick(View v) {
        if (v == backBt) {
            this.finish();
        } else if(v == selectSectionLay){
            showSelectSectionPopup(selectSectionLay);
        } else if(v == selectSeatNext){
            // An empty selection shows a toast. Otherwise CinemaSeatLogic checks the whole
            // section's seat list for a single gap, and only a passing check goes on to the login
            // check.
            List<Seat> listSeat = csv.getSelectSeatList();
            if(listSeat.isEmpty()){
            	 AndroidUtil.showToast(getApplicationContext(), "请选择座位！");
            }else{    	
            	CinemaSeatLogic clogic = new CinemaSeatLogic(selectHallSection.getListSeat());
				if (clogic.checkSelectSeat()) {
					checkLoginAndNext();
				} else {
					AndroidUtil.showToast(getApplicationContext(),
							"不能留有单个空位,请重新选择！");
				}
         }
        } else if(v == headerRight){
            // Opens the right-side show list menu.
            showMenu();
        }else if(v == refresh){
            // Retries the full load after the refresh layout was shown by a failed task.
            getCinemaSeatsTask(showObject);
        } 
    }

    /**
     * Reads a cached seat plan. The cache file is named by the String hashCode of cinema id +
     * linkId + hallId concatenated; for example id 12, linkId "A", hallId "3" gives "12A3", whose
     * hashCode in decimal, possibly negative, is the file name. The show date is not part of the
     * name, so shows in the same hall share one file. A missing or zero-length file gives null.
     */
    private SeatPlan getLocalQrySeatWithDate(Cinema cinemaObject, Show showObject){
        SeatPlan sp  = null;
        String fileName = String.valueOf(cinemaObject.getId())+ cinemaObject.getLinkId() + showObject.getHallId();
        File file = new File(FileUtil.getSavePath("/FINIXX/fileCache"), (String.valueOf(fileName.hashCode())));
        if(!file.exists() || file.length()==0){
            sp = null;
        }else{
            String dataXml = FileUtil.getFileString(file);
            android.util.Log.i("local",dataXml);
            sp = CinemaService.parserQryCinemaSeat(dataXml);
        }
        return sp;
    }

    private void getCinemaSeatsTask(final Show argShowObject) {
    	// Key of the requested show; each stage compares it with the current showObject to detect
    	// that the user has switched shows.
    	final String showNo=new String(argShowObject.getHallId()+"_"+argShowObject.getDate()+"_"+argShowObject.getTime());
        new AsyncTaskEx<Void, Void, SeatPlan>(SelectSeatActivity.this, false) {

            @Override
            protected SeatPlan doInBackground(Void... params) throws Exception {
                // 先读本地缓存的座位图
                SeatPlan seatPlan = null;
                //异步加载数据 加载当前的场次
                if(showNo.equals(showObject.getHallId()+"_"+showObject.getDate()+"_"+showObject.getTime())){
                	  seatPlan = getLocalQrySeatWithDate(cinemaObject, argShowObject);
                      if (seatPlan == null || !"0".equals(seatPlan.getResult())) {
                          // 网络获取数据
                          seatPlan = CinemaService.qryCinemaSeat(cinemaObject.getId(),cinemaObject.getLinkId(), showObject.getHallId(),showObject.getDate());
                      }
                }
               
                return seatPlan;
            }

            @Override
            protected void onPreExecute() {
                // Hides the refresh layout while loading.
                AndroidUtil.ShowLoadingDialog(SelectSeatActivity.this, "正在获取座位信息",false);
                refresh.setVisibility(View.GONE);
            }
            
            // Shows the refresh layout and hides the main layout so the user can retry through the
            // refresh click.
            @Override
    		protected void onCancelled(Exception e) {
            	AndroidUtil.cancellLoadingDialog();
            	refresh.setVisibility(View.VISIBLE);
            	selectSeatMain.setVisibility(View.GONE);
    			super.onCancelled(e);
    		}

            @Override
            protected void onPostExecute(SeatPlan seatPlan) {
                AndroidUtil.cancellLoadingDialog();
                // After the show key check, the sold seat query still runs when the plan failed;
                // getCinemaSoldSeats then fetches the plan itself because seatPlanObject is null.
                if(showNo.equals(showObject.getHallId()+"_"+showObject.getDate()+"_"+showObject.getTime())){
                	   refresh.setVisibility(View.GONE);
                       selectSeatMain.setVisibility(View.VISIBLE);
                       if (seatPlan != null && "0".equals(seatPlan.getResult())) {
                           seatPlanObject = seatPlan;
                           dealwithSeat(seatPlan);
                           initSeatView(seatPlan);
                       }
                       getCinemaSoldSeats(showObject);
               }
               
            }
        }.execute();
    }

    /**
     * Builds, for each section, a map from "row_col" to the seat's index in that section's list.
     * It is stored in csv's map under "hallId_sectionId"; for example, row 3 column 7 at index 25
     * of section A in hall 5 gives "3_7" → 25 under "5_A". A key that is already present is kept,
     * so later plans for the same hall section reuse the earlier map.
     */
    private void dealwithSeat(SeatPlan seatPlan) {
        List<HallSection> seatPlanSectionList = seatPlan.getListEffective().get(0).getListSection();
        Map<String, Map<String, Integer>> seatPanSeatList = csv.getSeatPanList();
        for(int i = 0; i < seatPlanSectionList.size(); i ++){
            // Every section is tagged with the plan's hall id even when its map already exists.
            seatPlanSectionList.get(i).setHallId(seatPlan.getHallId());
            if(!seatPanSeatList.containsKey(seatPlan.getHallId()+"_"+seatPlanSectionList.get(i).getId())){
                List<Seat> listSeat = seatPlanSectionList.get(i).getListSeat();
                Map<String, Integer> map = new HashMap<String, Integer>();
                for(int j = 0; j < listSeat.size(); j ++){
                    Seat tempSeatObject = listSeat.get(j);
                    map.put(tempSeatObject.getRowNum().intValue()+"_"+tempSeatObject.getColumnNum().intValue(), j);
                }
                seatPanSeatList.put(seatPlan.getHallId()+"_"+seatPlanSectionList.get(i).getId(), map);
            }
        }
        csv.setSeatPanList(seatPanSeatList);
    }

    /**
     * Needs a non-empty effective list. It picks the selected section, builds the seat view and
     * then tries the one-time notice.
     */
    private void initSeatView(SeatPlan  argseatPlanObject) {
        if (argseatPlanObject != null && argseatPlanObject.getListEffective()!= null
                &&!argseatPlanObject.getListEffective().isEmpty()) {
            selectHallSection = getSelectHallSection(argseatPlanObject);
            csv.initView(this,selectHallSection,selectSeatShowSeatLay);
            initShowDialog();
        }
    }

    /**
     * Clears the user's current selection before redrawing, so seats picked before a sold seat
     * update are dropped.
     */
    private void RefreshSeatView(SeatPlan  argseatPlanObject) {
        if (argseatPlanObject != null && argseatPlanObject.getListEffective()!= null
                &&!argseatPlanObject.getListEffective().isEmpty()) {
            csv.clearSelectSeatList(selectSeatShowSeatLay);
            selectHallSection = getSelectHallSection(argseatPlanObject);
            csv.RefreshSeatView(this,selectHallSection,selectSeatShowSeatLay);
        }
    }

    /**
     * Starts from seatPlanObject and queries the sold seats of the selected section. If there is
     * no plan, or the sold data's seat update time differs from the plan's, the plan is fetched
     * again and re-indexed. The sold marks are then applied. It returns null when the show changed
     * or no sold data arrived, so onPostExecute only redraws for the current show.
     */
    private void getCinemaSoldSeats(final Show argShowObject) {
    	final String showNo=new String(argShowObject.getHallId()+"_"+argShowObject.getDate()+"_"+argShowObject.getTime());
        new AsyncTaskEx<Void, Void, SeatPlan>(SelectSeatActivity.this,true) {

            @Override
            protected SeatPlan doInBackground(Void... params) throws Exception {
                SeatPlan seatPlan = seatPlanObject;
                ShowSeats showSeats = null;
                if(showNo.equals(showObject.getHallId()+"_"+showObject.getDate()+"_"+showObject.getTime())){
                	 showSeats = CinemaService.qrySoldSeat(
                    		cinemaObject.getId(),cinemaObject.getLinkId(), showObject.getHallId(),
                             selectSection.getSectionId(), showObject.getFilm().getId(),
                             showObject.getShowSeqNo(), showObject.getDate(), showObject.getTime());
                     if(seatPlan == null || (seatPlan != null && !showSeats.getSeatUpdateTime().equals(seatPlan.getSeatUpdateTime()))){
                         seatPlan = CinemaService.qryCinemaSeat(cinemaObject.getId(),cinemaObject.getLinkId(), showObject.getHallId(),showObject.getDate());
                         if (seatPlan != null && "0".equals(seatPlan.getResult())) {
                             seatPlanObject = seatPlan;
                             dealwithSeat(seatPlan);
                         }
                     }
                }
               
                if(showSeats != null &&showNo.equals(showObject.getHallId()+"_"+showObject.getDate()+"_"+showObject.getTime())){
                    // preprocessingData changes the seats of the plan it is given and returns that
                    // same object.
                    seatPlan = preprocessingData(seatPlan, showSeats);
                }else {
                    seatPlan = null;
                }
                return seatPlan;
            }

            @Override
            protected void onPostExecute(SeatPlan seatPlan) {
            	if(seatPlan != null &&showNo.equals(showObject.getHallId()+"_"+showObject.getDate()+"_"+showObject.getTime())){
                    seatPlanObject = seatPlan;
                    RefreshSeatView(seatPlan);
                }
                
            }
        }.execute();
    }

    /**
     * The parameter hides the seatPlanObject field, and the local key array hides the key field
     * used by the notice dialog.
     */
    private SeatPlan preprocessingData(SeatPlan seatPlanObject, ShowSeats showSeatObject) {
        List<HallSection> seatPlanSectionList = seatPlanObject.getListEffective().get(0).getListSection();
        List<HallSection> soldSeatSectionList = showSeatObject.getListSectionSoldSeat();
        int [] key = new int [seatPlanSectionList.size()];
        int i;
        // With no sold-seat data at all, every seat's sold mark is cleared instead.
        if (soldSeatSectionList != null && soldSeatSectionList.size() != 0){
            // Maps each plan section to the index of the sold-seat section with the same id, the
            // last match winning. For example, plan sections [A, B] and sold sections [B, A] give
            // key = [1, 0]. A section with no matching id keeps 0, the array's default, and is
            // compared with the first sold-seat section.
            for(i = 0; i < seatPlanSectionList.size(); i ++){
                String tempSectionId = seatPlanSectionList.get(i).getId();
                for(int j = 0; j < soldSeatSectionList.size(); j ++){
                    if(tempSectionId.equals(soldSeatSectionList.get(j).getId())){
                        key[i] = j;
                    }
                }
            }

            for(i = 0; i < seatPlanSectionList.size(); i ++){
                List<Seat> listSeat = seatPlanSectionList.get(i).getListSeat();
                List<Seat> tempListSeat = soldSeatSectionList.get(key[i]).getListSeat();
                for(int j = 0; j < listSeat.size(); j ++){
                    Seat tempSeatObject = listSeat.get(j);
                    String tempRowId = tempSeatObject.getRowId();
                    String tempColId = tempSeatObject.getColumnId();
                    boolean soldMark = checkSoldSeatDataEx(tempListSeat, tempRowId, tempColId);
                    tempSeatObject.setSoldMark(soldMark);
                    // A seat with damaged flag "Y" is marked sold whatever the sold list says, so
                    // it cannot be picked.
                    if(tempSeatObject.getDamagedFlg().equals("Y")){
                        tempSeatObject.setSoldMark(true);
                    }
                }
            }
        }else{
            for(i = 0; i < seatPlanSectionList.size(); i ++){
                List<Seat> listSeat = seatPlanSectionList.get(i).getListSeat();
                for(int j = 0; j < listSeat.size(); j ++){
                    listSeat.get(j).setSoldMark(false);
                }
            }
        }

        return seatPlanObject;
    }

    /**
     * Linear search comparing the string row and column ids, not the numeric row and column
     * numbers used in the index map. It stops at the first match and returns false for an empty
     * list.
     */
    private boolean checkSoldSeatDataEx(List<Seat> soldList, String tempRowId, String tempColId){
        boolean soldMark = false;
        for(int i = 0; i < soldList.size(); i ++){
            if(soldList.get(i).getRowId().equals(tempRowId) && soldList.get(i).getColumnId().equals(tempColId)){
                soldMark = true;
                break;
            }
        }
        return soldMark;
    }

    private void showSelectSectionPopup(View parent) {
        LayoutInflater layoutInflater  = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View group_view = layoutInflater.inflate(R.layout.select_section, null);
        ListView group_listView = (ListView) group_view.findViewById(R.id.selectSectionLv);
        List<String> groups = new ArrayList<String>();
        final List<Section> listSection = showObject.getPrice().getListSection();

        for(Section sc : listSection){
            groups.add(sc.getSectionName());
        }

        SelectSectionAdapter groupAdapter = new SelectSectionAdapter(this, groups);
        group_listView.setAdapter(groupAdapter);

        // The popup is 1.5 times the anchor's width. The x offset is anchor width minus popup
        // width, negative half the anchor width, so both right edges line up; a 200 px anchor
        // gives a 300 px popup shifted by −100. The background drawable together with outside
        // touch lets a tap outside dismiss it.
        final PopupWindow popupWindow = new PopupWindow(group_view, (int)(1.5 * parent.getWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int xPos = parent.getWidth() - popupWindow.getWidth();
        popupWindow.showAsDropDown(parent,xPos, 0);

        group_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions match listSection's order because the names were added in that
                // order.
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                selectSection = listSection.get(position);
                selectSectionName.setText(selectSection.getSectionName());
                // Redraws from the current plan at once, then reloads the sold seats, because the
                // sold query is made for one section at a time.
                initSeatView(seatPlanObject);
                getCinemaSoldSeats(showObject);
            }
        });
    }

    /**
     * A logged-in user gets a new order number, and the selected seats are copied into a new list
     * inside a SeatLock sent to the payment screen. Otherwise the login screen opens with request
     * code 0; onActivityResult ignores that code, so the user presses Next again after logging in.
     */
    private void checkLoginAndNext(){
        if(SessionManager.getLoginUser() != null){
            String orderNo = WebServiceUtil.generateOrderNo();
            seatLockResultEx = new SeatLock();
            List<Seat> list = new ArrayList<Seat>();
            for(int i = 0; i < csv.getSelectSeatList().size(); i ++){
                list.add(csv.getSelectSeatList().get(i));
            }
            seatLockResultEx.setSeatList(list);

            final Intent intent = new Intent();
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("cinemaObject",cinemaObject);
            intent.putExtra("showObject",showObject);
            intent.putExtra("selectSection", selectSection);
            intent.putExtra("lockSeats", seatLockResultEx);
            intent.setClass(this, TicketPayMethodActivity.class);
            startActivityForResult(intent, BACKFORTICKETPAYMETHOD);
        }else {
            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivityForResult(intent, 0);
            this.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only in that case.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case BACKFORTICKETPAYMETHOD:
                    // 刷新界面
                    if (selectSeatShowSeatLay == null) {
                        selectSeatShowSeatLay = (HorizontalScrollView) findViewById(R.id.selectSeatShowSeatLay);
                    }
                    // Clears the selection, marks the seats sent to payment as sold on the local
                    // plan, then releases the locks on the server and reloads the sold seats.
                    csv.clearSelectSeatList(selectSeatShowSeatLay);
                    //解锁座位
                    seatLockBrforeUnlock();
                    unlockSeat( true);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // 解锁选择的座位
        unlockSeat(false);
        super.onDestroy();
    }

    /**
     * Falls back to the cached plan when none was loaded, and finds the section index if it is
     * still -1. Each seat sent to payment is matched by column and row id within that section; its
     * select mark is cleared and it is marked sold, and the view is redrawn.
     */
    private void seatLockBrforeUnlock() {
        if(seatPlanObject == null){
            //使用缓存
            seatPlanObject = getLocalQrySeatWithDate(cinemaObject, showObject);
        }

        if(seatPlanObject != null) {
            List<HallSection> listHallSection = seatPlanObject.getListEffective().get(0).getListSection();
            int i;
            if(selectHallSectionNum == -1) {
                for(i = 0; i < listHallSection.size(); i ++) {
                    if (listHallSection.get(i).getId().equals(selectSection.getSectionId())){
                        selectHallSection = listHallSection.get(i);
                        selectHallSectionNum = i;
                    }
                }
            }

            if(seatLockResultEx != null) {
                List<Seat> lockSeats = seatLockResultEx.getSeatList();
                for(i = 0; i < lockSeats.size(); i ++) {
                    Seat seat = lockSeats.get(i);
                    for(int j = 0; j < listHallSection.get(selectHallSectionNum).getListSeat().size(); j ++) {
                        if(seat.getColumnId().equals(listHallSection.get(selectHallSectionNum).getListSeat().get(j).getColumnId())
                                && seat.getRowId().equals(listHallSection.get(selectHallSectionNum).getListSeat().get(j).getRowId())){
                        	listHallSection.get(selectHallSectionNum).getListSeat().get(j).setSelectMark(false);
                        	listHallSection.get(selectHallSectionNum).getListSeat().get(j).setSoldMark(true);
                        }
                    }
                }
                RefreshSeatView(seatPlanObject);
            }
        }
    }

    /**
     * Runs only for a logged-in user. The release is asked for by user name, cinema id and linkId,
     * not by seat list. A result of "0" is success, and with loadSeatAgain the sold seats are
     * reloaded so server data replaces the local sold marks.
     */
    private void unlockSeat( final Boolean loadSeatAgain) {
        if(SessionManager.getLoginUser() != null) {
            new AsyncTaskEx<Void , Void , Message>(SelectSeatActivity.this, false){
                @Override
                protected Message doInBackground(Void... voids) throws Exception {
                    Message unlockResult = CinemaService.phoneUnlockSeat(SessionManager.getLoginUser().getUserName(),
                            cinemaObject.getId(), cinemaObject.getLinkId());
                    if (unlockResult != null && unlockResult.getResult() != null && unlockResult.getResult().equals("0")) {
                        // 解锁成功
                    } else {
                        LOGGER.warn("Unlocking user's seat fail, it might cause the following operation failed.");
                    }
                    return unlockResult;
                }

                @Override
                protected void onPostExecute(Message result) {
                    super.onPostExecute(result);
                    if (result != null && result.getResult() != null && result.getResult().equals("0")) {
                        // 解锁成功
                        if(loadSeatAgain) {
                            getCinemaSoldSeats(showObject);
                        }
                    } else {
                        LOGGER.warn("Unlocking user's seat fail, it might cause the following operation failed.");
                    }
                }

                // Left empty, so a failed release shows nothing to the user.
                @Override
                protected void onCancelled(Exception e) {
                }

            }.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any loading dialog so it does not stay up after the screen leaves the
        // foreground.
        AndroidUtil.cancellLoadingDialog();
        MobclickAgent.onPause(this);
    }
}

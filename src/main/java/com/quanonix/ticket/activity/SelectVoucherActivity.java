/*
 * Lets the user enter one voucher code for each selected ticket by scanning barcodes with the
 * camera into an expandable list. The list has one group per ticket type and one child row per
 * selected unit. The ticket list comes from the payment helper and is normalised so every row has
 * a slot. A (groupPos, childPos) cursor marks the slot that the next decoded barcode fills; each
 * fill advances the cursor, rebuilds the adapter and scrolls the surrounding ScrollView to the new
 * row. A header button shows or hides the camera preview. Submitting places the order only when
 * the number of non-empty codes equals the total selected count.
 */
package com.quanonix.ticket.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.SelectVoucherListAdapter;
import com.quanonix.ticket.barcode.CameraManager;
import com.quanonix.ticket.barcode.CaptureActivityHandler;
import com.quanonix.ticket.helper.order.PayManager;
import com.quanonix.ticket.model.Ticket;
import com.quanonix.ticket.model.TicketList;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.MyCountDownTimer;
import com.quanonix.ticket.wanhua.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("HandlerLeak")
public class SelectVoucherActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, ExpandableListView.OnChildClickListener {

    /**
     * Writes debug output for the measured list height and for child-row taps.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("OrderTicketNewActivity");

    private TextView selectTicketTitleTv;
    private Button selectTicketBackBt;
    private Button selectTicketSubmitBt;
    private ScrollView selectTicketContentLay;
    private ExpandableListView eListView;
    /**
     * Filled from the payment helper in getParentParam and never left null after that; scanned
     * codes are written into the voucher lists of its tickets.
     */
    private TicketList selectedTicket = null;
    private PayManager helper;
    private FrameLayout fl = null;
    /**
     * True while the camera preview is shown. It starts true because the camera opens on resume,
     * and the header button flips it through closeCamera/openCamera.
     */
    private boolean openStatus = true;
    SelectVoucherListAdapter adapter = null;
    ImageView scanLine = null;
    /**
     * True while the downward animation scan1 is the last one started, so the next loop step plays
     * scan2.
     */
    boolean isDown = true;

    private TextView countdown_tips;
    public boolean getCameraStatus() {
        return openStatus;
    }

    /**
     * Needs a decode handler, which exists only after initCamera has succeeded and before onPause
     * clears it.
     */
    public void restartCamera() {
        handler.restartPreviewAndDecode();
    }

    /**
     * Handed to the payment helper: message 4 shows a loading dialog, message 6 dismisses it, and
     * any other code is ignored.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    AndroidUtil.ShowLoadingDialog(SelectVoucherActivity.this,
                            "正在加载...", false);

                    break;
                case 6:
                    AndroidUtil.cancellLoadingDialog();
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_voucher);
        // The helper must exist before getParentParam, which reads the ticket list from it.
        helper = PayManager.getInstance(this, payHandler);

        // Initialises the camera singleton before any CameraManager.get() call in initCamera,
        // startCamera or stopCamera.
        CameraManager.init(getApplication());

        fl = (FrameLayout) findViewById(R.id.scanLayout);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl.getLayoutParams();
        // The scan frame takes half the screen height minus 100 px; for example, a 1920 px tall
        // screen gives 860 px.
        lp.height = (height/2 - 100);
        lp.width = width;
        fl.setLayoutParams(lp);

        // Starts false so the first onResume registers the surface callback instead of opening the
        // camera on a surface that does not exist yet.
        hasSurface = false;
        // The order matters: views are bound first, then the data is loaded, then the adapter
        // (which needs both) is built, then the animation (which needs scanLine) starts.
        preInitComponent();
        getParentParam();
        InitAdapter();
        initAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Records groupCount and the per-group childCount array that handleDecode uses to advance the
     * cursor and SrollTo uses to measure rows. For example, select counts 2, 0 and 3 become
     * groupCount 2 with childCount {2, 3}.
     */
    private void getParentParam() {
        selectedTicket = helper.getTicketList();
        if (selectedTicket == null) {
            selectedTicket = new TicketList();
        }
        //去除数量为0的票，补全券号
        filterEmptyAndRebuilder();
        groupCount = selectedTicket.getTicketList().size();
        childCount = new int[groupCount];

        for (int i = 0; i < selectedTicket.getTicketList().size(); i++) {
            childCount[i] = selectedTicket.getTicketList().get(i).getSelectNum();
        }
    }

    private int childPos = 0;
    private int groupPos = 0;
    private int groupCount = 0;
    private int[] childCount = new int[0];

    //去掉数量为0的票
    private void filterEmptyAndRebuilder() {
        if (selectedTicket == null) return;
        for (int i = 0; i < selectedTicket.getTicketList().size(); i++) {
            if (selectedTicket.getTicketList().get(i).getSelectNum() < 1) {
                selectedTicket.getTicketList().remove(i);
                // Removing an element shifts the next one into index i, so stepping back keeps it
                // from being skipped.
                i--;
            } else {
                if (selectedTicket.getTicketList().get(i).getVoucherNumber() == null) {
                    List<String> list = new ArrayList<String>();
                    for (int j = 0; j < selectedTicket.getTicketList().get(i).getSelectNum(); j++) {
                        list.add("");
                    }
                    selectedTicket.getTicketList().get(i).setVoucherNumber(list);
                } else {
                    List<String> tmp = selectedTicket.getTicketList().get(i).getVoucherNumber();
                    // Pads a short list up to the select count, then walks it up to that count.
                    while (tmp.size() < selectedTicket.getTicketList().get(i).getSelectNum()) {
                        tmp.add("");
                    }
                    for (int j = 0; j < selectedTicket.getTicketList().get(i).getSelectNum(); j++) {
                        if(tmp.get(j) == null)
                            tmp.set(j, "");
                    }
                }
            }
        }
    }

    /**
     * The header-right button becomes the camera toggle and starts with the close icon because the
     * camera starts open.
     */
    private void preInitComponent() {
        selectTicketTitleTv = (TextView) findViewById(R.id.headerName);
        selectTicketTitleTv.setText("选择券");

        countdown_tips = (TextView) findViewById(R.id.countDownTextView);
        selectTicketBackBt = (Button) findViewById(R.id.headerBack);
        selectTicketBackBt.setOnClickListener(this);
        selectTicketSubmitBt = (Button) findViewById(R.id.ensure);
        selectTicketSubmitBt.setOnClickListener(this);
        openOrClose = (Button) findViewById(R.id.headerRight);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) openOrClose.getLayoutParams();
        rl.rightMargin = 20;
        openOrClose.setLayoutParams(rl);
        openOrClose.setBackgroundResource(R.drawable.close_camera);
        openOrClose.setOnClickListener(this);
        selectTicketContentLay = (ScrollView) findViewById(R.id.selectTicketContentLay);
        selectTicketContentLay.setScrollbarFadingEnabled(true);

        eListView = (ExpandableListView) findViewById(R.id.expandableListView);
        eListView.setOnChildClickListener(this);

        scanLine = (ImageView) findViewById(R.id.scanLine);
    }

    private View preView = null;
    /**
     * Builds a new adapter on every call so the highlighted row follows (groupPos, childPos).
     * preView is reset because the old row views are discarded.
     */
    public void InitAdapter() {
        preView = null;
        filterEmptyAndRebuilder();
        if (selectedTicket != null) {
            adapter = new SelectVoucherListAdapter(SelectVoucherActivity.this, selectedTicket);
            adapter.setLight(groupPos, childPos);
            eListView.setAdapter(adapter);
        } else {
            selectedTicket = new TicketList();
            adapter = new SelectVoucherListAdapter(SelectVoucherActivity.this, selectedTicket);
            adapter.setLight(groupPos, childPos);
            eListView.setAdapter(adapter);
        }
        // Expands every group so all child rows are shown and included in the height measurement.
        for (int i = 0; i < selectedTicket.getTicketList().size(); i++) {
            eListView.expandGroup(i);
        }
        eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        // Fixes the list at its full content height so the outer ScrollView does the scrolling and
        // SrollTo offsets line up with real rows.
        setListViewHeight(eListView);
    }
    private void initAnimation() {
        // The line moves between plus and minus 3/8 of the frame height around its centre. With an
        // 860 px frame, fY is -(2580/8) = -322 and tY is 322.
        int height = AndroidUtil.getScreenSize(this).y / 2 - 100;
        int fY = -(height * 3 / 8);
        int tY = -fY;

        scan1 = new TranslateAnimation(0, 0, fY, tY);
        scan2 = new TranslateAnimation(0, 0, tY, fY);
        scan1.setDuration(1500);
        scan2.setDuration(1500);
        // Fill-after keeps the line at its end position until the opposite animation starts, so it
        // does not jump back between runs.
        scan1.setFillAfter(true);
        scan2.setFillAfter(true);

        isDown = true;
        scanLine.startAnimation(scan1);
        startAnimation();
    }
    private final Handler scanLineHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops the pending loop runnable so the scan-line animation stops with the activity.
        scanLineHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startAnimation() {
        // Each run first schedules the next one, making a loop every 1500 ms until the activity is
        // destroyed that switches the scan line between its downward and upward animations. The
        // delay matches the 1.5 s length of each animation.
        scanLineHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
                if (isDown) {
                    scanLine.startAnimation(scan2);
                    isDown = false;
                } else {
                    scanLine.startAnimation(scan1);
                    isDown = true;
                }
            }
        }, 1500);
    }
    Animation scan1;
    Animation scan2;

    /**
     * Sums the measured height of every group and child view, adds divider heights, and sets the
     * total as the list's fixed height. The counts are cumulative across groups. For example, two
     * groups of two children add 2 dividers after group 0, 5 after group 1 and 1 at the end, for 8
     * in total.
     */
    public void setListViewHeight(ExpandableListView listView) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        float totalHeight = 0;

        int groupTotalCount = 0;
        int childTotalCount = 0;

        int count = adapter.getGroupCount();

        for (int i = 0; i < count; i++) {
            // Passing a null convertView makes the adapter create a fresh view that is used only
            // for measuring; measure(0, 0) asks for its unconstrained natural size.
            View gt = adapter.getGroupView(i, false, null, listView);
            if (gt != null) {
                gt.measure(0, 0);
                totalHeight += gt.getMeasuredHeight();
            }
            groupTotalCount ++;

            int cc = adapter.getChildrenCount(i);
            for (int j = 0; j < cc; j++) {
                View ct = adapter.getChildView(i, j, false, null, listView);
                if (ct != null) {
                    ct.measure(0, 0);
                    totalHeight += ct.getMeasuredHeight();
                }
                childTotalCount ++;
            }

            if (cc > 0) {
                totalHeight += (childTotalCount +  groupTotalCount - 1) * listView.getDividerHeight();
            }
        }
        if (count > 0) {
            totalHeight += (count-1) * listView.getDividerHeight();
        }
        LOGGER.debug("the height of expandableListView is :{}", totalHeight);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The float total is truncated to whole pixels.
        layoutParams.height = (int) totalHeight;
        listView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == selectTicketSubmitBt) {
            gotoOrderPay();
        }
        if (v == selectTicketBackBt) {
            finish();
        }

        if (v == openOrClose) {
            if (openStatus) {
                closeCamera();
            } else {
                openCamera();
            }
        }
    }

    /**
     * openStatus is set before the preview starts. The scroll uses the current adapter before
     * InitAdapter rebuilds the list, and the soft keyboard is hidden if it is showing.
     */
    public void openCamera() {
        openStatus = true;
        startCamera();
        SrollTo(groupPos, childPos);
        InitAdapter();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The mirror of openCamera without the keyboard step; the list is rebuilt after the preview
     * frame is removed.
     */
    public void closeCamera() {
        openStatus = false;
        stopCamera();
        SrollTo(groupPos, childPos);
        InitAdapter();
    }

    /**
     * GONE removes the scan frame from layout, so the list moves up into its space.
     */
    private void stopCamera() {
        CameraManager.get().stopPreview();
        if (handler != null) {
            handler.setState(CaptureActivityHandler.State.SUCCESS);
        }
        openOrClose.setBackgroundResource(R.drawable.open_camera);
        fl.setVisibility(View.GONE);
    }

    /**
     * initCamera opens the driver at the frame's current size and creates the decode handler only
     * if none exists; the handler is then told to resume decoding.
     */
    private void startCamera() {
        initCamera(surfaceView.getHolder());
        CameraManager.get().startPreview();
        if (handler != null) {
            handler.setState(CaptureActivityHandler.State.SUCCESS);
            handler.restartPreviewAndDecode();
        }
        openOrClose.setBackgroundResource(R.drawable.close_camera);
        fl.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the total select count of all tickets with the number of voucher entries that are
     * neither null nor empty. For example, counts 2 and 1 with codes ["A", ""] and ["B"] give 3
     * against 2, so the first toast appears (selected count and entered codes do not match) and
     * false is returned. More codes than tickets gives the second toast (too many codes).
     */
    private boolean checkNum() {
        boolean bRet = false;
        int ticketNum = 0;
        int scanedNum = 0;
        int count = selectedTicket.getTicketList().size();
        List<Ticket> list = selectedTicket.getTicketList();

        for (int i = 0; i < count; i++) {
            if (list.get(i).getSelectNum() != null)
                ticketNum += list.get(i).getSelectNum();

            if (list.get(i).getVoucherNumber() != null) {
                for (int j = 0; j < list.get(i).getVoucherNumber().size(); j++) {
                    if (list.get(i).getVoucherNumber().get(j) != null) {
                        if (!"".equals(list.get(i).getVoucherNumber().get(j))) {
                            scanedNum++;
                        }
                    }
                }
            }
        }

        if (ticketNum > scanedNum) {
            bRet = false;
            AndroidUtil.showToast(this,"您选择的票数和输入的劵号数不一致！");
        } else if (ticketNum == scanedNum) {
            bRet = true;
        } else {
            bRet = false;
            AndroidUtil.showToast(this,"您输入的劵号数过多！");
        }
        return bRet;
    }

    /**
     * Placing the order is left to the payment helper, which reports progress through payHandler.
     */
    private void gotoOrderPay() {
        if (checkNum()) {
            helper.placeOrder();
        }
    }

	/********************** 扫景部分 ******************************/
	
	private Button openOrClose;
	
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * The beep volume as a fraction from 0 to 1, passed to MediaPlayer.setVolume for both
     * channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Whether the preview surface currently exists; onResume uses it to open the camera at once or
     * wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Both values are reset to null in every onResume and passed to the decode handler when it is
     * created.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    
    
    /**
     * Created on the main thread, so the decode restart sent from waitSeconds' background thread
     * runs there.
     */
    private Handler unLockHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (handler != null) {
				handler.restartPreviewAndDecode();
			}
		};
	};

	private SurfaceView surfaceView;
	private CaptureActivityHandler handler;

	/**
	 * Called with each decoded barcode. A non-empty result schedules a decode restart 2 s later
	 * and is rejected if any slot already holds it. Otherwise it is stored at the cursor and the
	 * cursor advances. With childCount {2, 3}, a scan at (0, 1) moves the cursor to (1, 0), and a
	 * scan at (1, 2) wraps it to (0, 0).
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		playBeepSoundAndVibrate();
		String resultString = rawResult.getText();
		if (resultString.equals("")) {
			Toast.makeText(SelectVoucherActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			// The restart is scheduled before the duplicate check, so scanning also resumes after
			// a rejected duplicate.
			waitSeconds(2000); // 停2秒
			for (int i = 0; i < selectedTicket.getTicketList().size(); i++) {
				for (int j = 0; j < selectedTicket.getTicketList().get(i).getVoucherNumber().size(); j++) {
					if (resultString == null) return;
					
					if (resultString.equals(selectedTicket.getTicketList().get(i).getVoucherNumber().get(j))) {
						AndroidUtil.showToast(SelectVoucherActivity.this,"该劵号已输入过！");
						return;
					}
				}
			}
			if (selectedTicket.getTicketList().get(groupPos).getVoucherNumber() == null) {
				selectedTicket.getTicketList().get(groupPos).setVoucherNumber(new ArrayList<String>());
			}
			// The index is valid because filterEmptyAndRebuilder padded each list to at least its
			// select count and childPos stays below childCount[groupPos].
			selectedTicket.getTicketList().get(groupPos).getVoucherNumber().set(childPos, resultString);
			childPos++;
			if (childPos >= childCount[groupPos]) {
				if (groupPos >= groupCount) {
					childPos--;
				} else {
					childPos = 0;
					groupPos++;
					if (groupPos >= groupCount) {
						groupPos = 0;
					}
				}
			}
			SrollTo(groupPos, childPos);
			InitAdapter();
		}
	}

	/**
	 * Does not block the caller: a background thread sleeps and then messages unLockHandler, even
	 * when it was interrupted.
	 */
	private void waitSeconds(final long time) {
		Thread t = new Thread() {
			public void run() {
				try {
					sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				unLockHandler.sendMessage(new Message());
			}
		};
		t.start();
	}

	/**
	 * Opens the camera driver sized to the scan frame. An IOException or RuntimeException returns
	 * early without creating a decode handler, and an existing handler is reused.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder, new Point(fl.getRight() - fl.getLeft(), fl.getBottom() - fl.getTop()));
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if the callback fires again while the surface is
		// still marked present.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		// The camera is released whenever its preview surface goes away.
		CameraManager.get().closeDriver();
	}

	/**
	 * Returns null before the first successful initCamera and after onPause.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Prepares the player once per instance and only when beeping is enabled. On an IOException
	 * the player stays null, so later beeps are skipped.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Sound and vibration are checked separately, so vibration still happens when the ringer mode
	 * has turned the beep off.
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Reattaches any running global countdown to this screen's text view. It then opens the camera
	 * at once if the surface survived, or registers for surface events if not.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(MyCountDownTimer.globalTimer!=null){
		MyCountDownTimer.globalTimer.setMyCountDownTimer(this, countdown_tips);}
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push buffers are the surface type older Android releases require for a camera
			// preview.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; silent and vibrate modes turn it off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
		MobclickAgent.onPageStart(SelectVoucherActivity.class.getName()); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}

	/**
	 * Stops the decode handler and waits for it, then drops it so the next initCamera builds a new
	 * one. hasSurface is left unchanged here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		MobclickAgent.onPageEnd(SelectVoucherActivity.class.getName()); //统计页面
	    MobclickAgent.onPause(this);          //统计时长
	}

	/**
	 * Moves the cursor to the tapped row and shows it highlighted. While preView is null, the
	 * highlight comes from the adapter's setLight, which at the default cursor is the first child
	 * of group 0; in the unscrolled full-height list that is visible child 1, so its background is
	 * cleared when another row is tapped.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (preView == null && (groupPosition != 0 || childPosition != 0)) {
			eListView.getChildAt(1).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		if (preView == null && (groupPosition != 0 || childPosition != 0)) {
			eListView.getChildAt(1).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		childPos = childPosition;
		groupPos = groupPosition;
		v.setBackgroundColor(getResources().getColor(R.color.select_voucher_item_bg_color));
		if (preView != null && preView != v) {
			preView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		preView = v;
		// Passes the new selection to the adapter so rebuilt rows keep the highlight.
		adapter.setGrouopAndChild(groupPosition, childPosition);
		
		LOGGER.debug("you click the child:{}, group:{}", childPosition, groupPosition);
		// Returning false lets the list continue its default handling of the click.
		return false;
	}
	
	/**
	 * Computes the row's y offset inside the full-height list and smooth-scrolls the ScrollView
	 * there. For example, with 60 px headers, 80 px children, childCount[0] = 2 and 2 px dividers,
	 * (1, 1) gives 60 + 160 + 4 + 80 = 304.
	 */
	private void SrollTo(int groupPos, int childPos) {
		ExpandableListView listView = eListView;
		int totalHeight = 0;
        int groupTotalCount = 0;
        int childTotalCount = 0;
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		if (adapter == null) {
			return;
		}
			for(int i=0; i<groupPos; i++) {
				//测量Group控件高度
				View gt = adapter.getGroupView(i, false, null, listView);
	        	if (gt != null) {
	        		gt.measure(0, 0);
	        		totalHeight += gt.getMeasuredHeight();
	        	}
	        	groupTotalCount ++;
				
				int cc = adapter.getChildrenCount(i);
				// Earlier groups are measured using the child counts recorded in getParentParam.
				for (int j = 0; j < childCount[i]; j++) {
					View ct = adapter.getChildView(i, j, false, null, listView);
					if (ct != null) {
						ct.measure(0, 0);
						totalHeight += ct.getMeasuredHeight();
					}
					childTotalCount ++;
				}
				if (cc > 0) {
					totalHeight += (childTotalCount +  groupTotalCount - 1)* listView.getDividerHeight();
				}
			}
			if (groupPos > 0) {
				totalHeight += (groupPos - 1) * listView.getDividerHeight();
			}
			// Adds the rows that come before childPos within the target group.
			if (childPos > 0) {
				for (int i = 0; i < childPos; i++) {
					View it = adapter.getChildView(groupPos, i, false, null, listView);
					if (it != null) {
						it.measure(0, 0);
						totalHeight += it.getMeasuredHeight();
					}
				}
			}
			selectTicketContentLay.smoothScrollTo(0, totalHeight);
	}
}

/*
 * Counts down the time left to pay for an order and shows it as minutes and seconds in a TextView.
 * A static timer, globalTimer, is started by initMyCountDownTimer with a 13-minute limit and a
 * one-second tick. Each tick of any instance stores the remaining milliseconds in the static
 * countdownTimeLeft. Once an activity and view are attached, ticks update the view; when time runs
 * out, a dialog appears whose confirm button returns to the seat-selection screen.
 */
package com.quanonix.ticket.util;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quanonix.ticket.activity.SelectSeatActivity;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.wanhua.R;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCountDownTimer extends CountDownTimer {
	
	/**
	 * 13 × 60 × 1000 = 780000 ms.
	 */
	public static final long TIME_LIMITED_TO_PAY_ORDER=1000*60*13;//13分
	
	public static final long TIME_LIMITED_INTERVAL=1000;
	
	private TextView textView;
	
	private Activity activity;
	
	/**
	 * Shared by all instances. It is updated on each tick, and the three-argument constructor
	 * reads it to resume from where the last count stopped.
	 */
	public static long countdownTimeLeft = 0;
	
	private final static Logger LOGGER = LoggerFactory.getLogger("MyCountDownTimer");
	
	public static MyCountDownTimer globalTimer;
	
	public static void initMyCountDownTimer(){
		LOGGER.debug("Init and start globalTimer!");
		// Created without an activity or view, so ticks only record the remaining time until
		// setMyCountDownTimer attaches them.
		globalTimer = new MyCountDownTimer(TIME_LIMITED_TO_PAY_ORDER, TIME_LIMITED_INTERVAL);
		globalTimer.start();
	}
	
	public void setMyCountDownTimer(Activity activity, TextView textView){

		this.textView = textView;
		this.activity = activity;
		// Calls onTick on globalTimer with the last recorded time, so globalTimer must already
		// exist. When called on globalTimer itself, this redraws the new view at once instead of
		// waiting up to a second.
		globalTimer.onTick(countdownTimeLeft);
	}
	
	public MyCountDownTimer(Activity activity, TextView textView,long millisInFuture, long countDownInterval) {  
		
		this(millisInFuture, countDownInterval);  
		// Resets the shared remaining time to zero until this timer's first tick.
		countdownTimeLeft = 0;
		this.textView = textView;
		this.activity = activity;
    }
    
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {  
  
        super(millisInFuture, countDownInterval);  
    } 
	
	public MyCountDownTimer(Activity activity, TextView textView,long countDownInterval) {  
		
		// countdownTimeLeft is read at construction: with 125000 ms left, the new timer continues
		// from 2 minutes 5 seconds.
		this(countdownTimeLeft, countDownInterval);  
		this.textView = textView;
		this.activity = activity;
  }  
    
    /**
     * The attached activity serves both as the dialog's owner and as the starting point of the
     * intent.
     */
    public void onFinish() {  
    	
    	AndroidUtil.showNormalDialog(activity,  
                "\u8d2d\u7968\u65f6\u95f4\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u9009\u5ea7\uff01",
                "\u786e\u5b9a",
                "", 
                R.style.dialogWindowAnim_scale,
                false, 
                new NormalDialogCallback() {

            public void Positive() {
    			Intent intent = new Intent();
    			intent.setClass(activity,SelectSeatActivity.class);
    			// Together with SINGLE_TOP, this returns to an existing SelectSeatActivity in the
    			// back stack and finishes the screens above it, instead of creating a new
    			// instance.
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			activity.startActivity(intent);
            }

            public void Negative() {}
        });
    }  
  
    public void onTick(long millisUntilFinished) {  
        if(textView != null){
	        textView.setText(formatDuring(millisUntilFinished));
        }
        countdownTimeLeft = millisUntilFinished;
    }  
    
    public String getTimeString(long millSec) {  
        StringBuilder sb = new StringBuilder();  
  
        Date date = new Date(millSec);  
        
        sb.append(date.getHours()).append(":").append(date.getMinutes()).append(":").append(date.getSeconds());  
  
        return sb.toString();  
    } 
    
    /**
     * For 125000 ms: 125000 % 3600000 / 60000 = 2 minutes and 125000 % 60000 / 1000 = 5 seconds,
     * each followed by its unit string. The modulo drops whole hours, so values of an hour or more
     * wrap around.
     */
    public static String formatDuring(long millSec){
		long minutes = ((millSec % (1000 * 60 * 60))/(1000 * 60));
		long second = ((millSec % (1000 * 60))/1000);
		return minutes + "\u5206" + second + "\u79d2";
    }  
}

/*
 * Runs one shared countdown held in a static field. ensureStarted creates and starts a timer only
 * when none is active, so later calls leave a running timer untouched. Screens attach a TextView
 * and a finish callback through bind or bindWithDelay; both are held weakly and replaced on each
 * bind. Each tick writes the formatted remaining time to the bound view and stores it in
 * lastTickMillis. onFinish and stopTimer both clear activeTimer, so the next ensureStarted builds
 * a new timer.
 */
package com.quanonix.ticket.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 全局唯一的倒计时, 生命周期与页面无关.
 * 通过 bind 方法绑定用于显示的 View 和结束回调.
 */
public class CountDownManager extends CountDownTimer
{
    public static final long FIFTEEN_MINUTES_MILLIS = 15 * 60 * 1000;
    public static final long ONE_SECOND_MILLIS = 1000;

    private WeakReference<ActionListener> callback;
    private WeakReference<TextView> textView;
    // 保存最后一次计数
    public static long lastTickMillis;
    public static CountDownManager activeTimer = null;

    /**
     * 使这个计时器开始计时
     * 注意, 计时器的生命周期与调用者没有关系
     *
     * @param millis 倒计时毫秒数, 不大于0时使用1秒
     */
    public static void ensureStarted(long millis) {
        // While a timer exists, millis is ignored: ensureStarted(60000) during a running 15-minute
        // countdown keeps the 15-minute one.
        if (activeTimer == null) {
            if (millis > 0) {
                activeTimer = new CountDownManager(millis, ONE_SECOND_MILLIS);
            } else {
                activeTimer = new CountDownManager(ONE_SECOND_MILLIS, ONE_SECOND_MILLIS);
            }
            activeTimer.start();
        }
    }

    /**
     * 用于更新 View 的显示, 替换之前绑定的 View 和回调
     *
     * @param textView
     */
    public void bind(TextView textView, ActionListener listener) {
        this.textView = null;
        this.textView = new WeakReference<TextView>(textView);

        this.callback = null;
        this.callback = new WeakReference<ActionListener>(listener);

        // Replays the last stored remaining time, so the new view shows a value before the next
        // tick arrives.
        onTick(lastTickMillis);
    }
    
    /**
     * 绑定 View 和回调, 并以指定的时间刷新显示
     *
     * @param textView
     * @param listener
     * @param millis 首次显示的剩余时间
     */
    public void bindWithDelay(TextView textView, ActionListener listener, long millis) {
        this.textView = null;
        this.textView = new WeakReference<TextView>(textView);
        
        this.callback = null;
        this.callback = new WeakReference<ActionListener>(listener);
        
        //时间不大于0时显示1秒
        if(millis > 0){
        	onTick(millis);
        }else{
        	onTick(ONE_SECOND_MILLIS);
        }
        
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        cancel();
        activeTimer = null;
        this.textView = null;
        this.callback = null;
    }

    private CountDownManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // activeTimer is cleared before the callback runs, so a listener that calls ensureStarted
        // gets a fresh timer.
        activeTimer = null;
        if (callback.get() != null) {
            callback.get().onFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView.get() != null) {
            textView.get().setText(formatDuration(millisUntilFinished));
        }

        // Stored statically so that a bind on any later view can replay it.
        CountDownManager.lastTickMillis = millisUntilFinished;
    }

    public static String formatDuration(long millisUntilFinished) {
        // The modulo drops whole hours. 125000 ms gives 2 minutes and 5 seconds, shown as 2分5秒.
        // 3725000 ms also shows 2分5秒, because its hour is discarded.
        long durationMinute = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000) ;
        long durationSecond = millisUntilFinished % (60 * 1000) / 1000;

        return durationMinute + "分" + durationSecond + "秒";
    }
}

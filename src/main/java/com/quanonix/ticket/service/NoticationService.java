/*
 * Runs as a started, unbound service that keeps one background thread polling every 30 seconds. On
 * each pass, the thread first registers the device for push messages until a registration
 * succeeds, which is remembered in shared preferences. It then notifies the user of locally
 * stored, unpicked tickets whose show starts within 30 minutes, deleting each ticket's record once
 * notified. Last, it fetches pushed messages and shows the first one. The context field and the
 * key counter are used only by that thread.
 */
package com.quanonix.ticket.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.activity.MainActivity;
import com.quanonix.ticket.activity.OffLineOrdersActivity;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.Messages;
import com.quanonix.ticket.model.SingleMessage;
import com.quanonix.ticket.model.TicketObject;
import com.quanonix.ticket.persistence.DatabaseService;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.HttpUtil;
import com.quanonix.ticket.util.OpenUDID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 推送消息后台 service
 */
public class NoticationService extends Service
{
    // 发送给push的设备类型
    private final String phoneUserDeviceType = "ANDROID";

    /**
     * The pause between polling passes, in milliseconds: 30 * 1000 = 30000.
     */
    private final long NEXT_TIME = 30 * 1000;

    // 上下文对象
    private Context context = this;

    // 通知Id，每次递增以保证唯一
    private int key = 20;

    // 后台轮询线程，保证只启动一个
    private Thread noticationThread;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        OpenUDID.syncContext(this);
        // Repeated start commands reuse a live thread, so only one polling loop runs at a time.
        if (noticationThread == null || !noticationThread.isAlive())
        {
            noticationThread = new Thread(new NoticationRunnable());
            noticationThread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 通知
     */
    private void notification()
    {
        // The loop has no exit condition, so the thread runs for as long as the process lives.
        while (true)
        {
            // Registration is retried on every pass until it succeeds, and only while a connection
            // is available.
            if (!SharedPreferencesService.isRegister(context)
                && HttpUtil.haveConnection(context))
            {
                // 激活设备的时候调用该接口。
                Message message = null;
                try
                {
                    message = PushService.phoneUserPushSetting("",
                        phoneUserDeviceType, OpenUDID.getCorpUDID("ykse"),
                        AppConfig.AppFeature_2.toString(), "Y");
                }
                catch (Exception e)
                {
                    // A failed call leaves message null, so registration is not saved and is tried
                    // again on the next pass.
                    e.printStackTrace();
                }
                if (message != null && message.getResult() != null
                    && message.getResult().equals("0"))
                {
                    SharedPreferencesService.saveRegister(context);
                }
            }
            NotificationManager notificationManager = AndroidUtil
                .getNotificationManager(context);
            //DatabaseService实例
            DatabaseService instance = DatabaseService.getInstance(getApplicationContext());
            // Ticket reminders run before the push-message check on every pass. The ticket check
            // does not depend on registration or connectivity.
            outLineTicketNoticationRun(instance,notificationManager);
            cinemaNoticationRun(notificationManager);
            // An interrupt ends only the current sleep; the loop then continues.
            try
            {
                // 休眠30秒后再次循环
                Thread.sleep(NEXT_TIME);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 影院推送通知
     * @param notificationManager
     */
    private void cinemaNoticationRun(NotificationManager notificationManager)
    {
        // 判断是否注册成功
        if (SharedPreferencesService.isRegister(context)
            && HttpUtil.haveConnection(context))
        {
            Intent intent = new Intent(context, MainActivity.class);
            // 初始化消息
            Messages messages = null;
            try
            {
                // The request sends three keys and three matching values, each set joined with
                // ";", in the same order.
                messages = PushService.phoneUserGetMessagesPushed("DI;AI;DT",
                    OpenUDID.getCorpUDID("ykse") + ";"
                        + AppConfig.AppFeature_2.toString() + ";"
                        + phoneUserDeviceType);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (messages != null && messages.getResult() != null
                && messages.getResult().equals("0")
                && messages.getListMessage() != null
                && !messages.getListMessage().isEmpty())
            {
                // 取第一条消息
                SingleMessage singleMessage = (SingleMessage)messages.getListMessage()
                    .get(0);
                // 通知构造
                Notification notification = AndroidUtil.getNotification(
                    context, AppConfig.AppFeature_2.getName(),
                    singleMessage.getTitle(), singleMessage.getTitle(),
                    intent);
                // The fixed id 1 makes each new push notification replace the previous one instead
                // of stacking.
                notificationManager.notify(1, notification);
            }
        }
    }

    /**
     * 未提货的票的推送
     * @param instance
     * @param notificationManager
     */
    private void outLineTicketNoticationRun(DatabaseService instance,NotificationManager notificationManager)
    {
        List<TicketObject> listTicket = new ArrayList<TicketObject>();
        
        listTicket = instance.searchNoticationTicket();//查询本地数据库中未取票的数据
        if(listTicket != null && !listTicket.isEmpty())//判断查询到的数据是否为空
        {
            Calendar cal = Calendar.getInstance();
            Date date1 = cal.getTime();
            // The reminder window runs from now (date1) to 30 minutes from now (date2).
            cal.add(Calendar.MINUTE, 30);//当前时间+30分钟
            Date date2 = cal.getTime();
            for(int i=0;i<listTicket.size();i++)
            {
                TicketObject ticket = listTicket.get(i);
                Date showDate = AndroidUtil.getStringDateToDate(ticket.getShowTime());//影片开始时间
                Log.i("showDate", ""+showDate);
                // Both bounds are strict. For example, at 19:00 a 19:20 show is notified, but a
                // 19:30 show is not, because date2.after is false. It is picked up on a later pass
                // once it falls strictly inside the window.
                if(date1.before(showDate)&&date2.after(showDate))//如果影片开始时间在当前时间+30分钟之间，就是说为当前时间就是影片开始时间前30分钟时，进行推送
                {
                    Intent intent = new Intent(context, OffLineOrdersActivity.class);
                    // 通知构造
                    Notification notification = AndroidUtil.getNotification(
                        context, AppConfig.AppFeature_2.getName(),ticket.getFilmName()+"将在30分钟后上映！",
                        "你观看的《"+ticket.getFilmName()+"》在"+ticket.getCinemaName()+"于30分钟后上映，请及时到达观看！",
                        intent);
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;//加入震动
                    notification.defaults |= Notification.DEFAULT_SOUND;//加入声音提醒
                    // Each ticket notification uses the next key, starting at 20, so reminders
                    // stack and never collide with the push notification's id 1.
                    notificationManager.notify(key, notification);
                    key++;//生成不同的key，保证多条推送能在手机顶部状态显示
                    // After removing the item, stepping i back keeps the loop on the entry that
                    // shifted into this slot.
                    listTicket.remove(i);
                    i--;
                    // Deleting the record stops the same ticket from being notified again on the
                    // next pass.
                    instance.deleteNoticationTicketById(ticket.getConfirmationId());//删除该条表的数据
                }
            }
        }
    }
    
    /**
     * 通知的run方法
     */
    public class NoticationRunnable implements Runnable
    {
        @Override
        public void run()
        {
            notification();
        }
    }
}

/*
 * Routes share requests to third-party platforms through the Umeng social API. registerPlatforms
 * resolves each name through ShareRegistry, configures its key and secret, and stores it by name.
 * authorize obtains the share API for an activity and starts OAuth for each stored platform. share
 * then builds an action from the stored platform and runs it. Because shareApi is set only in
 * authorize, share does nothing before it. Results come back through ShareResultListener, which
 * shows a toast and notifies the caller.
 */
package com.quanonix.ticket.common.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.quanonix.ticket.common.share.model.ShareIntenteAction;
import com.quanonix.ticket.common.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 分享调用接口；集成友盟
 */
public class ShareManager {

    /**
     * Keyed by the platform name given at registration; registering the same name again replaces
     * the earlier platform.
     */
    private Map<String, SharePlatform> providers;

    /**
     * Assigned only in authorize; share returns without effect while it is null.
     */
    private UMShareAPI shareApi;

    /**
     * Passed to every OAuth request, and each of its callbacks ignores the outcome.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private ShareManager(){
        providers = new HashMap<>();
    }

    private static class Holder{
        private static ShareManager instance = new ShareManager();
    }

    public static ShareManager getInstance(){
        return Holder.instance;
    }

    /**
     * 注册第三方平台
     */
    public void registerPlatforms(ShareIntenteAction... platforms){
        // A null or empty argument registers nothing.
        if(null != platforms && platforms.length > 0){
            SharePlatform ShareProvider;
            for (int i = 0; i < platforms.length; i++){
                ShareProvider = ShareRegistry.getInstance().getPlatform(platforms[i].platformName);
                // Names for which the registry returns null are skipped and never stored.
                if(null != ShareProvider){
                    ShareProvider.configure(platforms[i].appKey, platforms[i].appSecret);
                    providers.put(platforms[i].platformName, ShareProvider);
                }
            }
        }
    }

    /**
     * 平台授权
     */
    public void authorize(Activity activity){
        // Replaced on each call, so later shares use the API obtained for the most recently
        // authorized activity.
        shareApi = UMShareAPI.get(activity);
        if(null != providers && providers.size() > 0){
            SHARE_MEDIA shareMedia;
            Iterator<String> names = providers.keySet().iterator();
            while (names.hasNext()){
                // Names are split only before a capital that follows a lowercase letter, so QZone
                // becomes QZONE and QQ stays QQ. A name with no matching enum constant makes
                // valueOf throw IllegalArgumentException.
                String name = names.next();
                // 类名形式的平台名转为枚举名，如 WeixinCircle -> WEIXIN_CIRCLE
                shareMedia = SHARE_MEDIA.valueOf(name.replaceAll("(?<=[a-z])(?=[A-Z])", "_").toUpperCase(Locale.US));
                shareApi.doOauthVerify(activity, shareMedia, authListener);
            }
        }
    }

    /**
     * 分享方法
     */
    public void share(Activity activity, String platformName, String title, String targetUrl, String content, Bitmap image, String imageUrl, ShareCallback callback){
        // An empty platform name returns at once, before any registry lookup.
        if (AppUtil.getInstance().isEmpty2(platformName)) {
            return;
        }
        // Silently ignores platforms that were never registered and any call made before
        // authorize.
        if (providers.containsKey(platformName) && null != shareApi) {
            SharePlatform provider = providers.get(platformName);
            ShareAction action = provider.createShareAction(activity);
            action.withTitle(title).withText(content);
            // A null target URL leaves the action without one, while title and text are always
            // set.
            if (null != targetUrl) {
                action.withTargetUrl(targetUrl);
            }
            // Media is attached only while the activity is alive. A non-empty image URL wins over
            // the bitmap; for example, when both are given, only the URL image is shared.
            if (null != activity && !activity.isFinishing()) {
                if (!AppUtil.getInstance().isEmpty2(imageUrl)) {
                    action.withMedia(new UMImage(activity, imageUrl));
                }else if(null != image){
                    action.withMedia(new UMImage(activity, image));
                }
            }
            shareApi.doShare(activity, action, new ShareResultListener(activity, callback));/** 分享监听回调*/
        }
    }

    /**
     * 转发onActivityResult
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        // Relies on shareApi, which only authorize assigns.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享监听器
     */
    private static class ShareResultListener implements UMShareListener{
        /**
         * Holding the activity weakly keeps a pending share from keeping a finished activity in
         * memory; each use checks whether it is still reachable.
         */
        private WeakReference<Activity> activityRef;
        private ShareCallback callback;

        public ShareResultListener(Activity activity, ShareCallback callback){
            activityRef = new WeakReference<Activity>(activity);
            this.callback = callback;
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            String msg = "";
            if(activityRef.get() != null) {
                // Looks up the share_success string by name in the activity's package at runtime.
                // An id of 0 means the string does not exist, and the toast then shows an empty
                // message.
                int resId = activityRef.get().getResources().getIdentifier("share_success", "string", activityRef.get().getPackageName());
                if (resId != 0) {
                    msg = activityRef.get().getString(resId);
                }
                Toast.makeText(activityRef.get(), msg, Toast.LENGTH_SHORT).show();
            }

            // The callback runs even when the activity has been collected and no toast was shown.
            if(callback != null){
                callback.onShareComplete();
            }
        }

        /**
         * Errors and cancellations are ignored, so the caller's callback fires only on success.
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }
}

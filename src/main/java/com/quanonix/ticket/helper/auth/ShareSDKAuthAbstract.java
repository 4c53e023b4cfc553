/*
 * Wraps one ShareSDK platform, chosen by name, behind the AuthorizeAbstract message hooks. The
 * constructor initializes the SDK, looks up the platform and installs a listener that turns SDK
 * complete, error and cancel callbacks into SUCCESS, ERROR and CANCEL messages on _handler.
 * authorize, share and showUser forward to the platform when it is set, and subclasses react in
 * the hooks.
 */
package com.quanonix.ticket.helper.auth;

import android.app.Activity;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.quanonix.ticket.util.MessageFactory;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 集成ShareSDK 授权抽象类
 */
public abstract class ShareSDKAuthAbstract extends AuthorizeAbstract {
    private Platform _platform;
    private PlatformActionListener _listener;
    private Logger LOGGER = LoggerFactory.getLogger("QQAuthHelper");

    public ShareSDKAuthAbstract(Activity context, String platformName) {
        super(context);
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        ShareSDK.initSDK(context);
        _platform = ShareSDK.getPlatform(context, platformName);

        this.initListener();
        this._platform.setPlatformActionListener(_listener);
    }

    /**
     * Replacing the listener bypasses the one from initListener, so the hooks fire only if the new
     * listener sends these messages itself.
     */
    public void setPlatformActionListener(PlatformActionListener listener) {
        this._listener = listener;
        this._platform.setPlatformActionListener(this._listener);
    }


    public void share(Platform.ShareParams sp) {
        if (_platform != null) {
            _platform.share(sp);
        }
    }

    @Override
    public void authorize() {
        if (_platform != null) {
            _platform.authorize();
        }
    }

    public void showUser() {
        if (_platform != null) {
            _platform.showUser(null);
        }
    }


    public Activity getActivity() {
        return this._context;
    }

    public Platform getPlatform() {
        return this._platform;
    }

    private void initListener() {

        _listener = new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                // ERROR and CANCEL carry the Platform as msg.obj, while SUCCESS carries the SDK's
                // result map.
                Message msg = MessageFactory.getInstance().create(ERROR, platform);
                _handler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> data) {

                // The user id is read from the platform's local store only for logging.
                String userId = platform.getDb().getUserId();
                LOGGER.debug("platform [" + _platform.getName() + "] userId:" + userId);

                Message msg = MessageFactory.getInstance().create(SUCCESS, data);
                _handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = MessageFactory.getInstance().create(CANCEL, platform);
                _handler.sendMessage(msg);
            }
        };

    }

}

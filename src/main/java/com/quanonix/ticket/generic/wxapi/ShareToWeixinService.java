/*
 * Shares a movie to WeChat, either to the timeline or to a single chat. Each call creates and
 * registers its own API handle, then looks up a local image for the picture URL. If an image is
 * found, it sends a webpage message with a thumbnail made by getBitmapBytes. Otherwise it falls
 * back to a plain-text message. Both paths tag the request with a transaction id from
 * buildTransaction.
 */
package com.quanonix.ticket.generic.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.quanonix.ticket.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class ShareToWeixinService {

    private IWXAPI api;
    private Bitmap bm;
   
    @SuppressWarnings("deprecation")
	public void shareToWeixin(Activity activity,String moviename,String pictureurl,Boolean ToOnefriend) {
        
        // The handle is rebuilt and registered on every call and kept in the field; registration
        // must happen before sendReq.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID"); 
        
        String imageUrl = pictureurl;
        try {
        	// Spaces are rewritten before parsing; if parsing fails, imageUrl keeps the original
        	// pictureurl and the lookup still runs.
        	imageUrl = new URI(imageUrl.replace(" ", "20%")).toString();
			}catch (URISyntaxException e1) {e1.printStackTrace();}
        // A null bitmap here is what selects the text-only branch below.
        bm = FileUtil.getImageFromSDCard(imageUrl);
        try{        
                    if(bm!=null) 
                    {
                        String url = "http://app.cinema.example:86/download/show";// 微信侧跳转URL

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        msg.title = moviename;
                        msg.description = "来自星光影城app分享  《"+moviename+"》";

                        // Passing false keeps bm unrecycled, so the source bitmap stays usable
                        // after the thumbnail is taken.
                        msg.thumbData = getBitmapBytes(bm, false);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("starlight");
                        req.message = msg;
                        // The Boolean is unboxed here, so a null ToOnefriend throws; the outer
                        // catch drops it and nothing is sent. false targets the timeline and true
                        // a single chat.
                        if(ToOnefriend==false)
                        {req.scene = SendMessageToWX.Req.WXSceneTimeline;}
                        else{req.scene = SendMessageToWX.Req.WXSceneSession;}//发送给好友
                        // Any exception from building or sending ends in the empty catch below, so
                        // the caller gets no signal either way.
                        api.sendReq(req);
                    }
                    else
                    {
                       //  没有图片时分享纯文本                        
                         WXTextObject textObj = new WXTextObject();
                         textObj.text = moviename;
                         WXMediaMessage msg = new WXMediaMessage();
                         msg.mediaObject = textObj;
                         msg.description = moviename;
                        // 构造一个Req
                         SendMessageToWX.Req req = new SendMessageToWX.Req();
                         req.transaction = buildTransaction("starlightText");
                         req.message = msg;
                         if(ToOnefriend==false)
                             {req.scene = SendMessageToWX.Req.WXSceneTimeline;}
                         else{req.scene = SendMessageToWX.Req.WXSceneSession;}//发送给好友
                         api.sendReq(req);
                    }
            }
        catch(Exception e){}
    }

    /**
     * Appends the current milliseconds to the prefix, e.g. "starlight" at 12345 ms gives
     * "starlight12345"; a null prefix yields the bare millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    } 
 
    /**
     * Stretches the whole source into a fixed 120x160 RGB_565 canvas, ignoring aspect ratio, and
     * returns it JPEG-encoded at quality 100. The loop returns on the first pass unless closing
     * the stream throws.
     */
    private static byte[] getBitmapBytes(Bitmap bitmap, boolean recycleSource) {
        Bitmap thumb = Bitmap.createBitmap(120, 160,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0,
                    120, 160), null);
            if (recycleSource)
                bitmap.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 100,
                    output);
            // The thumbnail is recycled once its bytes are written; only the byte array leaves
            // this method.
            thumb.recycle();
            byte[] bytes = output.toByteArray();
            try {
                output.close();
                return bytes;
            } catch (Exception e) {
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }
}

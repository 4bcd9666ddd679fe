/*
 * Shares game content through the WeChat SDK and reports the result back. A caller uses
 * sendMessage, which starts this activity with the scene, level and image path as extras. onCreate
 * registers the app and lets the SDK claim the intent if it is a response; otherwise it builds and
 * sends a webpage share with a thumbnail through shareImageAndText. When a response does arrive
 * through handleIntent, onResp shows the outcome and calls
 * CplusAndJavaInteraction.shareImageSuccess on success. The activity finishes itself at the end of
 * onCreate in both cases.
 */
package com.skt.cutblock.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.skt.sdk.main.CplusAndJavaInteraction;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;

    /**
     * Minimum value of getWXAppSupportAPI() for the timeline scene; with a lower value the share
     * methods show a toast and return without sending.
     */
    private final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    //微信分享的API
    private final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Starts this activity only when the image file exists; otherwise it returns silently, with no
     * share and no result callback. The share methods read scene 0 as a chat session and 1 as the
     * timeline.
     */
    public static void sendMessage(Activity aty, int scene, int _level, String imagePath){
    	
		File file = new File(imagePath);      
		if(file.exists()) 
		{
			Intent it = new Intent(aty,WXEntryActivity.class);
	    	it.putExtra("WXSendType", scene);
	    	it.putExtra("WXSendLevel", _level);
	    	it.putExtra("WXSendImagePath", imagePath);
	    	aty.startActivity(it);
		}
    	
    	
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // A failed registration only shows a toast; the share is still attempted.
        if (!api.registerApp(APP_ID)) {
            Toast.makeText(this, "关联微信失败", Toast.LENGTH_LONG).show();
        }
        Intent it = getIntent();
        // handleIntent returns true when the intent is a response from the SDK and dispatches it
        // to onReq or onResp. A false result is treated as a share request from sendMessage, whose
        // int extras default to -1 when absent.
        if(!api.handleIntent(it, this)){
        	int scene = it.getIntExtra("WXSendType", -1);
        	int _level = it.getIntExtra("WXSendLevel", -1);
        	String imagePath = it.getStringExtra("WXSendImagePath");
        	shareImageAndText(scene,_level,imagePath);
        }
                
        // Finishing here, in both branches, keeps the activity from staying on screen.
        finish();
    }

  /**
   * Builds a webpage message whose title depends on the level and whose thumbnail is the image at
   * imagePath scaled to 150x150, then sends it to the chosen scene.
   */
  private void shareImageAndText(int scene, int _level, String imagePath)
  {
     WXWebpageObject  webpageObject = new WXWebpageObject();
     
     webpageObject.webpageUrl = "http://www.portal.example/product/7528";
	

	//create a message object
	WXMediaMessage msg = new WXMediaMessage(webpageObject);
	
	//set msg's attribute
	if (_level == 0) 
	{
		msg.title = "我正在玩《SLICE!切》，快来挑战我吧！";
	} 
	else 
	{
		// Levels come in blocks of 15. For _level 17, level = (16 % 15) + 1 = 2 and challenge = 16
		// / 15 + 1 = 2, giving "2-2". For _level 15 the title shows "1-15".
		int level = ((_level -1) % 15) + 1;
		int challenge = ((_level - 1) / 15) + 1;
		
		msg.title = "《SLICE!切》，我已经通过" + challenge + "-" + level + "关了，快来挑战我吧！";
	}
	
	msg.description = "";
	Bitmap bmp = BitmapFactory.decodeFile(imagePath);
	// The thumbnail is forced to 150x150 whatever the image's aspect ratio. decodeFile returns
	// null when the file cannot be decoded, so the file must be a readable image.
	Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
	bmp.recycle();
	
	msg.thumbData = bmpToByteArray(thumbBmp, true);
	
	SendMessageToWX.Req req = new SendMessageToWX.Req();
	req.transaction = buildTransaction("webpage");
	req.message = msg;
	// This value only holds until the branch below. That branch sets the scene for 0 or 1 and
	// returns for any other value, including the -1 default, so nothing is sent in those cases.
	req.scene = SendMessageToWX.Req.WXSceneTimeline;
	
 	if (scene == 0) 
	{
		req.scene = SendMessageToWX.Req.WXSceneSession;
	} 
	else if (scene == 1) 
	{
		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) 
		{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} 
		else 
		{
			Toast.makeText(this, "当前微信版本不支持分享到朋友圈", Toast.LENGTH_LONG).show();
			return;
		}
		
	}
	else
	{
		return;
	}
	
	// sendReq only reports whether the request was handed off; the user's actual outcome arrives
	// later through onResp.
	if (!api.sendReq(req)) 
	{
		Toast.makeText(this, "分享发送失败", Toast.LENGTH_LONG).show();
	}
	
  }
   
   /**
    * 分享文字
    * 
    * @param scene
    *            分享场景
    * @param score
    *            分享的分数
    */
 private void shareText(int scene, int score) {
	 
	 // Text-only share of a score; the scene handling is the same as in shareImageAndText.
	 WXTextObject textObj = new WXTextObject();
	 textObj.text = "我在昆虫总动员跑酷大冒险中获得" + score + "分，还不快来一起玩";

     WXMediaMessage msg = new WXMediaMessage();
     msg.mediaObject = textObj;

     SendMessageToWX.Req req = new SendMessageToWX.Req();
     req.transaction = buildTransaction("text");
     req.message = msg;

     if (scene == 0) 
	{
		req.scene = SendMessageToWX.Req.WXSceneSession;
	} 
	else if (scene == 1) 
	{
		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) 
		{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} 
		else 
		{
			Toast.makeText(this, "当前微信版本不支持分享到朋友圈", Toast.LENGTH_LONG).show();
			return;
		}
		
	}
	else
	{
		return;
	}
     

     if (!api.sendReq(req)) {
         Toast.makeText(this, "分享消息发送失败", Toast.LENGTH_LONG).show();
     }
     
 }
 
 /**
  * 分享图片
  * 
  * @param scene
  *            分享场景
  * @param score
  *            分享的分数
  */
 private void shareImage(int scene, int score, String imagePath) {
	 
     WXImageObject imgObj = new WXImageObject();
     imgObj.setImagePath(imagePath);
     
     WXMediaMessage msg = new WXMediaMessage();
     msg.mediaObject = imgObj;
     msg.description = "切方块";
     Bitmap bmp = BitmapFactory.decodeFile(imagePath);
     // Keeps the aspect ratio at width 150: a 600x400 image gives height 400 * 150 / 600 = 100.
     int ratio = (int) (bmp.getHeight() * 150.0f / bmp.getWidth());
     Log.d("WeiXin Debug", "Ratio: " + ratio);
     Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, ratio, true);
     
     bmp.recycle();
     msg.thumbData = bmpToByteArray(thumbBmp, true);

     SendMessageToWX.Req req = new SendMessageToWX.Req();
     req.transaction = buildTransaction("img");
     req.message = msg;
     if (scene == 0) 
	{
		req.scene = SendMessageToWX.Req.WXSceneSession;
	} 
	else if (scene == 1) 
	{
		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) 
		{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} 
		else 
		{
			Toast.makeText(this, "当前微信版本不支持分享到朋友圈", Toast.LENGTH_LONG).show();
			return;
		}
		
	}
	else
	{
		return;
	}

     if (!api.sendReq(req)) {
         Toast.makeText(this, "分享消息发送失败", Toast.LENGTH_LONG).show();
     }
 }

 /**
  * 分享应用
  * 
  * @param scene
  *            分享场景
  * @param ascore
  *            分享的分数
  */
 private void shareData(int scene, int ascore, String imagePath) {
  // Sends the file at imagePath as app extension data, with a width-150 thumbnail computed the
  // same way as in shareImage.
  WXAppExtendObject appdata = new WXAppExtendObject();
  appdata.filePath = imagePath;
  appdata.extInfo = "this is ext info";

  WXMediaMessage msg = new WXMediaMessage();
  msg.description = "切方块";
  msg.mediaObject = appdata;
  Bitmap bmp = BitmapFactory.decodeFile(imagePath);
  
  int ratio = (int) (bmp.getHeight() * 150.0f / bmp.getWidth());
  Log.d("WeiXin Debug", "Ratio: " + ratio);
  Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, ratio, true);
  
  bmp.recycle();
  msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图
  
  SendMessageToWX.Req req = new SendMessageToWX.Req();
  req.transaction = buildTransaction("appdata");
  req.message = msg;
  if (scene == 0) 
	{
		req.scene = SendMessageToWX.Req.WXSceneSession;
	} 
	else if (scene == 1) 
	{
		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) 
		{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} 
		else 
		{
			Toast.makeText(this, "当前微信版本不支持分享到朋友圈", Toast.LENGTH_LONG).show();
			return;
		}
		
	}
	else
	{
		return;
	}
  

  if (!api.sendReq(req)) {
    Toast.makeText(this, "分享消息发送失败", Toast.LENGTH_LONG).show();
  }
 }
 
 
 @Override
 public void onReq(BaseReq req) {
     // Incoming requests are accepted but ignored; every type falls through to the empty default.
     switch (req.getType()) {
         default:
             break;
     }
 }

 @Override
 public void onResp(BaseResp resp) {
     String result = "";
     // Only ERR_OK calls shareImageSuccess. Cancel, denial and any other code only change the
     // toast text.
     switch (resp.errCode) {
         case BaseResp.ErrCode.ERR_OK:
         	CplusAndJavaInteraction.shareImageSuccess();
        	result = "发送成功";
             break;
         case BaseResp.ErrCode.ERR_USER_CANCEL:
             result = "发送取消";
             break;
         case BaseResp.ErrCode.ERR_AUTH_DENIED:
             result = "发送被拒绝";
             break;
         default:
             result = "发送返回";
             break;
     }
     Toast.makeText(this, result, Toast.LENGTH_LONG).show();
 }
 
 private String buildTransaction(final String type) {
     // Tags the request with its type followed by the current millisecond count, e.g. "img" plus
     // the count; a null type yields the count alone.
     return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
 }

 /**
  * Encodes bmp as PNG, which is lossless, so the quality argument 100 has no effect. When
  * needRecycle is set the bitmap is recycled after compressing, and the caller must not use it
  * afterwards.
  */
 private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
     ByteArrayOutputStream output = new ByteArrayOutputStream();
     bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
     if (needRecycle) {
         bmp.recycle();
     }
     
     byte[] result = output.toByteArray();
     try {
         output.close();
     } catch (Exception e) {
         e.printStackTrace();
     }

     return result;
 }
}

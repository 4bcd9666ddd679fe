/*
 * Runs a purchase through calls on N and, on success, reports it to a bill server over HTTP. pay
 * looks up the price entry for the rmb and chapter and stores its amount in
 * CplusAndJavaInteraction.curPayRmb. It then hands N.cmd a Handler on the UI thread, and that
 * Handler receives the result. A what-100 message carrying Integer 0 leads to paySuccess and then
 * sendPayResult; any other code leads to payFail.
 */
package com.skt.sdk.channel.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.m.t.w.N;
import com.skt.sdk.channel.Channel;
import com.skt.sdk.main.CplusAndJavaInteraction;
import com.skt.sdk.main.MainActivity;
import com.skt.sdk.tools.ExchangeDict;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import skt.tools.PhoneUtils;

public class MobileChannel extends Channel {
	static final int PAYT_NONE                   = 0x00;
	static final int PAYT_DAILY_FIRST_RECHARGE   = 0x01;
	static final int PAYT_FIRST_RECHARGE_2000    = 0x02;//支付20元
	static final int PAYT_FIRST_RECHARGE_2500    = 0x03;//支付25元
	static final int PAYT_LIMIT_FAVOUTABLE       = 0x04;//支付优惠档位
	static final int PAYT_NORMAL_PAY             = 0x05;//正常支付
	static final int PAYT_COVERT_PAY             = 0x06;//打转化率的支付
	
	
	protected String appId;
    protected String appKey;

    public MobileChannel(Activity activity, int channelIndex, String appId, String appKey){
        super(activity, channelIndex);
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void init() {
        N.setbd("nab25e", "n4e054.dat");
        N.onCreate(MainActivity.myMainActivity, "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_CHANNEL_ID", "YOUR_CP_ID");
    }

    @Override
    public void pay(final int rmb, final int chapter) {
        ExchangeDict.ExchangeInfo exchangeInfo = ExchangeDict.getInstance().getStoreInfo(channelIndex).getByRmbAndChapter(rmb,
                chapter);
        // The result handler reads this shared static when the reply arrives; it does not capture
        // the value now.
        CplusAndJavaInteraction.curPayRmb = exchangeInfo.rmb;
        context.runOnUiThread(new Runnable() {
        	@Override
			public void run() {
				// Built inside runOnUiThread, so the no-argument constructor binds the Handler to
				// the main thread's looper.
				Handler mHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {

							// Only what 100 is handled. msg.obj must be an Integer or the cast
							// throws, and 0 means success.
							case 100: {
								int code = (Integer) msg.obj;
			                    if (code == 0) {
			
			                        Toast.makeText(context, "onSuccess", Toast.LENGTH_LONG).show(); 
			                        CplusAndJavaInteraction.paySuccess(CplusAndJavaInteraction.curPayRmb, chapter, "");
			                        int rmb = CplusAndJavaInteraction.curPayRmb;
			                        // Integer division by 100: curPayRmb 600 gives ppid 6, and 650
			                        // also gives 6.
			                        int ppid = CplusAndJavaInteraction.curPayRmb /100;
			                        
			                        // Fixed query values sent with every successful payment
			                        // report.
			                        String gate = "0";
			                        String com = "1";
			                        String op =  "1";
			                        int type = 7;
			                        int fid = 191;
			                        int rid = 185;
			                        int gid = 721;
			                        
			                        // The boolean result is ignored, so a failed report does not
			                        // undo the paySuccess already sent.
			                        MobileChannel.this.sendPayResult(rmb, ppid, gate, com, op, type, fid, rid, gid);
			
			                    } else {
			
			                       Toast.makeText(context, "onFailed", Toast.LENGTH_LONG).show();
			                       CplusAndJavaInteraction.payFail(CplusAndJavaInteraction.curPayRmb, chapter, "failed");
			                    }
							}
							break;
						}					
					}
														
				};
			N.cmd(MainActivity.myMainActivity, "0", mHandler);
			}
			
		});
		
    }    

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    public String getAppId(){
        return this.appId;
    }

    public String getKey(){
        // appId and appKey joined with no separator.
        return appId + appKey;
    }
    
    /**
     * Builds a GET query from the arguments plus a uid and timestamps. It returns true only when
     * the server answers 200 with a body whose first ;-separated field is "ok". Any other status,
     * an empty body or an IOException yields false.
     */
    protected boolean sendPayResult(int rmb, int ppid, String gate, String com1, String op, int type,int fid, int rid, int gid){
		// The base URL comes from the skt.billServer system property, with a fixed fallback. uid
		// is the first 10 characters of PhoneUtils.getIMEI, so a shorter value throws. linkid is
		// the epoch seconds followed by the eight digits from getRandom8.
		String uriAPI =  System.getProperty("skt.billServer", "http://203.0.113.10") + "/bill/zc_syPayBill.php?uid=" + PhoneUtils.getIMEI(MainActivity.myMainActivity).substring(0, 10) +
                "&ppid=" + String.valueOf(ppid) +
                "&gate=" + gate + 
                "&com=" + com1 +
                "&op=" + op +
                "&type=" + String.valueOf(type) +
                "&price=" + String.valueOf(rmb) +
                "&fid=" + String.valueOf(fid) +
                "&rid=" + String.valueOf(rid)+
                "&gid=" + String.valueOf(gid) +
                "&time=" + String.valueOf((System.currentTimeMillis())/1000) +
                "&linkid=" + String.valueOf((System.currentTimeMillis())/1000) + getRandom8();
		HttpGet httpRequest = new HttpGet(uriAPI);
		HttpResponse httpResponse;
		try {
			httpResponse = new DefaultHttpClient().execute(httpRequest);
	
			if(httpResponse.getStatusLine().getStatusCode() == 200) 
		    {
		        String strResult = EntityUtils.toString(httpResponse.getEntity());
		        
		        if(strResult.equals("")) return false;
		        
		        if(strResult.split(";")[0].equals("ok")) return true;
		    }
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Appends eight random decimal digits as text, so leading zeros are kept, e.g. "00381957".
	 */
	public String getRandom8(){
		Random rand=new Random();
		String num = "";
		for (int i = 0; i < 8; i++) {
			int n = rand.nextInt(10);
			num += n;
		}
		return num;
	}

}

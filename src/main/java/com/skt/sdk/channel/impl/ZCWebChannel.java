/*
 * Runs payments through ZCWeb with a per-instance rate limit and an optional confirmation dialog.
 * pay rejects any call within 60 seconds of the last accepted one. Otherwise it stores the
 * ExchangeDict price in CplusAndJavaInteraction.curPayRmb and calls continuePay either at once or
 * after a confirmation dialog. continuePay passes curPayRmb to ZCWeb, reports the result, then
 * resets curPayRmb to 0.
 */
package com.skt.sdk.channel.impl;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.skt.cutblock.R;
import com.skt.sdk.channel.Channel;
import com.skt.sdk.main.CplusAndJavaInteraction;
import com.skt.sdk.main.MainActivity;
import com.skt.sdk.tools.ExchangeDict;

import zcweb.ZCPayIcallback;
import zcweb.ZCWeb;

public class ZCWebChannel extends Channel {
    protected String productid;
    protected String appid;
    /**
     * Milliseconds of the last accepted pay call. It starts at 0, so the first call always passes
     * the 60-second check.
     */
    protected long lastPayTime;

    public ZCWebChannel(Activity activity, String productid, String appid){
        super(activity, 0);
        this.productid = productid;
        this.appid = appid;
    }

    @Override
    public void init() {
        // The second-confirm flag is parsed with Boolean.valueOf, so any text other than "true"
        // (ignoring case) gives false.
        ZCWeb.getInst().init(context, productid, appid, Boolean.valueOf(MainActivity.myMainActivity.getString(R.string.isSecondConfirm)));
    }

    @Override
    public void pay(final int rmb, final int chapter) {
        long curTime = System.currentTimeMillis();
        // A throttled call only shows a toast: lastPayTime stays unchanged and neither paySuccess
        // nor payFail is called.
        if(curTime - lastPayTime < 60000L){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "支付太频繁，请一分钟后再支付！", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            lastPayTime = curTime;

            final ExchangeDict.ExchangeInfo exchangeInfo = ExchangeDict.getInstance().getStoreInfo(channelIndex).getByRmbAndChapter(rmb, chapter);
            CplusAndJavaInteraction.curPayRmb = exchangeInfo.rmb;
            // Any resource value other than exactly "true" skips the dialog and starts payment at
            // once.
            if(!MainActivity.myMainActivity.getString(R.string.visibleCommodityInfo).equals("true")){
                continuePay(rmb, chapter);
                Toast.makeText(context, "发起请求计费", Toast.LENGTH_SHORT).show();
            }else {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final PayConfirmDialog dialog = new PayConfirmDialog(MainActivity.myMainActivity);
                        // The price is rmb times 0.01 as a double string, e.g. 600 becomes "6.0".
                        dialog.init(exchangeInfo.payName, exchangeInfo.rmb * 0.01 + "", "000-00000000");
                        dialog.setCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the dialog is reported as a failed payment.
                                CplusAndJavaInteraction.payFail(CplusAndJavaInteraction.curPayRmb, chapter, "failed");
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                continuePay(rmb, chapter);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }
    }

    /**
     * Pays the amount in curPayRmb, not the rmb argument, so pay must set it first.
     */
    public void continuePay(int rmb, final int chapter){
        ExchangeDict.getInstance().getStoreInfo(channelIndex).getByRmbAndChapter(rmb, chapter);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZCWeb.getInst().pay(CplusAndJavaInteraction.curPayRmb, new ZCPayIcallback() {
                        @Override
                        public void payResult(String resultCode, String orderId) {
                            // Only result code "200000" counts as success; any other code goes to
                            // payFail and appears in the toast.
                            if (resultCode.equals("200000")) {
                                CplusAndJavaInteraction.paySuccess(CplusAndJavaInteraction.curPayRmb, chapter, "");
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                            } else {
                                CplusAndJavaInteraction.payFail(CplusAndJavaInteraction.curPayRmb, chapter, "failed");
                                Toast.makeText(context, "支付失败" + resultCode, Toast.LENGTH_SHORT).show();
                            }
                            // Cleared after either outcome.
                            CplusAndJavaInteraction.curPayRmb = 0;
                        }
                    });
                } catch (Exception e) {
                    // An exception from the pay call is only printed; no payFail is reported.
                    e.printStackTrace();
                }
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
}

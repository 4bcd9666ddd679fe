/*
 * Stand-in for the China Mobile SMS billing SDK (the SDK and the carrier are not available).
 * cmd answers on the handler with what 100 and an Integer code: 1 (unpaid) unless a test
 * calls setPaid(true), then 0 (paid).
 */
package com.m.t.w;

import android.app.Activity;
import android.os.Handler;

public class N {
    private static boolean paid;

    public static void setbd(String name, String file) {
    }

    public static void onCreate(Activity activity, String appId, String appKey, String channelId, String cpId) {
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void cmd(Activity activity, String payCode, Handler handler) {
        handler.obtainMessage(100, paid ? 0 : 1).sendToTarget();
    }
}

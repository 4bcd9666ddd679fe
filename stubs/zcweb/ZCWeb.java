/*
 * Stand-in for the ZCWeb billing SDK (the SDK and its billing service are not available).
 * It charges nothing: every pay answers unpaid ("200001") unless a test calls setPaid(true).
 */
package zcweb;

import android.app.Activity;

public class ZCWeb {
    public static final String PAID = "200000";
    public static final String UNPAID = "200001";
    private static final ZCWeb inst = new ZCWeb();

    public String productId;
    public String appId;
    private boolean paid;
    private int orders;

    public static ZCWeb getInst() {
        return inst;
    }

    public void init(Activity activity, String productId, String appId, boolean secondConfirm) {
        this.productId = productId;
        this.appId = appId;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(int rmb, ZCPayIcallback callback) {
        callback.payResult(paid ? PAID : UNPAID, productId + "-" + (++orders));
    }
}

/*
 * Stand-in for the WeChat app behind the old open SDK (WeChat is not available).
 * It keeps each request as WeChat got it, in sent; a reply comes back as an intent carrying
 * EXTRA_ERR_CODE, which handleIntent hands to the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeChatStandIn implements IWXAPI {
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final List<BaseReq> sent = new ArrayList<BaseReq>();
    public static int supportApi = 0x21020001;

    private final String appId;
    private boolean registered;

    WeChatStandIn(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        registered = this.appId.equals(appId);
        return registered;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return supportApi;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return registered && sent.add(req);
    }
}

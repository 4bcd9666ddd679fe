/* Stand-in for the old WeChat open SDK (not served by any registry): only what WXEntryActivity uses. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

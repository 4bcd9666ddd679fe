/* Stand-in for the old WeChat open SDK (not served by any registry): only what WXEntryActivity uses. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatStandIn(appId);
    }
}

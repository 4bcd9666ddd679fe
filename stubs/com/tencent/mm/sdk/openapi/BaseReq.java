/* Stand-in for the old WeChat open SDK (not served by any registry): only what WXEntryActivity uses. */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}

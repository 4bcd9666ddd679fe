/* Stand-in for the old WeChat open SDK (not served by any registry): only what WXEntryActivity uses. */
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}

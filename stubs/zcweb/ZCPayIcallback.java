/* Stand-in for the ZCWeb billing SDK's pay callback (the SDK is not available). */
package zcweb;

public interface ZCPayIcallback {
    void payResult(String resultCode, String orderId);
}

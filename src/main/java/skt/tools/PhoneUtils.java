/*
 * Reads SIM and device identity through the system TelephonyManager: getOperatorName maps the
 * SIM's operator code to one of three operators, and getIMEI returns the device ID.
 */
package skt.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    public enum OperatorName { CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM }

    // 由SIM卡的运营商代码判断运营商，无SIM卡或其他运营商返回null
    public static OperatorName getOperatorName(Context context) {
        // An empty operator code, which the tests use for a phone without a SIM, falls to default
        // and yields null.
        switch (telephony(context).getSimOperator()) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return OperatorName.CHINA_MOBILE;
            case "46001": case "46006": case "46009":
                return OperatorName.CHINA_UNICOM;
            case "46003": case "46005": case "46011":
                return OperatorName.CHINA_TELECOM;
            default:
                return null;
        }
    }

    public static String getIMEI(Context context) {
        return telephony(context).getDeviceId();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

/*
 * Picks the payment channel for the operator reported by PhoneUtils. A null operator gets an
 * uninitialised Channel.TestChannel. CHINA_MOBILE gets a MobileChannel at index 0, and any other
 * value gets a ZCWebChannel; both are initialised from string resources.
 */
package com.skt.sdk.channel.impl;

import android.app.Activity;

import com.skt.cutblock.R;
import com.skt.sdk.channel.Channel;

import skt.tools.PhoneUtils;

public class ChannelFactory {
    public static Channel getChannel(PhoneUtils.OperatorName operatorName, Activity activity){
        Channel channel;
        if(operatorName == null){
            channel = new Channel.TestChannel(activity);
        }else if(operatorName == PhoneUtils.OperatorName.CHINA_MOBILE){
            channel = new MobileChannel(activity, 0, activity.getString(R.string.mm_app_id), activity.getString(R.string.mm_app_key));
            channel.init();
        }else{
                    channel = new ZCWebChannel(activity, activity.getString(R.string.zc_pay_zcweb_productid), activity.getString(R.string.zc_pay_zcweb_appid));
                    channel.init();
        }
        return channel;
    }
}

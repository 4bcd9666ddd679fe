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
        }else{
                    channel = new ZCWebChannel(activity, activity.getString(R.string.zc_pay_zcweb_productid), activity.getString(R.string.zc_pay_zcweb_appid));
                    channel.init();
        }
        return channel;
    }
}

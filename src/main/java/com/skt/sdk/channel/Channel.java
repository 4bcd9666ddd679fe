/*
 * Defines the payment-channel contract: each channel keeps its activity and channel index, answers
 * pay(rmb, chapter), and receives MainActivity's resume, pause and destroy calls, which do nothing
 * unless overridden.
 */
package com.skt.sdk.channel;

import android.app.Activity;

import com.skt.sdk.main.CplusAndJavaInteraction;

public abstract class Channel {
    protected Activity context;
    protected int channelIndex;

    public Channel(Activity activity, int channelIndex){
        this.context = activity;
        this.channelIndex = channelIndex;
    }

    public abstract void init();

    public abstract void pay(int rmb, int chapter);

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void exitGame(){
        context.finish();
    }

    // 是否允许音效音乐：渠道没有要求时允许
    public int isMusicEnabled(){
        return 1;
    }

    // 没有SIM卡时使用，无法计费
    public static class TestChannel extends Channel {
        public TestChannel(Activity activity){
            super(activity, 0);
        }

        @Override
        public void init() {
        }

        @Override
        public void pay(int rmb, int chapter) {
            // Reports each payment as failed at once with reason "failed", so the game always gets
            // an answer even though nothing is billed.
            CplusAndJavaInteraction.payFail(rmb, chapter, "failed");
        }
    }
}

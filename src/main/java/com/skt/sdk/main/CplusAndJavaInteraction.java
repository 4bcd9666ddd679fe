/*
 * Static bridge between the Cocos2d-x game layer and Java. Payment, exit and audio requests are
 * forwarded to the channel object of MainActivity.myMainActivity, so that instance must be set
 * before any of these calls. Sharing goes through WXEntryActivity. Payment and share results are
 * returned through native methods posted with queueEvent, so they run on the GL thread, not the
 * thread that reported them. pay keeps the last amount and chapter in static fields that every
 * later call overwrites.
 */
package com.skt.sdk.main;

import android.util.Log;

import com.skt.cutblock.wxapi.WXEntryActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import skt.tools.PhoneUtils;
import skt.tools.PhoneUtils.OperatorName;

public class CplusAndJavaInteraction {
	/**
	 * Last requested amount and chapter, shared by all callers and replaced on each pay call.
	 */
	public static int curPayRmb ;
	public static int curChapter;
	
	// 充值接口
	public static void pay(int nRmb,int nChapter) throws java.io.UnsupportedEncodingException{
		curPayRmb = nRmb;
		curChapter = nChapter;
		// Set on every payment request, before the channel is called.
		MainActivity.isFristChangeChannel = true;
		MainActivity.myMainActivity.channel.pay(curPayRmb, curChapter);
	}
	
	public static void share(int sharetype, int level, String imagepath) throws java.io.UnsupportedEncodingException {
		WXEntryActivity.sendMessage(MainActivity.myMainActivity, sharetype, level, imagepath);
	}
	
	public static void shareImageSuccess(){
		// Posted to the GL thread so the native callback runs where the game's render loop can
		// handle it.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				shareImageSuccessToC();
			}			
		});
	}
	public static native void shareImageSuccessToC();

	// 充值成功  放到C++OpenGL队列中统一调用
	public static void paySuccess(final int rmb, final int chapter , final String orderId)
	{
		// The parameters are final so the queued Runnable can capture them until it runs later.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				paySuccessJava(rmb,chapter,orderId);
			}
		});
	}
	public static native void paySuccessJava(int rmb, int chapter , String orderId);
	
	// 充值失败
	public static void payFail(final int rmb, final int chapter ,final String reason)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				payFailJava(rmb,chapter,reason);
			}
		});
	}
	public static native void payFailJava(int rmb,int chapter,String reason);
	
	public static void loadCP()
	{
		Log.i("cp", "chap");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		}).start();
	}

	// 获取运营商类型：移动0，电信1，联通2，未知-1
	public static int getMobileType() throws java.io.UnsupportedEncodingException{
		// Stays -1 when the operator is null or matches none of the three checked constants; the
		// others map to 0, 1 and 2.
		int type = -1;
		OperatorName mobileType = PhoneUtils.getOperatorName(MainActivity.myMainActivity);
		if (mobileType != null)
		{
			if (mobileType == OperatorName.CHINA_MOBILE)
			{
				type = 0;
			}
			else if (mobileType == OperatorName.CHINA_TELECOM) // 电信
			{
				type = 1;
			}
			else if(mobileType == OperatorName.CHINA_UNICOM)
			{
				type = 2;
			}
		}
		
		return type;
	}
	
	// 退出游戏
	public static void exitGame()
	{
		MainActivity.myMainActivity.channel.exitGame();
	}
	
	// 是否允许音效音乐，判断渠道SDK接口直接返回
	public static int isMusicEnabled(){
		// The channel's result is returned unchanged.
		return MainActivity.myMainActivity.channel.isMusicEnabled();
	}
	
	public static void shareWeiXin(){
		
	}
}

/*
 * On each timer tick, posts the empty message 0x1001 to the given Handler, so the Handler's thread
 * rather than the timer thread reacts to it.
 */
package com.example.fanrun.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 执行轮播的定时任务
 */
public class BannerTimerTask extends TimerTask {

	Handler handler;
	public BannerTimerTask(Handler handler){
		this.handler = handler;
	}

	@Override
	public void run() { 
		handler.sendEmptyMessage(0x1001); 
	}
}

/*
 * Plays one bundled raw track and is driven by broadcasts, not binding. onCreate registers an
 * inner receiver for the action "flag", and its int extra "type" selects play, pause, stop,
 * forward or backward. All playback state lives in mMediaPlayer. A null field means nothing is
 * loaded, play creates the player lazily, and stop releases and clears it. onDestroy unregisters
 * the receiver, then stops playback.
 */
package com.example.fanrun.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.example.fanrun.R;

public class MyMediaService extends Service {
	MediaPlayer mMediaPlayer ;
	/**
	 * Values of the "type" extra; any other value, including the default -1 when the extra is
	 * absent, is ignored.
	 */
	public static final int PLAY = 1;
	public static final int PAUSE = 2;
	public static final int STOP = 3;
	public static final int FORWARD = 4;
	public static final int BACKWARD = 5;
    /**
     * This one instance is registered in onCreate and unregistered in onDestroy.
     */
    private MyMediaPlayerBroadcast myMediaPlayerBroadcast = new MyMediaPlayerBroadcast();
	public void onCreate() {
	     IntentFilter filter = new IntentFilter();
	        filter.addAction("flag");
	        //注册广播接收器
	        registerReceiver(myMediaPlayerBroadcast, filter);
	        Log.d("sxh", "服务");
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null offers no binding, so playback is controlled only by broadcast.
		return null;
	}
    public void play() {
        // After stop, the null field makes play build a fresh player that starts from the
        // beginning; a paused player instead resumes where it paused.
        if (mMediaPlayer == null) {
            try {
                //将音乐装载到MediaPlayer对象中
                mMediaPlayer = MediaPlayer.create(this, R.raw.do_task_musick);
                //让MediaPlayer播放音乐
                setMediaPrepareAsync();
                // create() 返回时已准备完毕，准备监听不会再回调，需直接开始播放
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            //释放MediaPlayer资源
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    public void forWard() {
    	Log.i("sxh", "forWard");
        // Moves 10,000 ms ahead, e.g. from 95,000 to 105,000; does nothing while paused.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            //获取当前的播放位置
            int position = mMediaPlayer.getCurrentPosition();
            //让播放器,从当前的播放位置向后移动10秒钟开始播放
            mMediaPlayer.seekTo(position + 10 * 1000);
        }
    }
    public void backWard() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
        	//获取当前的播放位置
            int position = mMediaPlayer.getCurrentPosition();
            // Goes back 10 s with a floor of 0: at 25,000 ms it seeks to 15,000, and at 4,000 ms
            // it seeks to 0.
            if (position > 10 * 1000) {	//如果当前位置大于10秒钟
            	mMediaPlayer.seekTo(position - 10 * 1000);
            } else {	//如果当前位置不足10秒钟
            	mMediaPlayer.seekTo(0);//从音乐开头播放
            }
        }
    }
    public void setMediaPrepareAsync(){
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mMediaPlayer.start();
			}
		});
    }
    public class MyMediaPlayerBroadcast extends  BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("sxh", "广播");
			int type = intent.getIntExtra("type",-1);
			switch (type) {
			case PLAY:
				play();
				break;
			case PAUSE:
				pause();
				break;
			case STOP:
				stop();
				break;
			case FORWARD:
				forWard();
				break;
				
			case BACKWARD:
				backWard();
				break;

			default:
				break;
			}
		}
    	
    }
    public void RegesterBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("flag");
        //注册广播接收器
        MyMediaPlayerBroadcast myMediaPlayerBroadcast = new MyMediaPlayerBroadcast();
        registerReceiver(myMediaPlayerBroadcast, filter);
    }


    @Override
    public void onDestroy() {
    	// Unregistering first keeps new commands from reaching a player that stop() is releasing.
    	unregisterReceiver(myMediaPlayerBroadcast);
    	stop();
    	super.onDestroy();
    }
}

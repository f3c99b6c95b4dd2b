/*
 * Plays short sound resources through one SoundPool per instance, loading each resource id once
 * and reusing the cached sound id on later calls.
 */
package com.rj36.distance.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建简介:<p>音效播放工具类</p>
 */
public class GameSoundTool {
	
	private SoundPool sndPool = new SoundPool(5,AudioManager.STREAM_MUSIC ,0);
	@SuppressLint("UseSparseArrays")
	private Map<Integer,Integer> soundLoadMap = new HashMap<Integer,Integer>();
	/**
	 * 播放音效
	 * @param soundResId 音效的资源id
	 */
	public void playSound(Activity activity ,int soundResId){
		Integer sound = soundLoadMap.get(soundResId);
		if( sound == null ){
			sound = sndPool.load(activity , soundResId, 1);
			soundLoadMap.put(soundResId, sound);
		}
		// SoundPool loads asynchronously and play returns 0 until the sound can play, so the loop
		// retries up to 50 times, sleeping 2 ms after each try, about 100 ms at most.
		int res = sndPool.play(sound, 10, 10, 0, 0, 1);
		for(int i=0;i<50;i++){
			if(res == 0 ){
				try {
					res = sndPool.play(sound, 10, 10, 0, 0, 1);
					Thread.sleep(2);
				} catch (InterruptedException e) {
					Log.d(GameSoundTool.class.getName(), e.getMessage());
				}
			}else{
				break;
			}
		}
	}
}

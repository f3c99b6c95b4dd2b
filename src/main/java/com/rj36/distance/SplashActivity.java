/*
 * Launch screen: shows the layout, sets a typeface on the reserved text, starts LogService only
 * when the mode string equals "TEST", plays the start sound and messages mMainHandler after 3000
 * ms.
 */
package com.rj36.distance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rj36.distance.service.LogService;

/**
 * @ClassName: SplashActivity 
 * @Description: 启动动画界面
 *
 */
@SuppressLint("HandlerLeak")
public class SplashActivity extends AbstractActivity {
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);
		
		TextView reserved = (TextView) findViewById(R.id.reserved);
		setTypeface(reserved);
		
		String mode = getResources().getString(R.string.mode);
		if(mode!=null && mode.equals("TEST")) {
			Intent logServiceIntent = new Intent(this, LogService.class);
			startService(logServiceIntent);
		}
		
		getGameSoundTool().playSound(this, R.raw.start);
		mMainHandler.sendEmptyMessageDelayed(0, 3000);
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the splash is shown.
		return;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Pauses mediaPlayer each time the screen resumes, when it exists.
		if(mediaPlayer!=null){
			mediaPlayer.pause();
		}
	}
}

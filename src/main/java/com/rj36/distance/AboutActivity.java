/*
 * About screen: on creation it shows activity_about, warns when no network is connected, and wires
 * its return button to play the button sound before opening the main screen.
 */
package com.rj36.distance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends AbstractActivity {
	private Button returnButton;
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		// 检查网络信息
		this.checkNetworkInfo();
		
		//获取界面的返回按钮
		this.returnButton = (Button) this.findViewById(R.id.returnMain);
		this.returnButton.setOnClickListener(returnMain);
	}
	
	/**
	 * 返回事件
	 */
	private View.OnClickListener returnMain = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
			returnMain();
		}
	};
	private void returnMain() {
		getGameSoundTool().playSound(this, R.raw.button);
		this.returnMainActivity();
	}
}

/*
 * Shows the help layout and wires its single return button, which plays the button sound and then
 * calls returnMainActivity.
 */
package com.rj36.distance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * @ClassName: HelpActivity 
 * @Description: 帮助界面
 *
 */
public class HelpActivity extends AbstractActivity {
	
	private Button returnButton;
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help);
		checkNetworkInfo();
		
		returnButton = (Button) this.findViewById(R.id.returnMain);
		// The listener is a field set at construction, before onCreateActivity runs, so it is
		// already non-null here.
		returnButton.setOnClickListener(returnMain);
	}
	
	/**
	 * 返回首页
	 */
	private View.OnClickListener returnMain = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			returnMain();
		}
	};
	
	/**
	 * 返回首页
	 */
	private void returnMain() {
		getGameSoundTool().playSound(this, R.raw.button);
		returnMainActivity();
	}
}

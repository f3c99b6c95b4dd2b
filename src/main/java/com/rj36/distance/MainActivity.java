/*
 * Login screen: on each resume it reads the cached user from the cache file, then fetches the
 * server notice on a background thread, and only a non-empty notice enables the start button.
 * Pressing start either registers a new user or re-checks a cached one on a worker thread, then
 * messages startGameHandler. That handler decides on the main thread whether to open
 * GameSettingsActivity or show a login error. The ranking, help and about buttons each play a
 * sound and open their own screen.
 */
package com.rj36.distance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradalin.client.object.GameUser;
import com.rj36.distance.cache.GameCache;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;

/**
 * @ClassName: MainActivity 
 * @Description: 游戏登陆界面
 *
 */
public class MainActivity extends AbstractActivity {
	
	private EditText userNameEdit;
	private TextView userNameText;
	private TextView noticeTextView;
	private TextView infoText;
	private ImageButton startButton;
	private ImageButton rankingButton;
	private ImageButton helpButton;
	private ImageButton aboutButton;
	
	/**
	 * Parsed from the cache file when one exists; otherwise it is an empty object whose name comes
	 * from the edit box and whose id is filled by registration.
	 */
	private UserCacheObject userCacheObject;
	/**
	 * Written by the login worker thread and read by startGameHandler; a null value there means
	 * the cached user could not be fetched.
	 */
	private GameUser serviceUserObj;
	private FileTool fileTool = new FileTool();
	/**
	 * True when onResume found a non-blank cache file; it chooses between fetching an existing
	 * user and registering a new one in both the worker and the handler.
	 */
	private boolean hasCache = false;
	
	/**
	 * Shared between the notice thread, which writes it, and noticeHandler, which reads it after
	 * the message arrives.
	 */
	private String notice = "";
	
	/**
	 * Created on the main thread, so handleMessage runs there even though the message is sent from
	 * the notice thread.
	 */
	private Handler noticeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null or empty notice leaves the start button disabled, as set in onCreateActivity,
			// and leaves the ranking button as laid out.
			if(notice!=null && !notice.equals("")) {
				noticeTextView.setText(notice);
				infoText.setText("");
				startButton.setEnabled(true);
				rankingButton.setVisibility(View.VISIBLE);
			}
		}
	};
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		checkNetworkInfo();
		
		userNameEdit = (EditText) this.findViewById(R.id.userNameEdit);
		userNameText = (TextView) this.findViewById(R.id.userNameText);
		infoText = (TextView) this.findViewById(R.id.infoText);
		noticeTextView = (TextView) this.findViewById(R.id.noticeText);
		
		startButton = (ImageButton) this.findViewById(R.id.startGameButton);
		// Stays disabled until noticeHandler receives a non-empty notice.
		startButton.setEnabled(false);
		startButton.setOnClickListener(startGame);
		
		rankingButton = (ImageButton) this.findViewById(R.id.rankingButton);
		rankingButton.setOnClickListener(ranking);
		
		helpButton = (ImageButton) this.findViewById(R.id.helpButton);
		helpButton.setOnClickListener(help);
		
		aboutButton = (ImageButton) this.findViewById(R.id.aboutButton);
		aboutButton.setOnClickListener(about);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-read on every resume, so a user registered during the last attempt is treated as
		// cached after returning from the next screen.
		String cacheStr = fileTool.readFile(FileTool.CACHE_FILE_NAME);
		// A blank or whitespace-only file counts as having no cache.
		if(cacheStr!=null && !cacheStr.trim().equals("")) {
			hasCache = true;
			userCacheObject = new UserCacheObject(cacheStr);
			userNameText.setText(userCacheObject.getName());
			userNameEdit.setVisibility(View.INVISIBLE);
			userNameText.setVisibility(View.VISIBLE);
		} else {
			hasCache = false;
			userCacheObject = new UserCacheObject();
		}
		
		loadNotice();
	}
	
	private void loadNotice() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Runs off the main thread; trimming turns a notice of only spaces into "", which
				// noticeHandler ignores.
				notice = GameCache.getSettingMap().get("notice");
				if (notice != null) {
					notice = notice.trim();
				}
				noticeHandler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	/**
	 * 开始游戏监听
	 */
	private View.OnClickListener startGame = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			getGameSoundTool().playSound(activity, R.raw.button);
			// Disabled for the whole attempt to block a second concurrent login; the empty-name
			// return below and every path in startGameHandler re-enable it.
			startButton.setEnabled(false);
			infoText.setText(getResources().getString(R.string.main_info_loginloading));
			
			if(!hasCache) {
				// Only new users take their name from the edit box; a cached user keeps the name
				// read from the cache file.
				userCacheObject.setName(userNameEdit.getText().toString());
				if(userCacheObject.getName().trim().equals("")) {
					infoText.setText(getResources().getString(R.string.main_info_nameisnull));
					startButton.setEnabled(true);
					return;
				}
			}
			new Thread() {
				@Override
				public void run() {
					super.run();
					GameUser gameUserObj = new GameUser();
					gameUserObj.setName(userCacheObject.getName());
					gameUserObj.setLoginId(userCacheObject.getLoginId());
					gameUserObj.setPassword(userCacheObject.getPassword());
					gameUserObj.setEmail("-");
					gameUserObj.setMac(getLocalMacAddress());
					gameUserObj.setVersion(getResources().getString(R.string.app_version));
					// Cleared so that a result from an earlier attempt cannot be mistaken for
					// success in this one.
					serviceUserObj = null;
					try {
						// A new user is registered and the returned id is written to the cache
						// file, so the next launch takes the cached branch; a failed registration
						// writes nothing. A cached user is fetched and has its login date stamped.
						// The stored version is updated only when it differs from app_version.
						if(!hasCache) {
							Integer id = gameUserService.insertGameUser(gameUserObj);
							userCacheObject.setId(id);
							if (id != null) {
								fileTool.writeFile(userCacheObject.toString());
							}
						} else {
							serviceUserObj = gameUserService.getGameUserById(userCacheObject.getId(), userCacheObject.getPassword());
							gameUserService.updateGameUserLoginDate(userCacheObject.getId(), userCacheObject.getPassword());
							if(serviceUserObj!=null && !getResources().getString(R.string.app_version).equals(serviceUserObj.getVersion())) {
								serviceUserObj.setVersion(getResources().getString(R.string.app_version));
								gameUserService.updateGameUser(serviceUserObj, userCacheObject.getPassword());
							}
						}
					} catch (Exception e) {
						// Failures are only logged; the handler is still messaged below and
						// reports a login error from the unchanged state.
						Log.e(MainActivity.class.getName(), String.valueOf(e));
					}
					// Sent on every path, so the UI always leaves the loading state.
					startGameHandler.sendEmptyMessage(0);
				}
			}.start();
		}
	};
	
	private Handler startGameHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(hasCache) {
				// Calls sleep(500) and, if serviceUserObj is still null, sleep(1000), so a cached
				// user waits 0.5 s or 1.5 s on this handler's thread before the result is judged.
				sleep(500);
				if(serviceUserObj == null) {
					sleep(1000);
				}
				if(serviceUserObj == null) {
					infoText.setText(getResources().getString(R.string.main_info_loginerror));
				} else {
					startGame();
				}
			} else if(userCacheObject.getId()!=null && userCacheObject.getId()>=0) {
				userNameText.setText(userCacheObject.getName());
				userNameEdit.setVisibility(View.INVISIBLE);
				userNameText.setVisibility(View.VISIBLE);
				startGame();
			} else {
				infoText.setText(getResources().getString(R.string.main_info_loginerror));
			}
			// Reached from all three branches, so the button is usable again even after a
			// successful start.
			startButton.setEnabled(true);
		}
	};
	
	private View.OnClickListener ranking = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			ranking();
		}
	};
	
	private View.OnClickListener help = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			help();
		}
	};
	
	private View.OnClickListener about = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			about();
		}
	};
	
	/**
	 * 开始游戏
	 */
	private void startGame() {
		infoText.setText("");
		Intent intent = new Intent();
		intent.setClass(this, GameSettingsActivity.class);
		// Request code 0 is used for every screen opened from here.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 前往排行榜
	 */
	private void ranking() {
		getGameSoundTool().playSound(this, R.raw.button);
		Intent intent = new Intent();
		intent.setClass(this, RankingActivity.class);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * 前往帮助
	 */
	private void help() {
		getGameSoundTool().playSound(this, R.raw.button);
		Intent intent = new Intent();
		intent.setClass(this, HelpActivity.class);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * 前往关于
	 */
	public void about() {
		getGameSoundTool().playSound(this, R.raw.button);
		Intent intent = new Intent();
		intent.setClass(this, AboutActivity.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing; both button labels are passed as empty
		// strings.
		GameDialog gameDialog = new GameDialog.Builder(this)
			.setTitle("")
			.setMessage(getResources().getString(R.string.dialog_exit_game))
			.setNegativeButton("", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.setPositiveButton("", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button calls exitGame; the negative one just closes the
					// dialog.
					exitGame();
				}
			}).create();
		gameDialog.show();
	}
}

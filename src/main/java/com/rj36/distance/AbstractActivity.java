/*
 * Base class for the game's screens, holding state shared by all of them in static fields.
 * onCreate registers each instance in a static list before handing setup to the subclass's
 * onCreateActivity, and onDestroy removes it, so exitGame can finish every open screen. One static
 * MediaPlayer loops the background track: each screen starts it in onResume and pauses it in
 * onPause, so moving between screens keeps a single player. The back key opens a confirmation
 * dialog that leads to MainActivity, and the remaining helpers serve subclasses directly.
 */
package com.rj36.distance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.service.IGameCoatUserService;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.object.role.Role;
import com.rj36.distance.tools.GameSoundTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractActivity extends Activity {
	
	//静态变量
	protected static List<Activity> activityList = new ArrayList<Activity>();
	/**
	 * mediaId records the track the shared player was created with; mediaPlayer is that one
	 * player, shared by every screen and kept across screen changes.
	 */
	protected static Integer mediaId = R.raw.game_background;
	protected static MediaPlayer mediaPlayer = null;
	
	//成员变量
	protected AbstractActivity activity;
	/**
	 * The service clients are taken from the client factory each time an activity instance is
	 * constructed.
	 */
	protected IGameUserService gameUserService = DradalinClientServiceFactory.getGameUserService();
	protected IGameCoatUserService gameCoatUserService = DradalinClientServiceFactory.getGameCoatUserService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// activity is set and the instance is registered before onCreateActivity runs, so subclass
		// setup can use both.
		super.onCreate(savedInstanceState);
		
		//初始化
		this.activity = this;
		
		//缓存当前窗体
		activityList.add(this);
		
		//初始化成员变量
		this.onCreateActivity(savedInstanceState);
		
		
	}
	
	// 执行播放声音功能
	protected void onResume() {
		// Creates the shared player on the first resume, or replaces it when mediaId names another
		// track; otherwise the player paused by the previous screen is reused, and start()
		// continues the track from where it stopped.
		super.onResume();
		//执行音乐
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.game_background); // 准备音乐来源
			mediaPlayer.setLooping(true);
			mediaId = R.raw.game_background;
		} else if (mediaId != R.raw.game_background) {
			mediaPlayer.pause();
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.game_background); // 准备音乐来源
			mediaPlayer.setLooping(true);
			mediaId = R.raw.game_background;
		}
		mediaPlayer.start(); // 执行
	}
	// 暂停播放声音功能
	@Override
	protected void onPause() {
		// Only pauses, so the next screen's onResume can continue the same player.
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.pause(); // 暂停
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing here keeps exitGame from finishing screens that are already destroyed.
		activityList.remove(this);
	}
	
	/**
	 * Called from onCreate after registration; subclasses set their content view and wire their
	 * widgets here.
	 */
	abstract protected void onCreateActivity(Bundle savedInstanceState);
	
	/**
	 * Any message, whatever its contents, opens MainActivity in a new task with the splash
	 * transition; the Handler is bound to the thread that constructs the activity.
	 */
	protected Handler mMainHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClass(getApplication(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// 退出动画出现
			overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		};
	};
	/**
	 * 获取本地Mac地址
	 * @return
	 */
	protected String getLocalMacAddress() {
		// Reads the hardware address reported for the current Wi-Fi connection.
		WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * 检查用户网络信息
	 */
	protected void checkNetworkInfo() {
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState(); // 移动数据网络连接状态
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState(); // wifi状态
		// The dialog appears only when neither mobile nor Wi-Fi is connected or connecting; a
		// device without one of them counts it as not connected. Its one button opens wireless
		// settings.
		if (mobile != NetworkInfo.State.CONNECTED && mobile != NetworkInfo.State.CONNECTING
				&& wifi != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTING) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(getResources().getString(R.string.dialog_check_network))
				.setNegativeButton(getResources().getString(R.string.dialog_button_network), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 跳转至网络设置
						startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}
			).create().show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning true lets the options menu show with whatever the superclass added.
		return true;
	}
	
	//重写返回按钮，返回主页
	public void onBackPressed() {
		// Title and button labels are empty strings; the negative button only closes the dialog,
		// and the positive one opens MainActivity while this screen stays underneath.
		GameDialog gameDialog = new GameDialog.Builder(this)
		.setTitle("")
		.setMessage(getResources().getString(R.string.dialog_return_main))
		.setNegativeButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				returnMainActivity();
			}
		}).create();// 创建
		gameDialog.show();// 显示
	}
	
	/**
	 * 返回到主界面
	 */
	protected void returnMainActivity() {
		// Starts MainActivity with request code 0 without finishing this screen, so it stays in
		// activityList until it is destroyed.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		this.startActivityForResult(intent, 0);
	}
	
	protected int getVersionCode() {
		// Stays 0 when the package lookup throws, because the exception is swallowed.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {}
		return versionCode;
	}
	
	protected void exitGame() {
		// Finishes every screen still registered, then ends the process with status 0.
		for (Activity activity : activityList) {
			activity.finish();
		}
		System.exit(0);
	}
	
	public void messageShow(String message) {
		// Inflates toast_game as the toast's own view, centers it and writes the message into
		// ToastTextViewInfo.
		View toastRoot = getLayoutInflater().inflate(R.layout.toast_game, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(toastRoot);
		//居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		TextView tv = (TextView) toastRoot.findViewById(R.id.ToastTextViewInfo);
		tv.setText(message);
		toast.show();
	}
	
	protected void dialogQuitHandler(DialogInterface dialog, boolean isQuit) {
		try {
			// Through reflection, writes isQuit into the private mShowing field declared on the
			// dialog class's direct superclass; if the field is missing or inaccessible, the stack
			// trace is printed and nothing else changes.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			//  设置mShowing变量，控制对话框是否视为已显示
			field.set(dialog, isQuit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//获取角色类型
	protected String getTypeEnumStr(Integer currentSelectCoatId) {
		// Null is treated as 10000. The id's decimal string is compared: 10030 gives FEMALE_HAWK,
		// while an unlisted id such as 10070 falls back to FEMALE_BASE, as 10000 and null do.
		if(currentSelectCoatId == null) {
			currentSelectCoatId = 10000;
		}
		return
				"10000".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_BASE.name():
				"10010".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_CAT.name():
				"10020".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_DOG.name():
				"10030".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_HAWK.name():
				"10040".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_LION.name():
				"10050".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_HIPPO.name():
				"10060".equals(currentSelectCoatId.toString())?Role.RoleTypeEnum.FEMALE_RED.name():
				Role.RoleTypeEnum.FEMALE_BASE.name()
				;
	}
	
	//声音播放服务类
	private static GameSoundTool gameSoundTool = new GameSoundTool();
	/**
	 * Returns the one static GameSoundTool that every screen shares.
	 */
	public GameSoundTool getGameSoundTool() {
		return gameSoundTool;
	}
	
	// 设置界面文字属性
	protected void setTypeface(TextView tv) {
		// Loads fonts/iOS7.ttf from assets on every call instead of keeping it.
		Typeface mtypeface=Typeface.createFromAsset(getAssets(), "fonts/iOS7.ttf");
		tv.setTypeface(mtypeface);
	}
	
	protected void sleep(int milliseconds) {
		try {
			// Blocks the calling thread; an interrupt ends the wait early and is logged under
			// MainActivity's class name.
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			//  exception caught by logger
			Log.e(MainActivity.class.getName(), e.getMessage());
		}
	}
}

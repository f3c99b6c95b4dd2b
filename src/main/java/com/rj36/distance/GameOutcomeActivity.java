/*
 * Shows the results screen after a game run and submits its outcome. Run stats arrive as intent
 * extras and are displayed. A worker thread loads the coat list, and coatHandler then computes the
 * score on the UI thread. A second worker submits the score and credits the funds, then posts to
 * plusGoldInfoHandler, which finally enables the three buttons. Worker threads and handlers share
 * state through plain fields such as score, funds, tempFunds and plusGoldInfo. A separate thread
 * reads ad settings for advertisementHandler, and the friend list is parsed from the friendRecord
 * extra.
 */
package com.rj36.distance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameUser;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.cache.GameCache;
import com.rj36.distance.cache.GameCoatCache;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.object.role.FriendDistanceObject;
import com.rj36.distance.share.sharesdk.callback.OneKeyShareCallback;
import com.rj36.distance.share.sharesdk.callback.ShareContentCustomizeDemo;
import com.rj36.distance.share.sharesdk.onekeyshare.OnekeyShare;
import com.rj36.distance.share.sharesdk.onekeyshare.ScreenShot;
import com.rj36.distance.tools.FileTool;
import com.rj36.distance.view.GameView;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class GameOutcomeActivity extends AbstractActivity implements View.OnClickListener{
	//金币信息
	private TextView goldOutcomeView;
	
	/**
	 * Gold collected in the run. The score uses gold+1, so a run with zero gold still scores
	 * distance times multiple.
	 */
	private int gold;
	
	//披风信息
	private TextView mantleOutcomeView;
	
	//用户信息
	private TextView outcomeUserNameView;
	
	//距离信息
	private TextView distanceOutcomeView;
	/**
	 * Raw run distance; it is shown and scored only after division by GameView.DISTANCE_QUOTIETY.
	 */
	private Long distance;
	
	//分数信息
	private TextView outcomeScoreView;
	
	/**
	 * Funds earned this run. They are zeroed only after plusFunds succeeds, and the amount is
	 * moved to tempFunds for the message.
	 */
	private Long funds;
	
	private Integer userId;
	private String np;
	
	private int score;
	
	/**
	 * Friend records joined by '|', each holding four ':'-separated fields: id, picture resource
	 * id, name and distance. getData parses them.
	 */
	private String friendRecord;

	private Button returnStartGameButton;
	
	private Button sharingButton;
	
	private Button returnButton;
	
	private IGameUserService gameUserService = DradalinClientServiceFactory.getGameUserService();
	
	private FileTool fileTool = new FileTool();
	
	public static String imgPath = "";
	
	private UserCacheObject userCacheObject;
	
	private List<GameCoat> coatList = new ArrayList<GameCoat>();
	
	/**
	 * The default is replaced by the "currentSelectCoatId" extra. It is matched against GameCoat
	 * ids to pick the score multiple.
	 */
	private Integer currentSelectCoatId = 10000;
	
	/**
	 * Stays 1.0 when no coat in coatList has the selected id.
	 */
	private float multiple = 1.0F;
	
	/**
	 * Written by the submit thread and read by plusGoldInfoHandler on the UI thread, which shows
	 * the gold message once and clears the flag.
	 */
	private boolean plusGoldInfo = false;
	private long tempFunds = 0l;
	
	/**
	 * Filled from GameCache settings by a worker thread before advertisementHandler runs.
	 */
	private String advertisementLock;
	private String advertisementKey;
	private String advertisementValue;
	
	private View.OnClickListener returnStartGame = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			returnStartGame();
			
		}
		
	};
	
	private View.OnClickListener sharing = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			sharing();
			
		}
		
	};
	
	private View.OnClickListener returnSettings = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			returnSettings();
			
		}
		
	};
	
	/**
	 * Runs on the UI thread once buildCoat's thread has loaded coatList, so it sees the loaded
	 * list.
	 */
	private Handler coatHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			for (GameCoat coat : coatList) {
				if(currentSelectCoatId.equals(coat.getId())){
					multiple = coat.getMultiple();
					mantleOutcomeView.setText(multiple+"");
				}	
			}
			// Example: gold 4, a distance quotient of 120 and multiple 1.5 give round(5 * 120 *
			// 1.5) = 900.
			score = Math.round((gold+1)*(distance/GameView.DISTANCE_QUOTIETY)*multiple);
			outcomeScoreView.setText(score+"");
			
			// Network calls run off the UI thread. insertScore runs for every run, but
			// updateGameUser runs only when the score beats the stored best.
			new Thread(){

				@Override
				public void run() {
					super.run();
					GameUser gameUser = gameUserService.getGameUserById(userCacheObject.getId(), userCacheObject.getPassword());
					gameUserService.insertScore(userCacheObject.getId(), score, userCacheObject.getPassword());
					if(gameUser.getScore() < score){
						gameUser.setScore(score);
						gameUserService.updateGameUser(gameUser, userCacheObject.getPassword());
						// The outcome sound plays only for a new personal best.
						getGameSoundTool().playSound(activity, R.raw.game_outcome);
					}
					// Funds are converted through their string form to an Integer before
					// crediting; zero or negative funds skip the call.
					Integer f = new Integer(funds.toString());
					if(f>0 && gameUserService.plusFunds(userCacheObject.getId(), f, userCacheObject.getPassword())){
						tempFunds = funds;
						funds = 0l;
						plusGoldInfo = true;
					}
					// Posted whether or not funds were credited, so the buttons are enabled either
					// way.
					plusGoldInfoHandler.sendEmptyMessage(0);
				}
				
			}.start();
			
		}
		
	};
	
	/**
	 * Buttons stay disabled until this runs, so the user cannot leave or share before the score
	 * submission finishes. The screenshot is taken here, after the final values are on screen.
	 */
	private Handler plusGoldInfoHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(plusGoldInfo){
				plusGoldInfo = false;
				messageShow("金币+"+tempFunds);
			}
			ScreenShot.shoot(GameOutcomeActivity.this);
			returnStartGameButton.setEnabled(true);
			sharingButton.setEnabled(true);
			returnButton.setEnabled(true);
		}
	};
	
	private Handler advertisementHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Ads are shown only when all three settings exist and the lock differs from the
			// current version code plus a fixed suffix. Setting the lock to that value disables
			// ads for that version.
			if(advertisementLock != null && advertisementKey != null && advertisementValue != null){
				if(!(getVersionCode()+"_youmi").equals(advertisementLock)){
					AdManager.getInstance(activity).init(advertisementKey, advertisementValue, false);
					SpotManager.getInstance(activity).loadSpotAds();
					SpotManager.getInstance(activity).setSpotTimeout(5000);
					SpotManager.getInstance(activity).showSpotAds(activity);	
				}
			}
			
		}
	};
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_outcome);
		ShareSDK.initSDK(this);
		checkNetworkInfo();
		
		// Static path, also used by showShare as both the image path and the file path.
		imgPath = getApplicationContext().getCacheDir().getAbsolutePath()+"/share.png";
		
		new Thread(){
			
			@Override
			public void run() {
				super.run();
				advertisementLock = GameCache.getSettingMap().get("advertisement_lock");
				advertisementKey = GameCache.getSettingMap().get("advertisement_key");
				advertisementValue = GameCache.getSettingMap().get("advertisement_value");
				advertisementHandler.sendEmptyMessage(0);
			}
			
		}.start();
		
		outcomeUserNameView = (TextView)findViewById(R.id.outcomeUserName);
		
		distanceOutcomeView = (TextView)findViewById(R.id.distanceOutcomeValue);
		
		goldOutcomeView = (TextView)findViewById(R.id.goldOutcomeValue);
		
		mantleOutcomeView = (TextView)findViewById(R.id.mantleOutcomeValue);
		
		outcomeScoreView = (TextView)findViewById(R.id.outcomeScoreValue);
		
		Bundle bundle = null;
		// Any failure reading the extras returns early, skipping cache loading, coat lookup and
		// button setup. The bundle is cleared in either case.
		try {
			bundle = this.getIntent().getExtras();
			userId = bundle.getInt("userId");
			np = bundle.getString("np");
			outcomeUserNameView.setText(bundle.getString("userName"));
			distance = bundle.getLong("distance");
			distanceOutcomeView.setText((distance/GameView.DISTANCE_QUOTIETY)+"");
			gold = bundle.getInt("gold");
			goldOutcomeView.setText(gold+"");
			funds = bundle.getLong("funds");
			mantleOutcomeView.setText(multiple+"");
			friendRecord = bundle.getString("friendRecord");
			currentSelectCoatId = bundle.getInt("currentSelectCoatId");
		} catch (Exception e) {
			Log.e(GameOutcomeActivity.class.getName(), e.getMessage());
			return;
		}finally{
			if(bundle != null){
				bundle.clear();
			}
		}
		
		
		// The cached user supplies the id, name and password for every service call. If the cache
		// is empty, the method returns before buildCoat, so no score is submitted.
		String cacheStr = fileTool.readFile(FileTool.CACHE_FILE_NAME);
		if(cacheStr == null || cacheStr.trim().equals("")){
			Log.e(GameOutcomeActivity.class.getName(), "cache is null!");
			return;
		}
		userCacheObject = new UserCacheObject(cacheStr);
		
		buildCoat();
		
		buildFriendData();
		
		// All three buttons start disabled; plusGoldInfoHandler enables them.
		returnStartGameButton = (Button)findViewById(R.id.returnStartGame);
		returnStartGameButton.setEnabled(false);
		returnStartGameButton.setOnClickListener(returnStartGame);
		
		sharingButton = (Button)findViewById(R.id.sharing);
		sharingButton.setEnabled(false);
		sharingButton.setOnClickListener(sharing);
		
		returnButton = (Button)findViewById(R.id.returnSettings);
		returnButton.setEnabled(false);
		returnButton.setOnClickListener(returnSettings);
		
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	
	/**
	 * Restarts the game with the cached user and the same coat, then finishes this screen.
	 */
	private void returnStartGame(){
		getGameSoundTool().playSound(this, R.raw.button);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userCacheObject.getId());
		bundle.putString("userName", userCacheObject.getName());
		bundle.putString("np", userCacheObject.getPassword());
		bundle.putString("typeEnumName", getTypeEnumStr(currentSelectCoatId));
		bundle.putInt("currentSelectCoatId", currentSelectCoatId);
		intent.putExtras(bundle);
		intent.setClass(this, GameActivity.class);
		startActivityForResult(intent, 0);
		
		System.gc();
		finish();
	}
	
	private void sharing(){
		getGameSoundTool().playSound(this, R.raw.button);
		showShare(false, null);
	}
	
	/**
	 * Opens the share dialog with the score in its text and the screenshot path as the image. A
	 * non-null platform targets that platform directly, and silent skips the edit step.
	 */
	private void showShare(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.image02, getString(R.string.app_name));
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(getString(R.string.share_title));
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://apk.hiapk.com/html/2013/12/2084486.html");
		String shareStr = getString(R.string.weibosdk_demo_share_text_template_1)+score+getString(R.string.weibosdk_demo_share_text_template_2);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareStr);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(imgPath);
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("http://apk.hiapk.com/html/2013/12/2084486.html");
		// filePath是待分享应用程序的本地路径，仅在微信中使用
		oks.setFilePath(imgPath);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://apk.hiapk.com/html/2013/12/2084486.html");
		
		// 是否静默分享
		oks.setSilent(silent);

		// 分享到指定平台
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 分享回调
		oks.setCallback(new OneKeyShareCallback());

		// 定制分享的编辑内容回调
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		
		oks.setVenueName(getString(R.string.app_name));
		oks.setVenueDescription(getString(R.string.share_description));
	
		// 启动分享
			oks.show(this);
	}
	
	/**
	 * Goes to settings and finishes this screen.
	 */
	private void returnSettings(){
		getGameSoundTool().playSound(this, R.raw.button);
		Intent intent = new Intent();
		intent.setClass(this, GameSettingsActivity.class);
		startActivityForResult(intent, 0);
		finish();
	}
	
	/**
	 * Loads coats off the UI thread; coatHandler continues the score flow.
	 */
	private void buildCoat(){
		new Thread(){

			@Override
			public void run() {
				super.run();
				coatList = GameCoatCache.getGameCoatList();
				coatHandler.sendEmptyMessage(0);
			}
			
		}.start();
	}
	
	/**
	 * With no parsed friends, an info text replaces the list.
	 */
	private void buildFriendData(){
		data = getData();
		listView = (ListView)findViewById(R.id.friendList);
		TextView friendInfoText = (TextView)findViewById(R.id.outcomeFriendInfo);
		if(data == null || data.size() <= 0){
			friendInfoText.setText(getResources().getString(R.string.outcome_hasnot_friends));
			listView.setVisibility(View.GONE);
			friendInfoText.setVisibility(View.VISIBLE);
		}else{
			friendInfoText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			 adapter = new GameOutcomeFriendItemAdapter(activity,R.layout.activity_game_outcome_friend_list_item, data, userId, np); 
			 listView.setAdapter(adapter); 
		}
	}
	
	/**
	 * Example: "7:3:abc:500|bad" yields one entry (7, 3, "abc", 500). "bad" splits into one field
	 * and is skipped, so a null record gives an empty list.
	 */
	private List<FriendDistanceObject> getData(){
		List<FriendDistanceObject> dataList = new ArrayList<FriendDistanceObject>();
		if(friendRecord != null){
			String[] friendRecordsStrs = friendRecord.split("[|]");
			for (String s : friendRecordsStrs) {
				String[] friendRecordStrs = s.split("[:]");
				if(friendRecordStrs == null || friendRecordStrs.length != 4) 
					continue;
				Integer userId = Integer.parseInt(friendRecordStrs[0]);
				Integer userPicId = Integer.parseInt(friendRecordStrs[1]);
				String userName = friendRecordStrs[2];
				Integer distance = Integer.parseInt(friendRecordStrs[3]);
				dataList.add(new FriendDistanceObject(userId, userPicId, userName, distance));
			}
		}
		return dataList;
	}
	
	private ListView listView;
	private List<FriendDistanceObject> data;
	private GameOutcomeFriendItemAdapter adapter;
}

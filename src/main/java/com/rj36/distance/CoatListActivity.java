/*
 * Shows a coat list that pairs every coat with the current user's record for it. onCreateActivity
 * reads the user cache file into a UserCacheObject and then starts a worker thread that runs
 * getData, which fetches all coats and the user's coat records through the client services and
 * matches them per coat. The worker assigns data before posting message 0, and the handler,
 * running on the thread that built the activity, wraps data in a CoatListItemAdapter and attaches
 * it to the list view.
 */
package com.rj36.distance;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.service.IGameCoatService;
import com.dradalin.client.service.IGameCoatUserService;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.object.coat.CoatListItemObject;
import com.rj36.distance.tools.FileTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 装备商城
 */
@Deprecated
public class CoatListActivity extends AbstractActivity {

	/**
	 * Hides the inherited field of the same name and is passed to the adapter as its context.
	 */
	private Activity activity;
	
	private IGameCoatService gameCoatService = DradalinClientServiceFactory.getGameCoatService();
	/**
	 * Hides the inherited service field of the same name.
	 */
	private IGameCoatUserService gameCoatUserService = DradalinClientServiceFactory.getGameCoatUserService();
	
	//成员变量
	private ListView listView;
	private CoatListItemAdapter adapter;
	private FileTool fileTool = new FileTool();
	private UserCacheObject userCacheObject;
	
	//变量
	private List<CoatListItemObject> data;
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_coat_list);
		this.activity = this;
		
		this.data = new ArrayList<CoatListItemObject>();
		this.listView = (ListView) this.findViewById(R.id.coatList);
		
		//获取用户Id一系列的值
		String cacheStr = this.fileTool.readFile(FileTool.CACHE_FILE_NAME);
		// A missing, empty or whitespace-only cache gives a default UserCacheObject instead of a
		// parsed one.
		if (cacheStr == null || cacheStr.trim().equals("")) {
			this.userCacheObject = new UserCacheObject();
		} else {
			this.userCacheObject = new UserCacheObject(cacheStr);
		}
		
		// The service calls run off the UI thread, and the message is sent only after data has
		// been assigned.
		new Thread() {
			@Override
			public void run() {
				super.run();
				data = getData();
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Building the adapter here keeps list view changes on the handler's thread.
			if(listView != null) {
				adapter = new CoatListItemAdapter(activity, R.layout.activity_coat_list_item, data);
				listView.setAdapter(adapter);
			}
		}
	};
	
	//加载数据
	private List<CoatListItemObject> getData() {
		// Returns one item per coat in service order, each holding the user's matching record or
		// null plus the cached password; a null coat list gives an empty result.
		List<CoatListItemObject> coatListItemList = new ArrayList<CoatListItemObject>();
		List<GameCoat> gameCoatList = this.gameCoatService.getGameCoatList();
		GameCoat gameCoat = null;
		GameCoatUser gameCoatUserO = new GameCoatUser();
		gameCoatUserO.setUserId(this.userCacheObject.getId());
		// Fetches all of the user's coat records in one call, which are then matched in memory for
		// each coat.
		List<GameCoatUser> gameCoatUserList = this.gameCoatUserService.getGameCoatUserList(gameCoatUserO);
		CoatListItemObject coatListItemObject = null;
		if(gameCoatList != null) {
			Iterator<GameCoat> iterator = gameCoatList.iterator();
			while(iterator.hasNext()) {
				gameCoat = iterator.next();
				coatListItemObject = new CoatListItemObject(
						gameCoat,
						this.getGameCoatUser(gameCoatUserList, this.userCacheObject.getId(), gameCoat.getId()),
						this.userCacheObject.getPassword()
				);
				coatListItemList.add(coatListItemObject);
			}
		}
		
		return coatListItemList;
	}
	
	//获取玩家角色信息
	private GameCoatUser getGameCoatUser(List<GameCoatUser> gameCoatUserList, Integer userId, Integer coatId) {
		// Linear scan returning the first record whose user id and coat id both equal the
		// arguments, else null; for user 5 and coat 10010, only a record with exactly those two
		// ids matches. The list must be non-null.
		Iterator<GameCoatUser> iterator = gameCoatUserList.iterator();
		GameCoatUser gameCoatUser = null;
		while(iterator.hasNext()) {
			gameCoatUser = iterator.next();
			if(gameCoatUser.getUserId().equals(userId) && gameCoatUser.getCoatId().equals(coatId)) {
				return gameCoatUser;
			}
		}
		return null;
	}
}

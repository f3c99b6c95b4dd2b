/*
 * Ranking screen: one worker thread loads all users ordered by score, along with each user's coat,
 * and then handler builds the list adapter on the main thread. When a cache file exists, a second
 * thread fetches the current user's score for myScoreValue, and the cached id marks that user's
 * row. Without a cache file, the score views are hidden.
 */
package com.rj36.distance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.object.GameUser;
import com.rj36.distance.cache.GameCoatCache;
import com.rj36.distance.object.RankingListItemObject;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: RankingActivity 
 * @Description: 排名界面
 *
 */
public class RankingActivity extends AbstractActivity {
	
	private Activity activity;
	private ListView listView;
	private RankingListItemAdapter adapter;
	
	/**
	 * Stays null until the score thread finishes; getMyScore returns 0 on failure, so a failed
	 * fetch shows 0.
	 */
	private Integer myScore;
	private TextView myScoreValue;
	
	private List<RankingListItemObject> data;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, GameCoat> coatMap = new HashMap<Integer, GameCoat>();
	/**
	 * Replaced by the cached user when a cache file exists; its id is what the adapter highlights.
	 */
	private UserCacheObject userCacheObject = new UserCacheObject();
	
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ranking);
		checkNetworkInfo();
		activity = this;
		data = new ArrayList<RankingListItemObject>();
		listView = (ListView) findViewById(R.id.rankingList);
		
		new Thread() {
			@Override
			public void run() {
				super.run();
				// data is replaced on this thread and read by handler only after the message below
				// is sent.
				data = getData();
				handler.sendEmptyMessage(0);
			}
		}.start();
		
		TextView myScoreTitle = (TextView) this.findViewById(R.id.myScoreTitle);
		myScoreValue = (TextView) this.findViewById(R.id.myScoreValue);
		
		String cacheStr = new FileTool().readFile(FileTool.CACHE_FILE_NAME);
		if(cacheStr!=null && !cacheStr.trim().equals("")) {
			myScoreTitle.setVisibility(View.VISIBLE);
			myScoreValue.setVisibility(View.VISIBLE);
			// Set before onCreateActivity returns, so handler, which runs later on the main
			// thread, already sees the cached id.
			userCacheObject = new UserCacheObject(cacheStr);
			new Thread() {
				@Override
				public void run() {
					super.run();
					myScore = getMyScore();
					myScoreHandler.sendEmptyMessage(0);
				}
			}.start();
		} else {
			myScoreTitle.setVisibility(View.INVISIBLE);
			myScoreValue.setVisibility(View.INVISIBLE);
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(listView!=null) {
				adapter = new RankingListItemAdapter(activity, R.layout.activity_ranking_list_item,
						data, coatMap, userCacheObject.getId());
				listView.setAdapter(adapter);
			}
		}
	};
	
	private Handler myScoreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(myScoreValue!=null && myScore!=null) {
				myScoreValue.setText(String.valueOf(myScore));
			}
		}
	};
	
	/**
	 * 获取排名信息
	 */
	private List<RankingListItemObject> getData() {
		List<RankingListItemObject> rankingListItemList = new ArrayList<RankingListItemObject>();
		List<GameUser> gameUserList = gameUserService.getGameUserListOrderByScore();
		// A null service result gives an empty list rather than null, so the adapter always
		// receives a list.
		if(gameUserList!=null) {
			buildCoatMap(gameUserList);
			// Keeps the service order, so list position becomes the rank the adapter shows.
			for(GameUser gameUser : gameUserList) {
				RankingListItemObject item = new RankingListItemObject(
						gameUser.getId(), gameUser.getName(), gameUser.getScore());
				rankingListItemList.add(item);
			}
			return rankingListItemList;
		} else {
			return rankingListItemList;
		}
	}
	
	/**
	 * Looks up the coat links for all listed users in one call and resolves each coat id against
	 * the cached coat list.
	 */
	private void buildCoatMap(List<GameUser> gameUserList) {
		List<Integer> idList = new ArrayList<Integer>();
		for(GameUser gameUser : gameUserList) {
			idList.add(gameUser.getId());
		}
		List<GameCoatUser> gameCoatUserList = gameCoatUserService.getGameCoatUserListByUserIds(idList);
		List<GameCoat> coatList = GameCoatCache.getGameCoatList();
		for(GameCoatUser gameCoatUser : gameCoatUserList) {
			// If a user has several links, the last one wins; a coat id missing from the cached
			// list stores null, and the adapter then draws the default image.
			coatMap.put(gameCoatUser.getUserId(), getGameCoat(gameCoatUser.getCoatId(), coatList));
		}
	}
	
	/**
	 * Linear search by id; returns null for a null or empty list, or when nothing matches.
	 */
	private GameCoat getGameCoat(Integer coatId, List<GameCoat> coatList) {
		if(coatList!=null && coatList.size()>0) {
			for(GameCoat gameCoat : coatList) {
				if(gameCoat.getId().equals(coatId)) {
					return gameCoat;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取我的分数
	 */
	private int getMyScore() {
		int score = 0;
		try {
			GameUser gameUser = gameUserService.getGameUserById(userCacheObject.getId(), userCacheObject.getPassword());
			if(gameUser!=null) {
				score = gameUser.getScore();
			}
		} catch (Exception e) {
		}
		return score;
	}
}

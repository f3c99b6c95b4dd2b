/*
 * Sets up a settings screen where the player picks one of three coats before starting a game. It
 * reads the cached login from a file, then fetches the user's profile on a worker thread, and
 * `handler` fills in the stats. That handler calls `initCoat`, which fetches the coat catalog and
 * the user's ownership records on another worker thread, and `coatHandler` then fills the three
 * slots and enables the start button. Tapping a slot sets `currentCoat`, and the detail button
 * then either selects the coat or buys it after a confirm dialog. Both paths end in
 * `coatOperateHandler`, which calls `init()` to reload everything from the server, so the fields
 * shared between worker threads and handlers are rebuilt on each cycle.
 */
package com.rj36.distance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalin.client.CoatStateEnum;
import com.dradalin.client.CoatUserStateEnum;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.object.GameUser;
import com.rj36.distance.cache.GameCoatCache;
import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSettingsActivity extends AbstractActivity {

	private FileTool	fileTool					= new FileTool();
	private TextView	idView;
	private TextView	nameView;
	private TextView	maxScoreView;
	private TextView	goldView;
	private TextView	praiseView;
	private ImageView	rolePic;
	private ImageButton shellButton1;
	private ImageButton	shellButton2;
	private ImageButton	shellButton3;
	private ImageButton	startButton;
	private Button detailButton;
	private TextView coatDetailView;
	private UserCacheObject userCacheObject;
	private GameUser	gameUser;
	/**
	 * Replaced with the cached catalog in `initCoat`; only coats with ids 10000, 10010 and 10020
	 * are shown in a slot.
	 */
	private List<GameCoat>	coatList		= new ArrayList<GameCoat>();
	/**
	 * The coat the user last tapped; `init` sets it to null, so the detail button does nothing
	 * until a slot is tapped again.
	 */
	private GameCoat		currentCoat;
	private GameCoat		coat1;
	private GameCoat		coat2;
	private GameCoat		coat3;
	/**
	 * The user's ownership records; `handlerSelect` changes their states in place and may append a
	 * record for the base coat.
	 */
	private List<GameCoatUser>	coatUserList		= new ArrayList<GameCoatUser>();
	/**
	 * Holds the result of `buyCoat`. It stays null on the select path, so `coatOperateHandler`
	 * shows no purchase message then.
	 */
	private Integer coatOperateCode;
	/**
	 * Starts at the base coat 10000. `init` does not reset it, so it keeps its last value across
	 * reloads until a SELECT record overwrites it.
	 */
	private Integer currentSelectCoatId = 10000;
	/**
	 * Set to false when any server update in `handlerSelect` fails; `coatOperateHandler` skips the
	 * role picture refresh in that case.
	 */
	private boolean isSelecctCoat = true;
	/**
	 * Maps coat id to ownership record. It is filled only as a side effect of `isBuyCoat`, so
	 * `getCoatState` lookups rely on `coatHandler` having run first.
	 */
	private Map<Integer,GameCoatUser> gameCoatUserCache = new HashMap<Integer,GameCoatUser>(); 

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_settings);
		checkNetworkInfo();
		init();
	}

	private void init() {
		currentCoat = null;
		coatOperateCode = null;
		// A new map on each reload, so records from an earlier load cannot linger.
		gameCoatUserCache = new HashMap<Integer,GameCoatUser> (); 
		idView = (TextView) this.findViewById(R.id.idValue);
		nameView = (TextView) this.findViewById(R.id.roleName);
		maxScoreView = (TextView) this.findViewById(R.id.roleScore);
		goldView = (TextView) this.findViewById(R.id.roleGold);
		praiseView = (TextView) this.findViewById(R.id.rolePraise);
		rolePic = (ImageView) this.findViewById(R.id.rolePic);
		shellButton1 = (ImageButton) this.findViewById(R.id.shellButton1);
		shellButton1.setOnClickListener(shellButtonOnClickListener1);
		shellButton2 = (ImageButton) this.findViewById(R.id.shellButton2);
		shellButton2.setOnClickListener(shellButtonOnClickListener2);
		shellButton3 = (ImageButton) this.findViewById(R.id.shellButton3);
		shellButton3.setOnClickListener(shellButtonOnClickListener3);
		coatDetailView = (TextView)this.findViewById(R.id.coatDetail);
		detailButton = (Button)this.findViewById(R.id.detailButton);
		detailButton.setOnClickListener(detailButtonOnClickListener);
		String cacheStr = fileTool.readFile(FileTool.CACHE_FILE_NAME);
		// With a missing or blank cache, no user is loaded, `gameUser` stays null, coats never
		// load, and the start button stays disabled.
		if (cacheStr != null && !cacheStr.trim().equals("")) {
			initUserInfo(cacheStr);
		}
		startButton = (ImageButton) this.findViewById(R.id.settingStartButton);
		// Disabled here until `coatHandler` has rendered at least one coat.
		startButton.setEnabled(false);
		startButton.setOnClickListener(playGame);
	}

	private void initCoat() {
		new Thread() {
			@Override
			public void run() {
				super.run();
				coatList = GameCoatCache.getGameCoatList();
				GameCoatUser user = new GameCoatUser();
				user.setUserId(gameUser.getId());
				coatUserList = gameCoatUserService.getGameCoatUserList(user);
				// Views are touched only on the main thread, so the worker hands off through an
				// empty message.
				coatHandler.sendEmptyMessage(0);
			}
		}.start();
	}
	private Handler coatHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With an empty catalog nothing is rendered and the start button stays disabled.
			if (coatList.size() > 0) {
				TextView shellNameText1 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellNameText1);
				TextView shellNameText2 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellNameText2);
				TextView shellNameText3 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellNameText3);
				TextView shellPriceText1 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellPriceText1);
				TextView shellPriceText2 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellPriceText2);
				TextView shellPriceText3 = (TextView) GameSettingsActivity.this.findViewById(R.id.shellPriceText3);
				// A null list is replaced with an empty one so that `isBuyCoat` and the select
				// pass can iterate over it.
				if (coatUserList == null){
					coatUserList = new ArrayList<GameCoatUser>();
				}
				for (GameCoat coat : coatList) {
					if (coat.getId() == 10000) {
						shellNameText1.setText(coat.getName());
						// `isBuyCoat` must run before the cache lookup below, because it is what
						// stores the record. Labels: owned and SELECT shows "已选择" and records the
						// selection; owned otherwise shows "已拥有"; not owned shows the price, e.g.
						// funds 50 shows "50金币".
						if (isBuyCoat(coat, coatUserList)) {
							GameCoatUser coatUser = gameCoatUserCache.get(coat.getId());
							if (coatUser != null && CoatUserStateEnum.SELECT.name().equals(coatUser.getState())) {
								shellPriceText1.setText("已选择");
								currentSelectCoatId = coat.getId();
							} else {
								shellPriceText1.setText("已拥有");
							}
						} else {
							shellPriceText1.setText(coat.getFunds() + "金币");
						}
						if (coat.getState().equals(CoatStateEnum.OPEN.name())) {
							// This handler only ever enables a slot button; a coat whose state is
							// not OPEN leaves the button as it was.
							shellButton1.setEnabled(true);
						}
						coat1 = coat;
					} else if (coat.getId() == 10010) {
						shellNameText2.setText(coat.getName());
						if (isBuyCoat(coat, coatUserList)) {
							GameCoatUser coatUser = gameCoatUserCache.get(coat.getId());
							if (coatUser != null && CoatUserStateEnum.SELECT.name().equals(coatUser.getState())) {
								shellPriceText2.setText("已选择");
								currentSelectCoatId = coat.getId();
							} else {
								shellPriceText2.setText("已拥有");
							}
						} else {
							shellPriceText2.setText(coat.getFunds() + "金币");
						}
						if (coat.getState().equals(CoatStateEnum.OPEN.name())) {
							shellButton2.setEnabled(true);
						}
						coat2 = coat;
					} else if (coat.getId() == 10020) {
						shellNameText3.setText(coat.getName());
						if (isBuyCoat(coat, coatUserList)) {
							GameCoatUser coatUser = gameCoatUserCache.get(coat.getId());
							if (coatUser != null && CoatUserStateEnum.SELECT.name().equals(coatUser.getState())) {
								shellPriceText3.setText("已选择");
								currentSelectCoatId = coat.getId();
							} else {
								shellPriceText3.setText("已拥有");
							}
						} else {
							shellPriceText3.setText(coat.getFunds() + "金币");
						}
						if (coat.getState().equals(CoatStateEnum.OPEN.name())) {
							shellButton3.setEnabled(true);
						}
						coat3 = coat;
					}
					// Runs once per coat inside the loop; it ends with the picture for whichever
					// SELECT record was seen last.
					initRolePic();
					startButton.setEnabled(true);
				}
			}
		}
	};
	
	/**
	 * Returns true at the first record for this coat whose state is not NOT_BUY, caching each
	 * matching record it passes. With no such record, a coat priced 0 or less counts as owned, but
	 * only when the list is non-empty: funds 0 with an empty list returns false, so the slot shows
	 * "0金币".
	 */
	private boolean isBuyCoat(GameCoat coat, List<GameCoatUser> coatUserList) {
		if (coatUserList != null && coatUserList.size() > 0) {
			for (GameCoatUser coatUser : coatUserList) {
				if (coat.getId().equals(coatUser.getCoatId())){
					gameCoatUserCache.put(coat.getId(), coatUser);
					if (!CoatUserStateEnum.NOT_BUY.name().equals(coatUser.getState())) {
						return true;
					}
				}					
			}
			return coat.getFunds() > 0 ? false : true;
		} else {
			return false;
		}
	}

	/**
	 * Passes the cached id, name and password plus the selected coat to the game screen;
	 * `isNewUser` is added only when both the user's funds and score are 0.
	 */
	private void playGame() {
		getGameSoundTool().playSound(this, R.raw.button);// 播放声音.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userCacheObject.getId());
		bundle.putString("userName", userCacheObject.getName());
		bundle.putString("np", userCacheObject.getPassword());
		bundle.putString("typeEnumName", getTypeEnumStr(currentSelectCoatId));
		bundle.putInt("currentSelectCoatId", currentSelectCoatId);
		if (gameUser != null && gameUser.getFunds() == 0 && gameUser.getScore() == 0) {
			bundle.putBoolean("isNewUser", true);
		}
		intent.putExtras(bundle);
		intent.setClass(this, GameActivity.class);
		startActivityForResult(intent, 0); // 切换Activity.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); // 添加动画
	}

	private ImageButton.OnClickListener playGame = new ImageButton.OnClickListener() {
		public void onClick(View v) {
			playGame();
		}
	};

	/**
	 * Each slot listener resets all three backgrounds, highlights its own slot, shows the coat
	 * detail, and hides the detail button unless `getCoatState` returns 1 (label "选择") or 2 (label
	 * "购买").
	 */
	private ImageButton.OnClickListener shellButtonOnClickListener1 = new ImageButton.OnClickListener() {
		public void onClick(View v) {
			initShellButton();
			getGameSoundTool().playSound(activity, R.raw.button);// 播放声音.
			currentCoat = coat1;
			shellButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell_1));
			coatDetailView.setText(coat1.getDetail());
			detailButton.setVisibility(View.INVISIBLE);
			GameCoatUser coatUser = gameCoatUserCache.get(coat1.getId());
			int state = getCoatState(coat1, coatUser);
			if(state == 1){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("选择");
			}else if(state == 2){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("购买");
			}
		}

	};
	private ImageButton.OnClickListener shellButtonOnClickListener2 = new ImageButton.OnClickListener() {
		public void onClick(View v) {
			initShellButton();
			getGameSoundTool().playSound(activity, R.raw.button);// 播放声音.
			currentCoat = coat2;
			shellButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell_1));
			coatDetailView.setText(coat2.getDetail());
			detailButton.setVisibility(View.INVISIBLE);
			GameCoatUser coatUser = gameCoatUserCache.get(coat2.getId());
			int state = getCoatState(coat2, coatUser);
			if(state == 1){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("选择");
			}else if(state == 2){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("购买");
			}
		}

	};
	private ImageButton.OnClickListener shellButtonOnClickListener3 = new ImageButton.OnClickListener() {
		public void onClick(View v) {
			initShellButton();
			getGameSoundTool().playSound(activity, R.raw.button);// 播放声音.
			currentCoat = coat3;
			shellButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell_1));
			coatDetailView.setText(coat3.getDetail());
			detailButton.setVisibility(View.INVISIBLE);
			GameCoatUser coatUser = gameCoatUserCache.get(coat3.getId());
			int state = getCoatState(coat3, coatUser);
			if(state == 1){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("选择");
			}else if(state == 2){
				detailButton.setVisibility(View.VISIBLE);
				detailButton.setText("购买");
			}
		}

	};
	
	/**
	 * Recomputes the state from the cache at click time. For select, the button is disabled until
	 * `coatOperateHandler` re-enables it, which blocks a second select from starting while one
	 * runs.
	 */
	private Button.OnClickListener detailButtonOnClickListener = new Button.OnClickListener() {
		public void onClick(View v) {
			if(currentCoat != null){
				getGameSoundTool().playSound(activity, R.raw.button);// 播放声音.
				GameCoatUser coatUser = gameCoatUserCache.get(currentCoat.getId());
				int state = getCoatState(currentCoat, coatUser);
				if(state == 1){
					//选择
					detailButton.setEnabled(false);
					handlerSelect();
				}else if(state == 2){
					//购买
					buyDialog();
				}
			}
		}

	};
	
	/**
	 * Traced cases: no record and funds 30 gives 2; no record and funds 0 gives 1; an UNSELECT
	 * record gives 1; a SELECT record gives 0; a NOT_BUY record with funds above 0 gives 2.
	 */
	private int getCoatState(GameCoat coat,GameCoatUser coatUser){
		// 0-隐藏 1-选择 2-购买.
		int state = 0;
		if (coatUser != null) {
			if (!CoatUserStateEnum.UNSELECT.name().equals(coatUser.getState())) {
				if (CoatUserStateEnum.SELECT.name().equals(coatUser.getState())) {
					//已选择，不提示.
					state = 0;
				} else {
					// For any other record state, buy is offered only when the record is NOT_BUY
					// and the coat's price is above 0.
					if (CoatUserStateEnum.NOT_BUY.name().equals(coatUser.getState())&& coat.getFunds() > 0) {
						state = 2;
					} else {
						//不提示.
						state = 0;
					}
				}
			} else {
				state = 1;
			}
		} else {
			if (coat.getFunds() > 0) {
				state = 2;
			} else {
				state = 1;
			}
		}
		return state;
	}
	
	/**
	 * Marks the current coat's record SELECT and every other record UNSELECT, saving each one to
	 * the server. If the user has no record for the base coat 10000, it inserts one, appends it,
	 * and repeats the whole pass so the new record is saved with the right state too.
	 */
	private void handlerSelect(){
		new Thread() {
			@Override
			public void run() {
				super.run();
				boolean isBaseCoatUser =false;
				isSelecctCoat = true;
				for (GameCoatUser coatUser : coatUserList) {
					// The coat id is compared as a string against the base coat id.
					if("10000".equals(coatUser.getCoatId().toString())){
						isBaseCoatUser = true;
					}
					selectCoatUser(coatUser);
					if (!gameCoatUserService.updateGameCoatUser(coatUser, gameUser.getPassword())) {
						isSelecctCoat = false;
					}
					// After `selectCoatUser` only the current coat's record is SELECT, so this
					// tracks `currentCoat` if it has a record.
					if (coatUser.getState().equals(CoatUserStateEnum.SELECT.name())) {
						currentSelectCoatId = coatUser.getCoatId();
					}
				}
				if(isBaseCoatUser == false){
					GameCoatUser baseCoatUser = new GameCoatUser();
					baseCoatUser.setCoatId(10000);
					baseCoatUser.setUserId(gameUser.getId());
					baseCoatUser.setState(CoatUserStateEnum.UNSELECT.name());
					baseCoatUser.setId(gameCoatUserService.insertGameCoatUser(baseCoatUser, gameUser.getPassword()));
					coatUserList.add(baseCoatUser);
					for (GameCoatUser coatUser : coatUserList) {
						selectCoatUser(coatUser);
						if (!gameCoatUserService.updateGameCoatUser(coatUser, gameUser.getPassword())) {
							isSelecctCoat = false;
						}
						if (coatUser.getState().equals(CoatUserStateEnum.SELECT.name())) {
							currentSelectCoatId = coatUser.getCoatId();
						}
					}
				}
				coatOperateHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Shared by select and buy. Codes: 0 means failure, -1 means already bought, -2 means not
	 * enough gold, and any other non-null value means success, which shows the price deducted. The
	 * messages read `currentCoat` before `init()` sets it to null, so `init()` must stay last.
	 */
	private Handler coatOperateHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(isSelecctCoat){
				initRolePic();
			}
			detailButton.setEnabled(true);
			if(coatOperateCode != null){
				if(coatOperateCode == 0){
					messageShow("购买失败!");
				}else if(coatOperateCode == -1){
					messageShow("已经购买过了.");
				}else if(coatOperateCode == -2){
					messageShow("金币不足!");
				}else{
					messageShow("购买成功!");
					messageShow("金币-" + currentCoat.getFunds());
					getGameSoundTool().playSound(GameSettingsActivity.this, R.raw.game_buy_success);
				}
			}
			init();
		}
	};
	
	/**
	 * Records the purchase as UNSELECT, so buying does not select the coat; the code from
	 * `buyCoat` is stored for the handler.
	 */
	private void handlerBuy(){
		new Thread() {
			@Override
			public void run() {
				super.run();
				getCoatState(currentCoat,gameCoatUserCache.get(currentCoat.getId()));
				GameCoatUser user = new GameCoatUser();
				user.setUserId(gameUser.getId());
				user.setCoatId(currentCoat.getId());
				user.setState(CoatUserStateEnum.UNSELECT.name());
				coatOperateCode = gameCoatUserService.buyCoat(user,gameUser.getPassword());
				coatOperateHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * A null id falls back to the base coat. Seven ids map to pictures; any other id leaves the
	 * current picture in place.
	 */
	private void initRolePic() {
		if(currentSelectCoatId == null){
			currentSelectCoatId = 10000;
		}
		if ("10000".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_base_image_big);
		}else if ("10010".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_cat_image_big);
		}else if ("10020".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_dog_image_big);
		}else if ("10030".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_hawk_image_big);
		}else if ("10040".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_lion_image_big);
		}else if ("10050".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_hippo_image_big);
		}else if ("10060".equals(currentSelectCoatId.toString())) {
			rolePic.setImageResource(R.drawable.role_female_red_image_big);
		}
	}

	/**
	 * The cancel button only closes the dialog; confirm closes it and then starts the purchase
	 * thread.
	 */
	public void buyDialog() {
		GameDialog gameDialog = new GameDialog.Builder(this).setTitle("购买确认").setMessage("您确认要购买吗？").setNegativeButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				handlerBuy();
			}
		}).create();
		gameDialog.show();
	}

	/**
	 * Changes only the local record, and needs `currentCoat` to be non-null; the caller saves the
	 * record to the server.
	 */
	private void selectCoatUser(GameCoatUser coatUser) {
		//选择
		if (currentCoat.getId().equals(coatUser.getCoatId())) {
			coatUser.setState(CoatUserStateEnum.SELECT.name());
		}else{
			coatUser.setState(CoatUserStateEnum.UNSELECT.name());
		}
	}
	/**
	 * Returns every slot to the unhighlighted background before one slot is highlighted.
	 */
	private void initShellButton() {
		shellButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell));
		shellButton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell));
		shellButton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_shell));
	}

	/**
	 * 获取用户信息和装备信息.
	 */
	private void initUserInfo(String cacheStr) {
		// The cached id and password from this object are later passed to the game screen as well.
		userCacheObject = new UserCacheObject(cacheStr);
		new Thread() {
			public void run() {
				super.run();
				gameUser = gameUserService.getGameUserById(userCacheObject.getId(), userCacheObject.getPassword());
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
	/**
	 * On success it shows the stats and then loads coats, which need `gameUser` for its id and
	 * password; on a null user it logs and leaves the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (gameUser != null) {
				idView.setText("ID: " + gameUser.getId().toString());
				nameView.setText(gameUser.getName());
				maxScoreView.setText(gameUser.getScore().toString());
				goldView.setText(gameUser.getFunds().toString());
				praiseView.setText(gameUser.getPraise().toString());
				initCoat();
			} else {
				Log.e(GameSettingsActivity.class.getName(), "user info error!");
				returnMainActivity();
			}

		}
	};
}

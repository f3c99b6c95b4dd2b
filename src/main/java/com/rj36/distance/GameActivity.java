/*
 * Runs one round of the distance game: it reads the user's data from the launching intent, sets up
 * the score, gold and help views, and plays looping background music. When the game view reports a
 * death, overDialog uploads the round's collected funds on a worker thread while offering a paid
 * revive or quitting. Two Handlers pass those worker results back to the thread that created the
 * activity. A quit tapped during the upload is held in isQuitWaiting until the upload signals
 * completion. Round data is shared through static fields on GameView (userId, np, funds, distance,
 * gold).
 */
package com.rj36.distance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalin.client.object.GameUser;
import com.rj36.distance.utils.GameImageResourcesUtil;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.ImageUtil;

public class GameActivity extends AbstractActivity {
	private String userName = ""; // 用户名
	private String userTypeEnumName = ""; // 用户类型名称
	private Integer currentSelectCoatId = 10000; // 指定的皮肤
	private boolean isNewUser = false; // 是否是新用户

	private Integer baseReviveGoldNum = 1000; // 游戏复活基数
	private boolean isCanRevive = false;  // 是否能够复活

	private boolean plusGoldInfo1 = false; // 用与继续游戏与第一次死亡
	private boolean plusGoldInfo2 = false;  // 用与第一个死亡之后
	
	/**
	 * Keeps the amount just credited so the gain message can still show it after GameView.funds
	 * has been reset to zero.
	 */
	private long tempFunds = 0L; // 临时的金币(解决由于更新缓存不及时而产生的累加问题)
	private boolean isPlusFundsEnd = false; // 服务器累加金币是否已结束
	private boolean isQuitWaiting = false; // 累加金币结束后再结束游戏
	
	public TextView distanceView; //距离显示View
	public TextView goldView; // 金币的View
	public Button skillButton; //技能button
	public TextView skillInfo; //技能info
	TextView gameInfo; //游戏信息
	ImageButton helpButton;  //帮助信息
	public ImageView qj; //展示
	
	GameView gameView;
	private GameDialog gameDialog;

    /**
     * The upload thread in overDialog sends one message here whether or not funds were added. This
     * marks the upload finished, shows the gain only when it succeeded, and then runs a quit the
     * user asked for while the upload was pending.
     */
    private Handler plusGoldInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isPlusFundsEnd = true;
			if (plusGoldInfo1) {  //没有点击复活就结束游戏
				plusGoldInfo1 = false;
				messageShow("金币+" + tempFunds);
			}
			if (isQuitWaiting) {
				quitGame(gameView);
			}
		}
	};
	
	/**
	 * Revive cost is dieNum times baseReviveGoldNum, e.g. a second death at base 1000 costs 2000.
	 * The dialog closes only when the balance check passed, and the minus message appears only
	 * when plusGoldInfo2 was set by a successful deduction.
	 */
	private Handler isReviveSuccessHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isCanRevive) {
				gameDialog.dismiss();
				if(plusGoldInfo2) {
					plusGoldInfo2 = false;
					messageShow("金币-" + gameView.getDieNum() * baseReviveGoldNum);
				}
			}
			else 
				messageShow("您的金币不够!");
		}
	};
	
	
	/**
	 * If reading the extras throws, the error is logged and the method returns before
	 * setContentView, so none of the view fields are assigned. The finally block clears the extras
	 * after they are read, on both paths.
	 */
	protected void onCreateActivity(Bundle savedInstanceState) {
		// 检查网络状况
		checkNetworkInfo();
		Bundle extras = null;
		try {
			extras = getIntent().getExtras();
			GameView.userId = extras.getInt("userId");
			userName = extras.getString("userName");
			userTypeEnumName = extras.getString("typeEnumName");
			GameView.np = extras.getString("np");
			currentSelectCoatId = extras.getInt("currentSelectCoatId");
			isNewUser = extras.getBoolean("isNewUser");
		} catch (Exception ex) {
			Log.e(GameOutcomeActivity.class.getName(), ex.getMessage());
			return;
		} finally {
			if (extras != null)
				extras.clear();
		}

		this.setContentView(R.layout.activity_game);

		TextView userNameInfoView = (TextView) findViewById(R.id.userNameInfoView);
		userNameInfoView.setText(userName);

		distanceView = (TextView) findViewById(R.id.distanceView);
		goldView = (TextView) findViewById(R.id.goldView);
		skillButton = (Button) findViewById(R.id.skillButton);
		skillInfo = (TextView) findViewById(R.id.skillInfo);
		gameInfo = (TextView) findViewById(R.id.gameInfo);
		helpButton = (ImageButton) findViewById(R.id.helpButton);
		// The help button is shown only for new users; tapping it hides it again through goneHelp.
		if(isNewUser)
		    helpButton.setVisibility(View.VISIBLE);
		else 
			helpButton.setVisibility(View.GONE);
		helpButton.setOnClickListener(help);
		qj = (ImageView) findViewById(R.id.qj);
        buildUserImage();
        buildDistanceImage();
        buildGoldImage();
	    prepare();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// mediaPlayer and mediaId are inherited. An existing player is kept if it already holds
		// this track; otherwise the old one is released and a new looping player is created.
		if (mediaPlayer == null) {
	        mediaPlayer = MediaPlayer.create(this, R.raw.game_woods_background);
	        mediaPlayer.setLooping(true);
	        mediaId = R.raw.game_woods_background;
		}
		else {
			if (mediaId != R.raw.game_woods_background) {
				mediaPlayer.pause();
				mediaPlayer.release();
		        mediaPlayer = MediaPlayer.create(this, R.raw.game_woods_background);
		        mediaPlayer.setLooping(true);
		        mediaId = R.raw.game_woods_background;
			}
		}
		mediaPlayer.start();
	}

	public void goneGameInfo() {
		gameInfo.setText("");
		gameInfo.setVisibility(View.GONE);
	}
	
	public void over() {
		gameInfo.setText("GAME OVER!");
		gameInfo.setVisibility(View.VISIBLE);
	}
	
	public void prepare() {
		gameInfo.setText("点击屏幕开始游戏");
		gameInfo.setVisibility(View.VISIBLE);
	}

	public void overDialog(final GameView gameView) {
		this.gameView = gameView;
		// Reset for each death so that a quit tap waits for this round's upload rather than an
		// earlier one.
		isPlusFundsEnd = false;
		
		new Thread() {
			public void run() {
				super.run();
				Integer f = GameView.funds;
				// Only positive funds are sent. On success the static counter is zeroed, so
				// quitGame passes 0 as funds and the outcome screen does not credit them twice.
				if (f > 0 && gameUserService.plusFunds(GameView.userId, f, GameView.np)) {  //让服务器累加金币
					tempFunds = GameView.funds;
					GameView.funds = 0;
					plusGoldInfo1 = true;
				}
				plusGoldInfoHandler.sendEmptyMessage(0);
			}
		}.start();
		
		gameDialog = new GameDialog.Builder(this)
		        .setTitle("你死了!")
				.setMessage("需要花费" + gameView.getDieNum() * baseReviveGoldNum + "G复活吗？")
				.setNegativeButton("结束游戏",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 累加金币结束前结束游戏, 结算界面会再累加一次, 故等累加结束
								if (isPlusFundsEnd) {
									quitGame(gameView);
								} else {
									isQuitWaiting = true;
								}
							}
						})
				.setPositiveButton("复活",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								new Thread() {
									public void run() {
										super.run();
										GameUser gameUser = gameUserService.getGameUserById(
												GameView.userId, GameView.np);
										// The balance is fetched again from the service, and the
										// revive is allowed only if it covers dieNum times
										// baseReviveGoldNum.
										isCanRevive = gameUser.getFunds() >= gameView.getDieNum() * baseReviveGoldNum;
    									if(isCanRevive) {
    										// The deduction is made by passing the negative cost
    										// to plusFunds. On success the info text is hidden on
    										// the UI thread and the role is reset. On failure an
    										// error dialog is shown and the game quits.
    										if(gameUserService.plusFunds(GameView.userId, 0 - gameView.getDieNum() * baseReviveGoldNum, GameView.np)) {
    											runOnUiThread(new Runnable() {
    												public void run() {
    													goneGameInfo();
    												}
    											});
    											gameView.initRole();
    											plusGoldInfo2 = true;
    										} else {
    											runOnUiThread(new Runnable() {
    												public void run() {
    													showDialog("扣除金币异常!");
    													quitGame(gameView);
    												}
    											});
    										}
    									}
    									// Sent in every case, so the handler either closes the
    									// dialog or reports that gold is insufficient.
    									isReviveSuccessHandler.sendEmptyMessage(0);
									}
								}.start();
							}
						}).create();
		gameDialog.show();
	}
	
	public void goneHelp() {
		// helpButton is null when onCreateActivity returned early on bad extras.
		if(helpButton != null && helpButton.getVisibility() != View.GONE)
			helpButton.setVisibility(View.GONE);
	}

	private View.OnClickListener help = new View.OnClickListener() {
		public void onClick(View v) {
			goneHelp();
		}
	};

	/**
	 * 游戏退出
	 */
	public void quitGame(GameView gameView) {
		// Packs the static round results, the user's identity and the selected coat into a bundle.
		// GameOutcomeActivity is then started for a result with request code 0.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putInt("userId", GameView.userId);
		bundle.putString("np", GameView.np);
		bundle.putString("userName", userName);
		bundle.putLong("distance", GameView.distance);
		bundle.putInt("gold", GameView.gold);
		bundle.putLong("funds", GameView.funds);
		bundle.putString("friendRecord", gameView.getRole().getFriendRecordString());
		bundle.putInt("currentSelectCoatId", currentSelectCoatId);

		intent.putExtras(bundle);
		intent.setClass(GameActivity.this, GameOutcomeActivity.class);
		startActivityForResult(intent, 0);
	}
	
	private void showDialog(String message) {
		new AlertDialog.Builder(this)
		.setTitle("消息")
		.setMessage(message)
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.cancel();
					}
				}).create().show();
	}

	/**
	 * 创建游戏人物
	 */
	private void buildUserImage() {
		ImageView userImage = (ImageView) findViewById(R.id.userImage);		
        BitmapDrawable bd = GameImageResourcesUtil.getRoleStateImage(this, userTypeEnumName);
        int width = bd.getBitmap().getWidth();
		int height = bd.getBitmap().getHeight();
		// Scales to two fifths of the original using integer division, e.g. a 200 px width becomes
		// 100 - 20 = 80.
		Bitmap b = ImageUtil.zoomImg(bd.getBitmap(), width / 2 - width / 10, height / 2 - height / 10);
		userImage.setImageBitmap(b);
	}
	
	/**
	 * 创建游戏距离
	 */
	private void buildDistanceImage() {
		ImageView distanceImage = (ImageView) findViewById(R.id.distanceImage);		
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.role_female_base_fly_1);
        int width = bd.getBitmap().getWidth();
		int height = bd.getBitmap().getHeight();
		// Uses the same two-fifths scaling as the user image, applied to a fixed drawable.
		Bitmap b = ImageUtil.zoomImg(bd.getBitmap(), width / 2 - width / 10, height / 2 - height / 10);
		distanceImage.setImageBitmap(b);
	}
	
	/**
	 * 创建游戏金币
	 */
	private void buildGoldImage() {
		ImageView goldImage = (ImageView) findViewById(R.id.goldImage);		
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.gold);
        int width = bd.getBitmap().getWidth();
		int height = bd.getBitmap().getHeight();
		// Scales to four fifths of the original, e.g. a 100 px width becomes 100 - 20 = 80.
		Bitmap b = ImageUtil.zoomImg(bd.getBitmap(), width - width / 5, height - height / 5);
		goldImage.setImageBitmap(b);
	}
}

/*
 * Represents the player's role, which drags its added friends along. Each draw steers every friend
 * toward a spot one role width to the player's left, copies the player's state onto it and adds
 * that frame's converted map move to the friend's distance record. Records are keyed by user id
 * and are kept after removeFriend, and they can be read as a map or as a pipe-delimited string.
 */
package com.rj36.distance.object.role;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import com.rj36.distance.utils.GameImageResourcesUtil;
import com.rj36.distance.view.GameView;
import com.rj36.game.core.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LocalRole<br/>
 * 玩家使用角色<br/>
 */
public class LocalRole extends Role {
	
	/**
	 * Every friend is drawn, but getFriend and go use only the first.
	 */
	private List<FriendRole> friendList = new ArrayList<FriendRole>();
	/**
	 * Maps user id to an accumulated distance record; nothing in this class removes entries.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, FriendDistanceObject> friendRecordMap = new HashMap<Integer, FriendDistanceObject>();
	
	public LocalRole(GameView gameView,Integer userId) {
		super(gameView,userId);
	}

	@Override
	public boolean draw(Canvas canvas) {
		for(FriendRole fr : friendList){
			fr.setState(this.getState());
			fr.draw(canvas, this.getX() - this.getRoleWidth(), this.getY());
			this.plusFriendDistanceRecord(fr.getUserId(), fr);
		}
		return super.draw(canvas);	
	}
	
	/**
	 * 增加跟随朋友
	 * @param role
	 */
	public void addFriend(FriendRole role){
		// Following hides the friend's name label and stops go from forcing the fixed -2 move.
		role.setFollow(true);
		friendList.add(role);
	}
	
	/**
	 * 取得跟随的朋友
	 * 只返回第一个
	 * @return
	 */
	public FriendRole getFriend(){
		if(friendList.size() > 0){
			return friendList.get(0);
		}
		return null;
	}
	
	/**
	 * 去除跟随的朋友
	 */
	public void removeFriend(){
		friendList.clear();
	}
	
	/**
	 * 角色前进
	 */
	@Override
	public void go(){
		super.go();
		// Only the first friend advances together with the player.
		if(this.getFriend() != null){
			this.getFriend().go();	
		}
	}
	
    /**
     * 朋友与角色碰撞检测（X轴，Y轴）
     * @param role
     * @return
     */
    public boolean isContactFriend(FriendRole role) {

    	boolean pdX = false;
    	boolean pdY = false;
		// Uses the same overlap test as Obstacle.isContact, but with the player's width and height
		// divided by its own rangeX and rangeY.
		if (super.getX() + this.getRoleWidth()/this.rangeX > role.getX() && 
				super.getX() < (role.getX() + role.getRoleRangX())) {
    		pdX = true;
    	}
		
		if (super.getY() + this.getRoleHeight()/this.rangeY > role.getY() && 
				super.getY() < (role.getY() + role.getRoleRangY())) {
    		pdY = true;
    	}
		
		if(pdX && pdY){
			return true;
		}
		
		return false;
    }
    
	/**
	 * Keyed by userId, so every frame, including frames after a friend is re-added, adds to one
	 * record. The first frame stores the moveConvert value of getMapOnwardMove(); later frames add
	 * it.
	 */
	private void plusFriendDistanceRecord(Integer userId,FriendRole fr){
		
		if(this.friendRecordMap.get(userId) == null){
			this.friendRecordMap.put(userId,
					new FriendDistanceObject(fr.getUserId(),
							GameImageResourcesUtil.getRoleStateImageId(fr.getType().name()),
							fr.getName(),
							DensityUtil.moveConvert(getGameView().getContext(), this.getGameView().getMapOnwardMove())));
		}else{
			FriendDistanceObject friendDistanceObject = friendRecordMap.get(userId);
			friendDistanceObject.setDistance(friendDistanceObject.getDistance() + 
					DensityUtil.moveConvert(getGameView().getContext(), this.getGameView().getMapOnwardMove()));
			friendRecordMap.put(userId, friendDistanceObject);
		}
		
	}
	
	public Map<Integer, FriendDistanceObject> getFriendRecordMap() {
		// Returns the map itself, so holders see updates from later frames.
		return friendRecordMap;
	}
	
	public String getFriendRecordString(){
		// Each entry becomes id:picId:name:distance| in HashMap iteration order, for example
		// 7:3:name:120|; an empty map gives an empty string.
		String str = "";
		for(Map.Entry<Integer, FriendDistanceObject> entry : friendRecordMap.entrySet()){
			str += entry.getKey() +":" + entry.getValue().getUserPicId() +":" + entry.getValue().getUserName()+":" +entry.getValue().getDistance()+"|";
		}
		return str;
	}
	
}

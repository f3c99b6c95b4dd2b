/*
 * Holds one friend's user id, picture id, name and accumulated distance. LocalRole creates one per
 * followed friend, adds to it every frame and serialises all of them into its record string.
 */
package com.rj36.distance.object.role;

/**
 * FriendDistanceObject<br/>
 * 地图上朋友头像显示对象<br/>
 */
public class FriendDistanceObject {
	
	Integer userId;
	Integer userPicId;
	String userName;
	/**
	 * The sum of the converted map move for each frame in which the friend followed.
	 */
	Integer distance;
	
	public FriendDistanceObject(Integer userId, Integer userPicId, String userName, Integer distance){
		this.userId = userId;
		this.userPicId = userPicId;
		this.userName = userName;
		this.distance = distance;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserPicId() {
		return userPicId;
	}

	public void setUserPicId(Integer userPicId) {
		this.userPicId = userPicId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}	

}

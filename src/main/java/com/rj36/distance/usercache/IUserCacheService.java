package com.rj36.distance.usercache;

import com.rj36.distance.object.UserCacheObject;

/**
 * Stores and returns one user cache object; saving reports success as a boolean.
 */
public interface IUserCacheService {
	
	/**
	 * 保存用户缓存对象
	 * @param obj
	 * @return
	 */
	public boolean saveUserCache(UserCacheObject obj);
	
	/**
	 * 获取用户缓存
	 * @return
	 */
	public UserCacheObject getUserCache();
}

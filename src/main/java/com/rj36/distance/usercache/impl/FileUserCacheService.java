package com.rj36.distance.usercache.impl;

import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.usercache.IUserCacheService;

/**
 * 创建简介:<p>使用文件的方式保存用户缓存</p>
 */
public class FileUserCacheService implements IUserCacheService {

	/**
	 * Nothing is stored here; this always returns false.
	 */
	@Override
	public boolean saveUserCache(UserCacheObject obj) {
		return false;
	}

	/**
	 * Always returns null, so callers must handle an absent cache.
	 */
	@Override
	public UserCacheObject getUserCache() {
		return null;
	}
	

}

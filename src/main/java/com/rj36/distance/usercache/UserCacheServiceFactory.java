/*
 * Always returns a new file-backed cache service, so each caller gets its own instance.
 */
package com.rj36.distance.usercache;

import com.rj36.distance.usercache.impl.FileUserCacheService;

public class UserCacheServiceFactory {

	/**
	 * 创建方法简介:<p>获取用户缓存服务</p>
	 * @return
	 */
	public static IUserCacheService getUserCacheService(){
		//持久化方式一，用文件方式
		return new FileUserCacheService();
	}
}

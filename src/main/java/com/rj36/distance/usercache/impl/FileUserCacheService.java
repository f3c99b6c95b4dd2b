package com.rj36.distance.usercache.impl;

import com.rj36.distance.object.UserCacheObject;
import com.rj36.distance.tools.FileTool;
import com.rj36.distance.usercache.IUserCacheService;

/**
 * 创建简介:<p>使用文件的方式保存用户缓存</p>
 */
public class FileUserCacheService implements IUserCacheService {
	
	private FileTool fileTool = new FileTool();

	/**
	 * Writes the object's text to FileTool's user.cache, replacing the old one. FileTool gives
	 * no signal on failure, so success means the file reads back the same text.
	 */
	@Override
	public boolean saveUserCache(UserCacheObject obj) {
		fileTool.writeFile(obj.toString());
		return obj.toString().equals(fileTool.readFile(FileTool.CACHE_FILE_NAME));
	}

	/**
	 * Reads user.cache back; null when the file is missing or blank.
	 */
	@Override
	public UserCacheObject getUserCache() {
		String cacheStr = fileTool.readFile(FileTool.CACHE_FILE_NAME);
		if (cacheStr == null || cacheStr.trim().equals("")) {
			return null;
		}
		return new UserCacheObject(cacheStr);
	}
	

}

/*
 * Player credentials kept in user.cache as one comma-separated line; toString() writes that line
 * and the String constructor reads it back.
 */
package com.rj36.distance.object;

import java.util.UUID;

/**
 * 创建简介:<p>用户缓存对象，user.cache 中保存的内容</p>
 * 格式: id,loginId,password,name （名称放在最后，可以含逗号）
 */
public class UserCacheObject {
	
	private static final String SEPARATOR = ",";
	
	private Integer id;
	private String name;
	private String loginId;
	private String password;
	
	/**
	 * 新用户: 生成自己的登录名和密码
	 */
	public UserCacheObject() {
		// Each credential is a random UUID's 32 hex digits with the dashes removed, so it contains
		// no comma that could shift the split.
		this.loginId = UUID.randomUUID().toString().replace("-", "");
		this.password = UUID.randomUUID().toString().replace("-", "");
	}
	
	/**
	 * 从缓存文本读取
	 * @param cacheStr toString() 的结果
	 */
	public UserCacheObject(String cacheStr) {
		// The limit of 4 keeps commas inside the name: ",ab,cd,Li, Jr" gives id null, login ab,
		// password cd and name "Li, Jr". Fewer than three commas leaves the array too short and
		// throws ArrayIndexOutOfBoundsException.
		String[] values = cacheStr.split(SEPARATOR, 4);
		this.id = values[0].equals("") ? null : Integer.valueOf(values[0]);
		this.loginId = values[1];
		this.password = values[2];
		this.name = values[3];
	}
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getLoginId() {
		return loginId;
	}
	
	public String getPassword() {
		return password;
	}
	
	/**
	 * 缓存文本
	 */
	@Override
	public String toString() {
		// A null id is written as an empty first field, which the parser turns back into null.
		return (id == null ? "" : id.toString()) + SEPARATOR + loginId + SEPARATOR + password + SEPARATOR + name;
	}
}

/*
 * Immutable ranking row of player id, name and score, set once through the constructor and read
 * through getters.
 */
package com.rj36.distance.object;

/**
 * 创建简介:<p>排行榜列表项</p>
 */
public class RankingListItemObject {
	
	private Integer id;
	private String name;
	private Integer score;
	
	public RankingListItemObject(Integer id, String name, Integer score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public Integer getScore() {
		return score;
	}
}

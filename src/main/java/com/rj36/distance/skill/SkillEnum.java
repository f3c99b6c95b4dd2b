package com.rj36.distance.skill;

/**
 * 技能枚举<br/>
 * time: 技能持续帧数, value: 显示名称<br/>
 */
public enum SkillEnum {
	DEFEND(200, "护盾"), // 抵挡一次碰撞
	STEALTHY(100, "隐身"), // 穿过障碍物
	UPSHIFT(100, "加速"), // 地图速度加倍
	MAGNETIZE_GOLD(200, "吸金"); // 吸引金币

	private int time;
	private String value;

	private SkillEnum(int time, String value) {
		this.time = time;
		this.value = value;
	}

	public int getTime() {
		return time;
	}

	public String getValue() {
		return value;
	}
}

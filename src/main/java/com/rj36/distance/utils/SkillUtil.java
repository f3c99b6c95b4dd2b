/*
 * Static helpers over a caller-owned map from each skill to its remaining count of uses.
 */
package com.rj36.distance.utils;

import com.rj36.distance.skill.SkillEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建简介:<p>技能工具类</p>
 */
public class SkillUtil {

	/**
	 * 创建方法简介:<p>增加一个技能效果到技能集合</p>
	 * @param skills
	 * @param skillEnum
	 * @param times
	 */
	public static void addSkill(Map<SkillEnum,Integer> skills , SkillEnum skillEnum ,Integer times){
		if(skills ==null ){
			skills = new HashMap<SkillEnum,Integer>();
		}
		// An absent skill takes times as its count; a present one adds to it, so 3 then 2 gives 5.
		Integer t = skills.get(skillEnum);
		if( t == null ){
			skills.put(skillEnum, times);
		}else{
			skills.put(skillEnum, t + times);
		}
	}
	
	/**
	 * 创建方法简介:<p>删除技能</p>
	 * @param skillEnum
	 */
	public static void delSkill(Map<SkillEnum,Integer> skills ,SkillEnum skillEnum){
		if(skills!=null && skills.get(skillEnum)!=null){
			skills.remove(skillEnum);
		}
	}
	
	/**
	 * 创建方法简介:<p>更新所有技能剩余使用次数</p>
	 * @param skills
	 * @return 新的技能effect集合
	 */
	public static Map<SkillEnum,Integer> lessenAllSkillTimes(Map<SkillEnum,Integer> skills , Integer times){
		Map<SkillEnum,Integer> newSkills = new HashMap<SkillEnum,Integer>();
		for(SkillEnum skillEnum : skills.keySet()){
			Integer t = skills.get(skillEnum);
			// Only positive counts carry over, each reduced by times: 3 with times 1 becomes 2,
			// while 0 is dropped.
			if( t > 0 ){
				newSkills.put(skillEnum, t-times);
			}
		}
		// The input map is emptied, so callers must keep the returned map instead.
		skills.clear();
		return newSkills;
	}
	
	public static Integer getSkillTimes(Map<SkillEnum,Integer> skills , SkillEnum skillEnum){
		if(skills == null){
			return 0;
		}
		// Returns null, not 0, for a skill that is not in the map.
		return skills.get(skillEnum);
	}
	
	public static boolean skillExist (Map<SkillEnum,Integer> skills , SkillEnum skillEnum ){
		if(skills == null){
			return false;
		}
		return skills.containsKey(skillEnum);
	}
}

/*
 * Read-only coat (equipment) record with getters only; the test takes the second entry of the coat
 * list, whose id is 10010, and uses its funds as the purchase price.
 */
package com.dradalin.client.object;

/**
 * 游戏装备(外观)
 */
public class GameCoat {
    private Integer id;
    private String name;
    private String state;//OPEN 或 CLOSE
    private Integer funds;//价格
    private Integer newFunds;
    private String detail;
    private String tag;
    private String mark;//角色类型
    /**
     * String.split takes a regular expression, so the bar must be escaped when splitting these
     * skills.
     */
    private String skills;//技能,以|分隔
    /**
     * Primitive float, so it reads 0 rather than null when unset.
     */
    private float multiple;//成绩倍数

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public Integer getFunds() {
        return funds;
    }

    public Integer getNewFunds() {
        return newFunds;
    }

    public String getDetail() {
        return detail;
    }

    public String getTag() {
        return tag;
    }

    public String getMark() {
        return mark;
    }

    public String getSkills() {
        return skills;
    }

    public float getMultiple() {
        return multiple;
    }
}

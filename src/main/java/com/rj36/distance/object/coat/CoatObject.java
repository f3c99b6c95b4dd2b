/*
 * Mutable coat record filled through setters; only name, state and funds can be read back, while
 * id, newFunds, detail and tag are write-only here.
 */
package com.rj36.distance.object.coat;

/**
 * 创建简介:<p>外观（装备）对象</p>
 */
public class CoatObject {
    private Integer id;//标识
    private String name;//名称
    private String state;//外观状态
    /**
     * Boxed, so getFunds() returns null until setFunds is called.
     */
    private Integer funds;//价格
    private Integer newFunds;//新价格
    private String detail;//介绍
    private String tag;//标签

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getFunds() {
        return funds;
    }

    public void setFunds(Integer funds) {
        this.funds = funds;
    }

    public void setNewFunds(Integer newFunds) {
        this.newFunds = newFunds;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

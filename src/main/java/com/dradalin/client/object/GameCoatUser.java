/*
 * Mutable link between a player and a coat, with its own record id and a state string; the test
 * fills userId, coatId and state before buying, then changes only state to select the coat.
 */
package com.dradalin.client.object;

/**
 * 玩家拥有的装备
 */
public class GameCoatUser {
    private Integer id;
    private Integer userId;
    private Integer coatId;
    /**
     * getGameCoatUserListByUserIds returns a record only after its state becomes SELECT, as the
     * test checks.
     */
    private String state;//SELECT, UNSELECT 或 NOT_BUY

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCoatId() {
        return coatId;
    }

    public void setCoatId(Integer coatId) {
        this.coatId = coatId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

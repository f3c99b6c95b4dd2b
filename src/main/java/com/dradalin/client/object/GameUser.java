/*
 * Mutable player record passed to and from the user service. Name, login id, password, email,
 * score, mac and version have setters, while id, type, state, pic, praise and funds are only read.
 * The test registers a user by setting name, login id and password and passing the object to
 * insertGameUser, which returns the new id.
 */
package com.dradalin.client.object;

/**
 * 游戏玩家
 */
public class GameUser {
    private Integer id;
    private String name;
    private String loginId;
    /**
     * Users in the score-ranked list come back with a null password, as the test asserts.
     */
    private String password;
    private String email;
    private String type;
    private String state;
    private String pic;
    private Integer score;
    /**
     * Changed only through the service; the test sees it go from 0 to 1 after plusPraise.
     */
    private Integer praise;
    /**
     * No setter: a new user starts at 0, and funds change through plusFunds and buying coats.
     */
    private Integer funds;
    private String mac;
    private String version;

    public Integer getId() {
        return id;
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

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getPic() {
        return pic;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getPraise() {
        return praise;
    }

    public Integer getFunds() {
        return funds;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

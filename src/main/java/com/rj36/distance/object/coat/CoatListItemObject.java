/*
 * Holds one coat entry for a list, copying the coat's fields into the inherited setters and adding
 * the user's state, id and password.
 */
package com.rj36.distance.object.coat;

import android.graphics.drawable.Drawable;

import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;

@Deprecated
public class CoatListItemObject extends CoatObject {
    /**
     * Stays null until setItemImage is called.
     */
    private Drawable itemImage;//列表项图片
    private String coatuserState;//外观用户行为状态
    private Integer userId;//用户标识
    private String userPassword;//用户密码

    /**
     * The coat fields are copied once here; later changes to gameCoat are not reflected.
     */
    public CoatListItemObject(GameCoat gameCoat, GameCoatUser gameCoatUser, String userPassword) {
        super.setId(gameCoat.getId());
        super.setName(gameCoat.getName());
        super.setState(gameCoat.getState());
        super.setFunds(gameCoat.getFunds());
        super.setNewFunds(gameCoat.getNewFunds());
        super.setDetail(gameCoat.getDetail());
        super.setTag(gameCoat.getTag());
        // With no user record, coatuserState and userId are left null, which marks a coat the user
        // has no record for.
        if (gameCoatUser != null) {
            this.coatuserState = gameCoatUser.getState();
            this.userId = gameCoatUser.getUserId();
        }
        // The password is stored as given, even when it is null.
        this.setUserPassword(userPassword);
    }

    public Drawable getItemImage() {
        return itemImage;
    }

    public void setItemImage(Drawable itemImage) {
        this.itemImage = itemImage;
    }

    public String getCoatuserState() {
        return coatuserState;
    }

    public void setCoatuserState(String coatuserState) {
        this.coatuserState = coatuserState;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}

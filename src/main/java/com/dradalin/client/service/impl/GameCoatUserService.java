/*
 * Sends a player's coat records to the gameCoatUser.html endpoint as GET query strings, choosing
 * the action with operateType. Writes pass the password through GameUserService.encode as np;
 * queries decode JSON replies with Gson. The shared helper appends only the non-null fields of a
 * GameCoatUser, so a sparse object both filters selects and limits which fields a write sends.
 */
package com.dradalin.client.service.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.service.IGameCoatUserService;

import java.util.List;

public class GameCoatUserService implements IGameCoatUserService {

    /**
     * 地址
     */
    private static String GAME_COAT_USER_INDEX = "gameCoatUser";

    /**
     * 插入称号
     */
    @Override
    public Integer insertGameCoatUser(GameCoatUser gameCoatUser, String nowPwd) {
        Integer insertedId = null;
        if (gameCoatUser != null) {
            // A null record skips the request and returns null; the reply body is expected to be
            // the new row's ID.
            String para = GAME_COAT_USER_INDEX + ".html?operateType=insert&np=" + GameUserService.encode(nowPwd) + getGameCoatUserPara(gameCoatUser);
            String code = DradalinHttpClientUtil.getHtmlCode(para);
            if (code != null && !code.trim().equals("")) {
                // A non-numeric body makes parseInt throw NumberFormatException out of this
                // method.
                insertedId = Integer.parseInt(code.trim());
            }
        }
        return insertedId;
    }

    @Override
    public boolean updateGameCoatUser(GameCoatUser gameCoatUser, String nowPwd) {
        boolean result = false;
        // Unlike insert, update also needs a password; it succeeds only when the server answers
        // true, case and surrounding spaces ignored.
        if (gameCoatUser != null && nowPwd != null) {
            String para = GAME_COAT_USER_INDEX + ".html?operateType=update&np=" + GameUserService.encode(nowPwd) + getGameCoatUserPara(gameCoatUser);
            String code = DradalinHttpClientUtil.getHtmlCode(para);
            if (code != null && code.trim().equalsIgnoreCase("true")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 查询玩家称号列表
     */
    @Override
    public List<GameCoatUser> getGameCoatUserList(GameCoatUser gameCoatUser) {
        List<GameCoatUser> result;
        if (gameCoatUser == null) {
            result = null;
        } else {
            String para = GAME_COAT_USER_INDEX + ".html?operateType=select" + getGameCoatUserPara(gameCoatUser);
            String code = DradalinHttpClientUtil.getHtmlCode(para);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // Gson parses an empty body from a failed request as null.
            result = gson.fromJson(code, new TypeToken<List<GameCoatUser>>() {
            }.getType());
        }
        return result;
    }

    /**
     * 根据用户IDS查询玩家称号列表
     */
    @Override
    public List<GameCoatUser> getGameCoatUserListByUserIds(List<Integer> userIds) {
        List<GameCoatUser> result;
        // Null or empty input returns null without a request.
        if (userIds == null || userIds.size() <= 0) {
            result = null;
        } else {
            String userIdsStr = "";
            // For IDs 3 and 7 this builds "3,7,", leaving a trailing comma in the query.
            for (Integer userId : userIds) {
                userIdsStr += userId + ",";
            }
            String para = GAME_COAT_USER_INDEX + ".html?operateType=selectByUserIds&userIds=" + userIdsStr;
            String code = DradalinHttpClientUtil.getHtmlCode(para);
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            result = gson.fromJson(code, new TypeToken<List<GameCoatUser>>() {
            }.getType());
        }
        return result;
    }

    /**
     * 购买称号
     */
    @Override
    public int buyCoat(GameCoatUser gameCoatUser, String nowPwd) {
        String para = GAME_COAT_USER_INDEX + ".html?operateType=buyCoat&np=" + GameUserService.encode(nowPwd) + getGameCoatUserPara(gameCoatUser);
        String code = DradalinHttpClientUtil.getHtmlCode(para);
        int count = 0;
        try {
            // Any parse failure, including an empty body from a failed request, leaves the result
            // 0.
            count = Integer.parseInt(code.trim());
        } catch (Exception ex) {
        }
        return count;
    }

    /**
     * 获取参数
     */
    private static String getGameCoatUserPara(GameCoatUser gameCoatUser) {
        // For id null, userId 5, coatId 2, state null this returns "&userId=5&coatId=2"; each
        // piece starts with & because callers already put operateType first.
        String para = "";
        if (gameCoatUser.getId() != null) {
            para += "&id=" + gameCoatUser.getId();
        }
        if (gameCoatUser.getUserId() != null) {
            para += "&userId=" + gameCoatUser.getUserId();
        }
        if (gameCoatUser.getCoatId() != null) {
            para += "&coatId=" + gameCoatUser.getCoatId();
        }
        if (gameCoatUser.getState() != null) {
            para += "&state=" + gameCoatUser.getState();
        }
        return para;
    }
}

package com.dradalin.client.service;

import com.dradalin.client.object.GameCoatUser;

import java.util.List;

public interface IGameCoatUserService {

    /**
     * 插入称号
     *
     * @param gameCoatUser 称号
     * @param nowPwd       密码
     * @return gameCoatId 称号ID
     */
    Integer insertGameCoatUser(GameCoatUser gameCoatUser, String nowPwd);

    /**
     * 更新称号
     *
     * @param gameCoatUser 称号
     * @param nowPwd       密码
     * @return true 成功  false 失败
     */
    boolean updateGameCoatUser(GameCoatUser gameCoatUser, String nowPwd);

    /**
     * 查询称号列表
     *
     * @param gameCoatUser 称号
     * @return 称号列表
     */
    List<GameCoatUser> getGameCoatUserList(GameCoatUser gameCoatUser);

    /**
     * 查询称号列表 根据用户IDS
     *
     * @param userIds 用户IDS
     * @return 玩家称号列表
     */
    List<GameCoatUser> getGameCoatUserListByUserIds(List<Integer> userIds);

    /**
     * 购买称号
     *
     * @param gameCoatUser 称号
     * @param nowPwd       密码
     * @return 服务器返回的结果码，失败时为0
     */
    int buyCoat(GameCoatUser gameCoatUser, String nowPwd);
}

package com.dradalin.client.service;

import com.dradalin.client.object.GameUser;

import java.util.List;

public interface IGameUserService {

    /**
     * 插入玩家
     *
     * @param gameUser 游戏玩家
     * @return id 玩家ID
     */
    Integer insertGameUser(GameUser gameUser);

    /**
     * 更新玩家
     *
     * @param gameUser 游戏玩家
     * @param nowPwd   密码
     * @return true 成功  false 失败
     */
    boolean updateGameUser(GameUser gameUser, String nowPwd);

    /**
     * 查询玩家List
     *
     * @param gameUser 游戏玩家
     * @return 玩家List
     */
    List<GameUser> getGameUserList(GameUser gameUser, String nowPwd);

    /**
     * 查询玩家
     *
     * @param id userId
     * @return 玩家
     */
    GameUser getGameUserById(Integer id, String nowPwd);

    /**
     * 加油
     *
     * @param myId           我的ID
     * @param frindId        好友ID
     * @param numberPraise   加油数
     * @param authorizePasss 授权码
     * @return true 成功  false 失败
     */
    boolean plusPraise(Integer myId, Integer frindId, Integer numberPraise, String authorizePasss);

    /**
     * 增加资金
     *
     * @return true 成功  false 失败
     */
    boolean plusFunds(Integer userId, Integer funds, String authorizePasss);

    /**
     * 插入游戏成绩
     *
     * @param myId           用户ID
     * @param score          成绩
     * @param authorizePasss 授权码
     * @return
     */
    boolean insertScore(Integer myId, Integer score, String authorizePasss);

    /**
     * 获取随机用户
     *
     * @return 随机用户
     */
    GameUser getRandomUser();

    /**
     * 更新登陆时间
     *
     * @param userId
     * @param authorizePasss
     * @return
     */
    boolean updateGameUserLoginDate(Integer userId, String authorizePasss);

    /**
     * 根据积分排行
     */
    List<GameUser> getGameUserListOrderByScore();
}

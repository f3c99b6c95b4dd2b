/*
 * Hands out the client-side service implementations behind their interfaces, so callers depend
 * only on the interface and an implementation can be swapped here without touching them. Each
 * getter builds a new instance on every call, and the service classes shown keep only static path
 * constants, so separate instances share no per-call state and need no setup order.
 */
package com.dradalin.client;

import com.dradalin.client.service.IBookClientService;
import com.dradalin.client.service.IGameCoatService;
import com.dradalin.client.service.IGameCoatUserService;
import com.dradalin.client.service.IGameService;
import com.dradalin.client.service.IGameUserService;
import com.dradalin.client.service.IDradalinClientService;
import com.dradalin.client.service.impl.BookClientService;
import com.dradalin.client.service.impl.GameCoatService;
import com.dradalin.client.service.impl.GameCoatUserService;
import com.dradalin.client.service.impl.GameService;
import com.dradalin.client.service.impl.GameUserService;
import com.dradalin.client.service.impl.DradalinClientService;

/**
 * 服务工厂
 *
 */
public class DradalinClientServiceFactory {
    /**
     * 酷舍客户端服务
     *
     * @return
     */
    public static IDradalinClientService getDradalinClientService() {
        // Every getter here follows this pattern: construct and return with no caching, so two
        // calls never return the same object.
        return new DradalinClientService();
    }

    /**
     * 漫画客户端服务
     *
     * @return
     */
    public static IBookClientService getBookClientService() {
        return new BookClientService();
    }

    /**
     * 玩家客户端客户端服务
     *
     * @return
     */
    public static IGameUserService getGameUserService() {
        return new GameUserService();
    }

    /**
     * 装备客户端服务
     *
     * @return
     */
    public static IGameCoatService getGameCoatService() {
        return new GameCoatService();
    }

    /**
     * 玩家拥有装备客户端服务
     *
     * @return
     */
    public static IGameCoatUserService getGameCoatUserService() {
        return new GameCoatUserService();
    }

    /**
     * 游戏客户端服务
     *
     * @return
     */
    public static IGameService getGameService() {
        return new GameService();
    }
}

/*
 * Lazily fetches the game coat list from the coat service on first request and caches it
 * statically, so every later caller gets the same list instance.
 */
package com.rj36.distance.cache;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.service.IGameCoatService;

import java.util.List;

/**
 * 游戏外观缓存
 */
public class GameCoatCache {
    private static List<GameCoat> gameCoatList;//游戏外观列表

    private static IGameCoatService gameCoatService = DradalinClientServiceFactory.getGameCoatService();

    public static List<GameCoat> getGameCoatList() {
        // Only a null field triggers a fetch, so an empty list returned once stays cached.
        if (gameCoatList == null) {
            gameCoatList = gameCoatService.getGameCoatList();
        }
        return gameCoatList;
    }
}

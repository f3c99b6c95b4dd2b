/*
 * Lazily loads the system setting map from the game service on first request and then keeps
 * returning that same static map.
 */
package com.rj36.distance.cache;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.service.IGameService;

import java.util.Map;

/**
 * 游戏缓存
 */
public class GameCache {
    private static Map<String,String> settingMap;//系统配置map

    private static IGameService gameService = DradalinClientServiceFactory.getGameService();

    public static Map<String, String> getSettingMap() {
        // The service is called once; later calls reuse the map until the static field is cleared.
        if (settingMap == null) {
            settingMap = gameService.getSetingMap();
        }
        return settingMap;
    }
}

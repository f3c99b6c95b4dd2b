/*
 * Contract for the server's notice text, now deprecated, and its key-value settings map.
 */
package com.dradalin.client.service;

import java.util.Map;

public interface IGameService {
    /**
     * 获取公告
     *
     * @return
     */
    @Deprecated
    String getNotice();

    /**
     * 获取设置
     *
     * @return
     */
    Map<String, String> getSetingMap();
}

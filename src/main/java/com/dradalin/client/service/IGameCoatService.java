/*
 * Contract for listing all coats; GameCoatService fetches them from the server as JSON.
 */
package com.dradalin.client.service;

import com.dradalin.client.object.GameCoat;

import java.util.List;

public interface IGameCoatService {

    /**
     * 查询称号列表
     *
     * @return 称号列表
     */
    List<GameCoat> getGameCoatList();
}

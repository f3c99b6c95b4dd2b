/*
 * Fetches the full coat list from gameCoat.html as JSON and maps it with Gson into GameCoat
 * objects, reading dates in yyyy-MM-dd HH:mm:ss form.
 */
package com.dradalin.client.service.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.service.IGameCoatService;

import java.util.List;

public class GameCoatService implements IGameCoatService {
    private static String GAME_COAT_INDEX = "gameCoat";

    /**
     * 查询称号列表
     */
    @Override
    public List<GameCoat> getGameCoatList() {
        List<GameCoat> result;
        String code = DradalinHttpClientUtil.getHtmlCode(GAME_COAT_INDEX + ".html?operateType=select");
        // An empty body, which also means the request failed, gives null instead of an empty list.
        if (code == null || "".equals(code)) {
            result = null;
        } else {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            result = gson.fromJson(code.trim(), new TypeToken<List<GameCoat>>() {
            }.getType());
        }
        return result;
    }
}

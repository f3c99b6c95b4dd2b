/*
 * Reads plain-text files under distance/ from the server: the notice as raw text and settings as
 * name=value pairs separated by semicolons. Both re-decode the body as UTF-8.
 */
package com.dradalin.client.service.impl;

import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.service.IGameService;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GameService implements IGameService {
    /**
     * 地址
     */
    private static String URL = "distance/";

    /**
     * 获取公告
     */
    @Override
    @Deprecated
    public String getNotice() {
        String code = DradalinHttpClientUtil.getHtmlCode(URL + "notice.txt");
        if (code != null) {
            try {
                // Recovers the raw bytes from the ISO-8859-1 decoding and reads them as UTF-8; a
                // failed request returns an empty string.
                code = new String(code.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * 获取设置
     */
    @Override
    public Map<String, String> getSetingMap() {
        Map<String, String> settingMap = new HashMap<String, String>();
        String code = DradalinHttpClientUtil.getHtmlCode(URL + "setting.txt");
        if (code != null) {
            try {
                code = new String(code.getBytes("ISO-8859-1"), "UTF-8");// 将UTF-8编码
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // For "a=1; b = 2;;c" this gives {a=1, b=2}: blank entries are skipped and "c",
            // lacking one =, is dropped; a later duplicate name overwrites an earlier one.
            String[] settingStrs = code.split("[;]");
            for (String settingStr : settingStrs) {
                if (!"".equals(settingStr.trim())) {
                    String[] settings = settingStr.split("[=]");
                    if (settings.length == 2) {
                        settingMap.put(settings[0].trim(), settings[1].trim());
                    }
                }
            }
        }
        return settingMap;
    }
}

/*
 * Manual smoke run: asks the factory's client service for categories under parent ID 27 with the
 * given name and prints them.
 */
package com.dradalin.client;

import com.dradalin.client.service.IDradalinClientService;

public class TestDradalinClientService {
    /**
     * 测试酷舍客户端服务
     */
    public static void main(String[] args) {
        IDradalinClientService clientService = DradalinClientServiceFactory.getDradalinClientService();
        System.out.println("selectTkItemCats:  " + clientService.selectTkItemCats(27L, "专区"));
    }
}

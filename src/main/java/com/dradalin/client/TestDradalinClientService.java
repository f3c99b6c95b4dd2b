package com.dradalin.client;

import com.dradalin.client.service.IDradalinClientService;

public class TestDradalinClientService {
    /**
     * 测试酷舍客户端服务
     */
    public static void main(String[] args) {
        IDradalinClientService clientService = DradalinClientServiceFactory.getDradalinClientService();
        System.out.println("selectTkItemCats:  " + clientService.selectTkItemCats(new Long(27L), "专区"));
    }
}

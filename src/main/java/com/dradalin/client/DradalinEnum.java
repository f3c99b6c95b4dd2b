package com.dradalin.client;

/**
 * 一些静态数据
 */
public enum DradalinEnum {
    /**
     * ip
     */
    IP("www.host.example"),

    /**
     * 端口
     */
    PORT("8083"),

    TEA_KEY("20");

    private String name;

    private DradalinEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}

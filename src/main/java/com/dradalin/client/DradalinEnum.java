/*
 * Fixed connection values: host and port come from the dradalin.ip and dradalin.port system
 * properties, read once when the enum loads, else defaults.
 */
package com.dradalin.client;

/**
 * 一些静态数据
 */
public enum DradalinEnum {
    /**
     * ip
     */
    IP(System.getProperty("dradalin.ip", "www.host.example")),

    /**
     * 端口
     */
    PORT(System.getProperty("dradalin.port", "8083")),

    TEA_KEY("20");

    private String name;

    private DradalinEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}

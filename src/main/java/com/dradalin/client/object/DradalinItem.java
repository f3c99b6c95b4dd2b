/*
 * Immutable product record whose seven fields are set by the constructor and then only read
 * through getters.
 */
package com.dradalin.client.object;

/**
 * 酷舍商品
 */
public class DradalinItem {
    private Long numIid;
    private String title;
    private String picUrl;
    /**
     * Both prices are strings, so comparing or summing them needs parsing first.
     */
    private String price;
    private String couponPrice;
    private String clickUrl;
    /**
     * Boxed like numIid, so it can be null and must be checked before unboxing.
     */
    private Long volume;

    public DradalinItem(Long numIid, String title, String picUrl, String price,
                        String couponPrice, String clickUrl, Long volume) {
        this.numIid = numIid;
        this.title = title;
        this.picUrl = picUrl;
        this.price = price;
        this.couponPrice = couponPrice;
        this.clickUrl = clickUrl;
        this.volume = volume;
    }

    public Long getNumIid() {
        return numIid;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Long getVolume() {
        return volume;
    }
}

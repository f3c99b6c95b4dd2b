/*
 * Immutable product detail holding only the item id and title; selectTkItemsDetail returns null
 * for an unknown id such as 42.
 */
package com.dradalin.client.object;

/**
 * 酷舍商品详情
 */
public class TkItemsDetail {
    private Long numIid;
    private String title;

    public TkItemsDetail(Long numIid, String title) {
        this.numIid = numIid;
        this.title = title;
    }

    public Long getNumIid() {
        return numIid;
    }

    public String getTitle() {
        return title;
    }
}

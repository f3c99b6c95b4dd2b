/*
 * Immutable product category of an id and a name.
 */
package com.dradalin.client.object;

/**
 * 酷舍商品分类
 */
public class TkItemCat {
    private Long cid;
    private String name;

    public TkItemCat(Long cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public Long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Renders as cid:name, so id 50004 gives "50004:" followed by the name.
        return cid + ":" + name;
    }
}

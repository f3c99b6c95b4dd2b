package com.dradalin.client.service;

import com.dradalin.client.object.DradalinItem;
import com.dradalin.client.object.TkItemCat;
import com.dradalin.client.object.TkItemsDetail;

import java.util.List;

/**
 * 酷舍客户端服务
 *
 */
public interface IDradalinClientService {
    /**
     * 查询酷舍商品列表
     *
     * @param keyword    关键词
     * @param categoryId 商品分类ID
     * @param pageNo     当前页
     * @param sort       排序方式
     * @return 商品列表
     */
    List<DradalinItem> selectTkItems(String keyword, Long categoryId, Long pageNo, String sort);

    List<DradalinItem> selectTmItems(String keyword, Long categoryId, Long pageNo, String sort);

    /**
     * 前往商品页面
     *
     * @param goodsUrl 商品页面
     * @return 前往商品页面
     */
    String goToUrl(String goodsUrl);

    /**
     * 查询酷舍商品详情
     *
     * @param itemId 商品ID
     * @return 商品详情
     */
    TkItemsDetail selectTkItemsDetail(Long itemId);

    /**
     * 查询酷舍商品分类
     *
     * @return 商品分类
     */
    List<TkItemCat> selectTkItemCats();

    List<TkItemCat> selectTkItemCats(Long parentCid, String cidName);
}

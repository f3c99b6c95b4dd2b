/*
 * Contract for fetching the entries of one cartoon book; BookClientService reads them from the
 * server.
 */
package com.dradalin.client.service;

import com.dradalin.client.object.CartoonBookItem;

import java.util.List;

public interface IBookClientService {

    /**
     * 查询漫画书
     *
     * @param bookId 漫画ID
     * @return
     */
    List<CartoonBookItem> getCartoonBooksById(String bookId);
}

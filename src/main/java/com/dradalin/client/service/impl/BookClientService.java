/*
 * Downloads a book's text file under southlake/ and parses its delimited format into
 * CartoonBookItem objects with their CartoonPageItem lists. Books split on |||, each into header
 * and pages on ||, pages on |, and fields on a comma; malformed pieces are silently skipped.
 */
package com.dradalin.client.service.impl;

import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.object.CartoonBookItem;
import com.dradalin.client.object.CartoonPageItem;
import com.dradalin.client.service.IBookClientService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 漫画客户端服务
 *
 */
public class BookClientService implements IBookClientService {
    /**
     * 地址
     */
    private static String URL = "southlake/";

    /**
     * 根据ID查询漫画书
     */
    @Override
    public List<CartoonBookItem> getCartoonBooksById(String bookId) {
        List<CartoonBookItem> list = new ArrayList<CartoonBookItem>();
        // For bookId 12 this requests southlake/12.txt; a failed request returns an empty string,
        // which yields no books.
        String code = DradalinHttpClientUtil.getHtmlCode(URL + bookId + ".txt");
        try {
            // Recovers the raw bytes from the ISO-8859-1 decoding and decodes them as UTF-8 so
            // Chinese text reads correctly.
            code = new String(code.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The triple bar must go first, or the double-bar split would break book separators apart.
        List<String> bookItemsList = DradalinHttpClientUtil.splitHtmlCode(code, "[|][|][|]");
        for (String bookItemStr : bookItemsList) {
            List<String> bookContentsList = DradalinHttpClientUtil.splitHtmlCode(bookItemStr, "[|][|]");
            // A book piece without exactly one || is dropped.
            if (bookContentsList != null && bookContentsList.size() == 2) {
                String title = null;
                String imageUrl = null;
                String bookTitles = bookContentsList.get(0);
                List<String> bookTitleList = DradalinHttpClientUtil.splitHtmlCode(bookTitles, "[,]");
                if (bookTitleList != null) {
                    // Header "A" gives a title only, "A,a.png" also a cover image; other comma
                    // counts leave both null yet keep the book.
                    if (bookTitleList.size() == 1) {
                        title = bookTitleList.get(0).trim();
                    } else if (bookTitleList.size() == 2) {
                        title = bookTitleList.get(0).trim();
                        imageUrl = bookTitleList.get(1).trim();
                    }
                }

                // 漫画页面处理
                String bookContentStr = bookContentsList.get(1);
                List<String> bookPagesList = DradalinHttpClientUtil.splitHtmlCode(bookContentStr, "[|]");
                List<CartoonPageItem> pageList = new ArrayList<CartoonPageItem>();
                for (String bookPageStr : bookPagesList) {
                    List<String> bookPageContentsList = DradalinHttpClientUtil.splitHtmlCode(bookPageStr, "[,]");
                    // Only exact pageId,pageUrl pairs become pages.
                    if (bookPageContentsList != null && bookPageContentsList.size() == 2) {
                        String pageId = bookPageContentsList.get(0).trim();
                        String pageUrl = bookPageContentsList.get(1).trim();
                        pageList.add(new CartoonPageItem(bookId, pageId, pageUrl));
                    }
                }
                list.add(new CartoonBookItem(bookId, title, imageUrl, pageList));
            }
        }
        return list;
    }
}

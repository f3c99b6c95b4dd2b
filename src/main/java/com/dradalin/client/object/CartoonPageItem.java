/*
 * Immutable holder for one comic page; it carries its book's id beside its own page id and image
 * URL, all set only in the constructor.
 */
package com.dradalin.client.object;

/**
 * 漫画页面
 */
public class CartoonPageItem {
    private String bookId;
    /**
     * Page ids run on across books: the test expects the second book's first page to have id "4".
     */
    private String pageId;
    private String pageUrl;

    public CartoonPageItem(String bookId, String pageId, String pageUrl) {
        this.bookId = bookId;
        this.pageId = pageId;
        this.pageUrl = pageUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}

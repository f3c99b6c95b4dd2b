/*
 * Immutable holder for one comic book: id, title, cover image URL and page list, all set once by
 * the constructor. The page list is stored and returned as the same reference, so callers share
 * it.
 */
package com.dradalin.client.object;

import java.util.List;

/**
 * 漫画书
 */
public class CartoonBookItem {
    private String bookId;
    private String title;
    private String imageUrl;
    /**
     * The test expects pages to arrive already grouped per book, for example three pages for the
     * first book of id "1".
     */
    private List<CartoonPageItem> pages;

    public CartoonBookItem(String bookId, String title, String imageUrl, List<CartoonPageItem> pages) {
        this.bookId = bookId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.pages = pages;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<CartoonPageItem> getPages() {
        return pages;
    }
}

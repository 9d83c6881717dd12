/*
 * The page starts at 1, so a request where setPage is never called asks for the first page.
 */
package com.meldatra.tmyl.bean.request;

/** A request for one page of a list, counted from 1. */
public class PagerRequest {
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }
}

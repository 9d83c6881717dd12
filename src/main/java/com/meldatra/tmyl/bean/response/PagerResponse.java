/*
 * A generic page wrapper. list is not defaulted, so it can be null even when last is true; last
 * defaults to false.
 */
package com.meldatra.tmyl.bean.response;

import java.util.List;

/** One page of a list; last is true on the final page. */
public class PagerResponse<T> {
    private List<T> list;
    private boolean last;

    public List<T> getList() {
        return list;
    }

    public boolean isLast() {
        return last;
    }
}

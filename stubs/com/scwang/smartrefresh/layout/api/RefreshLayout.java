// Stand-in for SmartRefreshLayout 1.x (not served): the layout handed to refresh/load-more callbacks.
package com.scwang.smartrefresh.layout.api;

/**
 * Has no methods here; the library's interface carries finishRefresh, finishLoadMore and the other
 * layout controls.
 */
public interface RefreshLayout {
}

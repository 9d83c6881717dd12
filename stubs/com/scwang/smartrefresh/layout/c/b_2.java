// Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener, under the name the app calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b_2 {
    void onLoadMore(RefreshLayout refreshLayout);
}

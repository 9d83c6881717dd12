// Stand-in for SmartRefreshLayout 1.x (not served): the refresh listener, under the name the app calls.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d_2 {
    void onRefresh(RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x (not served): refresh and load-more in one listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

public interface OnRefreshLoadMoreListener extends d_2, b_2 {
}

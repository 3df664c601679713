/*
 * Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener: called when the user asks for the
 * next page (pull-up at the end of the list, or scrolling to its end when auto load-more is on).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

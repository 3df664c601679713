/*
 * Stand-in for SmartRefreshLayout's older load-more listener (api.OnLoadmoreListener, lowercase m):
 * called when the user asks for the next page.
 */
package com.scwang.smartrefresh.layout.api;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}

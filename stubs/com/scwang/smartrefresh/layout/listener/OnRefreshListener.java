/*
 * Stand-in for SmartRefreshLayout's listener.OnRefreshListener: called when the user pulls the list
 * down from its top.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

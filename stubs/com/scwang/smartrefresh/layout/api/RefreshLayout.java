/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: what a refresh container offers to the
 * code that drives it. The app only passes it to its listeners (which ignore it) and calls the finish
 * methods on SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh that a pull-down started. */
    RefreshLayout finishRefresh();

    /** Ends the load-more that a pull-up or a scroll to the end started. */
    RefreshLayout finishLoadMore();
}

/*
 * Stand-in for ConvenientBanner's OnItemClickListener: a tap on a banner page, with the page's
 * position in the data list.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

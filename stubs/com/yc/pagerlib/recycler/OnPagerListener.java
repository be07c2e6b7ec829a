// Stand-in for the pager-layout library: told when the pager is laid out, when a page settles
// and when a page leaves.
package com.yc.pagerlib.recycler;

public interface OnPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no reachable registry serves: told when
// a tab is picked (onTabSelect) or picked again while already selected (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

/*
 * Keeps the tab strip in step with the list. On each scroll state change it walks the per-group
 * item counts, summing them until the total reaches the first visible position, and passes that
 * group index to fragment.tabLayout.c.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.widget.AbsListView;

import java.util.List;

// 滑动监听，根据可见位置选中对应标题
final class MingliScrollListener implements android.widget.AbsListView.OnScrollListener {


    final MingliFragment fragment;
    final List counts; // 各分组的item个数

    MingliScrollListener(MingliFragment mingliFragment, List list) {
        this.fragment = mingliFragment;
        this.counts = list;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Idle, touch-scroll and fling states all fall through to the same lookup after
            // printing their lines, so every state change recomputes the group.
            case SCROLL_STATE_IDLE:// 依次落入下面的分支
                System.out.println("停止...");
            case SCROLL_STATE_TOUCH_SCROLL:
                System.out.println("正在滑动...");
            case SCROLL_STATE_FLING:
                System.out.println("开始滚动...");
                int firstVisibleItem = fragment.listView.getFirstVisiblePosition();
                int totalCount = 0;
                for (int i = 0; i < counts.size(); i++)
                {
                    Object[] arrayOfObject11 = new Object[1];
                    arrayOfObject11[0] = counts.get(i);
                    totalCount = totalCount + (Integer) arrayOfObject11[0];
                    // The <= means a position equal to the running total still picks group i. For
                    // counts [3, 4] and first visible position 3, the total reaches 3, 3 <= 3
                    // holds, and group 0 is chosen. A position beyond the full sum selects
                    // nothing.
                    if (firstVisibleItem <= totalCount) {
                        // 选中第i个标题
                        fragment.tabLayout.c(i);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }
}

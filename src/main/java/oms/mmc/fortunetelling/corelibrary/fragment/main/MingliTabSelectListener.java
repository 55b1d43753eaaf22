/*
 * On tab select or reselect, sends a MobclickAgent event with the tab's title and scrolls the list
 * to the first row of that group. That row's index is the sum of the item counts of all earlier
 * groups, and both callbacks do the same work.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;

// 标题选中监听，列表滚动到对应分组
final class MingliTabSelectListener implements OnTabSelectListener {

    final MingliFragment fragment;
    final List titles;// 标题集合
    /**
     * counts must hold Integer values in tab order with at least position entries, and titles must
     * align with tab positions; otherwise get throws or the cast fails.
     */
    final List counts;// 标题对应的item个数

    MingliTabSelectListener(MingliFragment mingliFragment, List list, List list2) {
        this.fragment = mingliFragment;
        this.titles = list;
        this.counts = list2;
    }

    @Override
    public final void onTabSelect(int position) {
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CLICK,
                (String) titles.get(position)
        );
        if (position == 0) {
            fragment.listView.setSelection(0);// 直接到第一个元素
        } else {
            // For example, counts [3, 4, 2] and position 2 give 3 + 4 = 7, so row 7 is selected.
            // Position 0 skips straight to row 0, which the loop would also produce.
            int count = 0;
            for (int index = 0; index < position; index++)// 直到position，不包含position
            {
                Object[] arrayOfObject = new Object[1];
                arrayOfObject[0] = counts.get(index);
                // 累加前面各分组的item个数
                count = count + (Integer) arrayOfObject[0];
            }
            fragment.listView.setSelection(count);
        }
    }

    @Override
    public final void onTabReselect(int position) {
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CLICK,
                (String) titles.get(position)
        );
        if (position == 0) {
            fragment.listView.setSelection(0);// 直接到第一个元素
        } else {
            // Same summation as onTabSelect, so reselecting a tab scrolls back to the start of its
            // group.
            int selected = 0;
            for (int index = 0; index < position; index++)// 直到position，不包含position
            {
                Object[] arrayOfObject = new Object[1];
                arrayOfObject[0] = counts.get(index);
                // 累加前面各分组的item个数
                selected = selected + (Integer) arrayOfObject[0];
            }
            fragment.listView.setSelection(selected);
        }
    }
}

/*
 * Reuses the one resolution page held by DreamTypeFragment: the clicked row's position becomes its
 * typeIndex, set before showFragment so the value is in place when the page is shown.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个梦境分类：显示该分类的梦境条目
 */
final class DreamTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DreamTypeFragment fragment;

    DreamTypeItemClickListener(DreamTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.resolutionFragment.typeIndex = position;
        fragment.showFragment(fragment.resolutionFragment, null);
    }
}

/*
 * Handles a tap in the entry list: the tapped string goes to the fragment's listener first, and
 * only then are the two pops queued on its fragment manager.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个梦境条目：交给对话页面解梦，并回到对话页面（退出条目页和分类页）
 */
final class ResolutionItemClickListener implements AdapterView.OnItemClickListener {
    final DreamTypeResolutionFragment fragment;

    ResolutionItemClickListener(DreamTypeResolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.onDreamSubmitted((String) parent.getItemAtPosition(position));
        FragmentManager manager = fragment.getFragmentManager();
        // popBackStack only enqueues the pop; both calls run later, one back-stack entry each.
        manager.popBackStack();
        manager.popBackStack();
    }
}

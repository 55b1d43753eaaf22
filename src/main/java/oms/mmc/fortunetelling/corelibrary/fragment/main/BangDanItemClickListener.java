/*
 * Reads the tapped row's entry from the fragment's items list and passes its action type and
 * target, with the host activity, to PluginController.openNewAndHotPlug.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;

/**
 * 榜单列表条目点击，按条目的动作类型跳转
 */
final class BangDanItemClickListener implements AdapterView.OnItemClickListener {
    final bangdanFragment fragment;

    BangDanItemClickListener(bangdanFragment bangdanFragment) {
        this.fragment = bangdanFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes fragment.items directly, so that list must hold AppData entries in
        // adapter row order; any other element type makes the cast throw ClassCastException.
        BangDanEntity.DataBean.AppData appData = (BangDanEntity.DataBean.AppData) fragment.items.get(position);
        int action_type = appData.getAction_type();
        String target = appData.getTarget();
        PluginController.openNewAndHotPlug(fragment.getActivity(), action_type, target);
    }
}

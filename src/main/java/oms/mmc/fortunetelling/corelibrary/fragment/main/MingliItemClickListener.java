/*
 * On a row tap, sends a MobclickAgent event with the row's title under EventKeys.MINGLI_CLICK. It
 * then dispatches the row's action type and target through PluginController.handleAction with the
 * fragment's activity.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;

// 列表条目点击，统计后按动作类型跳转
final class MingliItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MingliFragment fragment;

    MingliItemClickListener(MingliFragment mingliFragment) {
        this.fragment = mingliFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event is sent before navigation. position indexes appDataList directly, so rows and
        // list entries must match one to one, and every entry must be an AppData.
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CLICK,
                ((BangDanEntity.DataBean.AppData) fragment.appDataList.get(position)).getTitle());// 友盟统计
        BangDanEntity.DataBean.AppData appEntity = (BangDanEntity.DataBean.AppData) fragment.appDataList.get(position);
        int type = appEntity.getAction_type();
        String target = appEntity.getTarget();
        PluginController.handleAction(fragment.getActivity(), type, target);
    }
}

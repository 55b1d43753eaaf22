/*
 * Handles taps in the recommended-app grid that ResultFragment builds. The tapped position indexes
 * the same list ResultFragment gave the adapter. Each tap is logged as an analytics event carrying
 * the item's title. The item's action type and target then go to the application's plugin
 * provider.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.bean.AppTuiJianEntity;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
	final ResultFragment fragment;
	final List items;

	AppItemClickListener(ResultFragment resultFragment, List datas) {
		this.fragment = resultFragment;
		this.items = datas;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppTuiJianEntity.DataBean.AppData data = (AppTuiJianEntity.DataBean.AppData) items.get(position);
		MobclickAgent.onEvent(fragment.getActivity(), EventKeys.APP_RECOMMEND_CLICK, data.getTitle());
		int actiontype = data.getActiont_ype();
		String target = data.getTarget();
		PluginHandler paymentService = ((BaseLingJiApplication) fragment.getActivity().getApplication()).getPluginProvider();
		// With no plugin provider the tap is only logged and nothing opens.
		if (paymentService != null) {
			paymentService.openByTarget(actiontype, target);
		}

	}
}

/*
 * Handles the birth-chart reply for the wealth screen. If the fragment is still added and the JSON
 * status is "1", it stores the marriage, career, wealth and health sections under the person's ID,
 * then has the fragment redraw from the store. A bad status or unparsable body shows a
 * network-error toast. A reply missing any section is dropped without a message, so the store gets
 * all four or none.
 */
package oms.mmc.vippackage.fragment.bazi;

import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.lingji.plug.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存八字接口返回的各项数据，并刷新财运界面
 */
final class CaiYunResultListener implements ResultCallback {
	CaiYunResultListener(BaZiCaiYunFragment fragment) {
		this.fragment = fragment;
	}

	final BaZiCaiYunFragment fragment;

	@Override
	public final void onResult(Object json) {
		ApiResult result = (ApiResult) json;
		// Replies that arrive after the fragment left its activity are ignored.
		if (fragment.isAdded()) {
			JSONObject retjson;
			try {
				retjson = new JSONObject(result.getContent());
				String status = retjson.optString("status");
				if (StringUtils.isEmpty(status) || !status.equals("1")) {
					Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
					return;
				}
				String tvsGujingXiantian, tvCaiyunliuNian, tvsCaiyunFangwei, tvsCaiyunZhuYi;
				tvsGujingXiantian = retjson.optString("marriage");
				tvCaiyunliuNian = retjson.optString("career");
				tvsCaiyunFangwei = retjson.optString("wealth");
				tvsCaiyunZhuYi = retjson.optString("health");
				// optString gives "" for absent keys, so a missing section counts as empty.
				if (StringUtils.isEmpty(tvsCaiyunFangwei) || StringUtils.isEmpty(tvsGujingXiantian)
						|| StringUtils.isEmpty(tvCaiyunliuNian) || StringUtils.isEmpty(tvsCaiyunZhuYi)) {
					return;
				}
				fragment.cache.saveMarriageData(tvsGujingXiantian, fragment.person.getID());
				fragment.cache.saveCareerData(tvCaiyunliuNian, fragment.person.getID());
				fragment.cache.saveWealthData(tvsCaiyunFangwei, fragment.person.getID());
				fragment.cache.saveHealthData(tvsCaiyunZhuYi, fragment.person.getID());
				fragment.showCache();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}

/*
 * Receives the birth-chart reply for the marriage screen. It proceeds only when the fragment is
 * added and the JSON "status" is exactly "1"; any other status, including a missing one, shows a
 * network-error toast. All four sections must be non-empty before any is saved. It then saves them
 * under the person's ID and calls showCache to redraw from the store.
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
 * 保存八字接口返回的各项数据，并刷新婚姻界面
 */
final class HunYinResultListener implements ResultCallback {
	HunYinResultListener(BaZiHunYinFragment fragment) {
		this.fragment = fragment;
	}

	final BaZiHunYinFragment fragment;

	@Override
	public final void onResult(Object json) {
		ApiResult result = (ApiResult) json;
		// A detached fragment has no usable context or views, so such replies are skipped.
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
				// Empty or missing sections end processing silently; nothing is saved and no toast
				// appears.
				if (StringUtils.isEmpty(tvsCaiyunFangwei) || StringUtils.isEmpty(tvsGujingXiantian) || StringUtils.isEmpty(tvCaiyunliuNian)
						|| StringUtils.isEmpty(tvsCaiyunZhuYi)) {
					return;
				}
				fragment.cache.saveMarriageData(tvsGujingXiantian, fragment.person.getID());
				fragment.cache.saveCareerData(tvCaiyunliuNian, fragment.person.getID());
				fragment.cache.saveWealthData(tvsCaiyunFangwei, fragment.person.getID());
				fragment.cache.saveHealthData(tvsCaiyunZhuYi, fragment.person.getID());
				// Redraws from the store rather than from the reply.
				fragment.showCache();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}

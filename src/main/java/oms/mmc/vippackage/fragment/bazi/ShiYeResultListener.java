/*
 * Takes the birth-chart reply for the career screen. It acts only while the fragment is added. A
 * JSON "status" other than "1", or a body that is not JSON, shows a network-error toast. Each of
 * the four sections must be non-empty before all are saved under the person's ID. The fragment
 * then redraws its career view from the updated store through showCache.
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
 * 保存八字接口返回的各项数据，并刷新事业界面
 */
final class ShiYeResultListener implements ResultCallback {
	ShiYeResultListener(BaZiShiYeFragment fragment) {
		this.fragment = fragment;
	}

	final BaZiShiYeFragment fragment;

	@Override
	public final void onResult(Object json) {
		ApiResult result = (ApiResult) json;
		// Replies to a fragment that is no longer added are ignored.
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
				// Any empty section drops the whole reply with no save and no message.
				if (StringUtils.isEmpty(tvsCaiyunFangwei) || StringUtils.isEmpty(tvsGujingXiantian)
						|| StringUtils.isEmpty(tvCaiyunliuNian) || StringUtils.isEmpty(tvsCaiyunZhuYi)) {
					return;
				}
				fragment.cache.saveMarriageData(tvsGujingXiantian, fragment.person.getID());
				fragment.cache.saveCareerData(tvCaiyunliuNian, fragment.person.getID());
				fragment.cache.saveWealthData(tvsCaiyunFangwei, fragment.person.getID());
				fragment.cache.saveHealthData(tvsCaiyunZhuYi, fragment.person.getID());
				// Re-renders from the stored data so the same path handles cached and fresh
				// results.
				fragment.showCache();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}

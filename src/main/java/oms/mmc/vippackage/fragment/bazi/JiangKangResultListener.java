/*
 * Processes the birth-chart reply for the health screen. A reply counts only when the fragment is
 * still added and "status" equals "1"; otherwise the user sees a network-error toast. The four
 * sections are read by key and saved per person only when all are non-empty. After that the
 * fragment re-renders through showCache.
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
 * 保存八字接口返回的各项数据，并刷新健康界面
 */
final class JiangKangResultListener implements ResultCallback {
	JiangKangResultListener(BaZiJiangKangFragment fragment) {
		this.fragment = fragment;
	}

	final BaZiJiangKangFragment fragment;

	@Override
	public final void onResult(Object json) {
		ApiResult result = (ApiResult) json;
		// Skips replies that arrive after the fragment was removed from its activity.
		if (fragment.isAdded()) {
			JSONObject retjson;
			try {
				retjson = new JSONObject(result.getContent());
				String status = retjson.optString("status");
				// optString returns "" when "status" is absent, so a missing status is treated as
				// failure.
				if (StringUtils.isEmpty(status) || !status.equals("1")) {
					Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
					return;
				}
				String tvsGujingXiantian, tvCaiyunliuNian, tvsCaiyunFangwei, tvsCaiyunZhuYi;
				tvsGujingXiantian = retjson.optString("marriage");
				tvCaiyunliuNian = retjson.optString("career");
				tvsCaiyunFangwei = retjson.optString("wealth");
				tvsCaiyunZhuYi = retjson.optString("health");
				// One empty section blocks every save, keeping the stored sections consistent with
				// each other.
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

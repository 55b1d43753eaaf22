/*
 * Shows a person's career reading. loadData finds the person from the intent's person ID and shows
 * any cached career section. It then requests the name reading, whose callback stores fresh
 * sections and redraws through showCachedData. When nothing is cached, showCachedData also sends a
 * request with the same name, gender and date. person, dataStore and the views from initViews must
 * be set before it runs.
 */
package oms.mmc.vippackage.fragment.xingming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.data.VipDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class XingMingShiYeFragment extends LoadFragment {

    // UserInfo
    PersonMap person;

    /**
     * Set in loadData; package-private so the result callback can save through it under the
     * person's ID.
     */
    VipDataStore dataStore;

    private TextView shiyeTitleView;
    private TextView shiyeTextView;

    private LinearLayout loadingView;

    /**
     * Shared by the requests from loadData and showCachedData, so every response reaches this
     * fragment.
     */
    public ResultCallback<ApiResult> resultCallback = new ShiYeResultCallback(this);

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_xingming_shiye_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        shiyeTitleView = (TextView) view.findViewById(R.id.lingji_vip_xingming_shiyeTitle);
        shiyeTextView = (TextView) view.findViewById(R.id.lingji_vip_xingming_shiyeText);
        loadingView = (LinearLayout) view.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getHostActivity().getApplication()).getUserManager();
        String personId = getHostActivity().getIntent().getStringExtra("personid");
        person = PersonManager.getPerson(BaseLingJiApplication.getApp(), personId);
        dataStore = new VipDataStore(userManager);
        // Draws cached data first so the screen can fill before any network reply.
        showCachedData();

        // 调用接口
        Date datetime = new Date();
        // The birth time is used as epoch milliseconds and sent only as a yyyy-MM-dd day in the
        // device's zone.
        datetime.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = format.format(datetime);
        RequestManager.requestXingMingInfo(resultCallback, person.getName(), person.getGender() + "", dateTime);
    }

    // 展示缓存数据，无缓存时调用接口
    final void showCachedData() {
        String ID = person.getID();
        // The callback saves the career section under this per-person key.
        String data = dataStore.storage.getString("vip_xingming_career_data" + ID);
        if (SdkVersionUtils.isEmpty((CharSequence) data)) {
            // Builds the same day string as loadData, so both requests carry identical parameters.
            Date datetime = new Date();
            datetime.setTime(person.getDateTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateTime = format.format(datetime);
            RequestManager.requestXingMingInfo(resultCallback, person.getName(), "" + person.getGender(), dateTime);
        } else {
            try {
                JSONObject json = new JSONObject(data);
                JSONArray array     = (JSONArray) json.get("result");
                JSONObject jsonObject = (JSONObject) array.get(0);
                shiyeTitleView.setText(R.string.lingji_vip_ziwei_shiye_title1);
                // Two fields of the first result share one view: "personalqualities" of "P" and
                // "forwork" of "W" show as "P" and "W" on separate lines.
                String content = jsonObject.optString("personalqualities") + "\n" + jsonObject.optString("forwork");
                shiyeTextView.setText(content);
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
                // Bad JSON, an empty result array or a wrong element type is logged, and the
                // loading view stays visible.
                e.printStackTrace();
            }
        }
    }

}

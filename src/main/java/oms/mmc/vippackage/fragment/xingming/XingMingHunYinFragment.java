/*
 * Shows a person's marriage reading. loadData looks up the person from the ID in the host
 * activity's intent and draws whatever reading is cached for that person. It then sends a
 * name-reading request, and its callback saves the new sections and calls showCachedData again.
 * person, dataStore and the views from initViews must all be in place before showCachedData runs.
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

public class XingMingHunYinFragment extends LoadFragment {

    // UserInfo
    PersonMap person;

    /**
     * Built in loadData; package-private so HunYinResultCallback can save through it under
     * person's ID.
     */
    VipDataStore dataStore;

    private TextView hunyinTitleView;
    private TextView hunyinTextView;
    private LinearLayout loadingView;
    /**
     * Passed to the request in loadData, so the response comes back to this fragment.
     */
    public ResultCallback<ApiResult> resultCallback = new HunYinResultCallback(this);

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_xingming_hunyin_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        hunyinTitleView = (TextView) view.findViewById(R.id.lingji_vip_xingming_hunyinTitle);
        hunyinTextView = (TextView) view.findViewById(R.id.lingji_vip_xingming_hunyinText);
        loadingView = (LinearLayout) view.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getHostActivity().getApplication()).getUserManager();
        String personId = getHostActivity().getIntent().getStringExtra("personid");
        person = PersonManager.getPerson(BaseLingJiApplication.getApp(), personId);
        dataStore = new VipDataStore(userManager);
        // Fills the screen from the cache before the request is sent.
        showCachedData();

        // 调用接口
        Date datetime = new Date();
        // The birth time is taken as epoch milliseconds and reduced to a yyyy-MM-dd day in the
        // device's zone; the time of day is not sent.
        datetime.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = format.format(datetime);
        RequestManager.requestXingMingInfo(resultCallback, person.getName(), person.getGender() + "", dateTime);
    }

    final void showCachedData() {
        String ID = person.getID();
        // An empty value under this per-person key means no reading is cached, and the loading
        // view stays up.
        String data = dataStore.storage.getString("vip_xingming_marriage_data" + ID);
        if (!SdkVersionUtils.isEmpty((CharSequence) data)) {
            try {
                JSONObject json = new JSONObject(data);
                // Only the first element of the "result" array is shown; its "content" fills the
                // text under a fixed title string.
                JSONArray array = (JSONArray) json.get("result");
                JSONObject jsonObject = (JSONObject) array.get(0);
                hunyinTitleView.setText(R.string.lingji_vip_xingming_hunyin_title1);
                hunyinTextView.setText(jsonObject.optString("content"));
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
                // A non-JSON value, a missing or empty "result" array, or a wrong element type
                // ends here and leaves the loading view visible.
                e.printStackTrace();
            }
        }
    }

}

/*
 * Shows a person's wealth reading. The person ID comes from the host activity's intent, and any
 * reading already cached for that person is drawn at once. A name-reading request is then sent,
 * and its callback stores fresh sections and calls showCachedData again. showCachedData uses the
 * views found in initViews and dereferences person and dataStore, so both must be set first.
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

public class XingMingCaiYunFragment extends LoadFragment {

    // UserInfo
    PersonMap person;

    /**
     * Set in loadData and kept package-private, like person, so the result callback can save
     * through it under the person's ID.
     */
    VipDataStore dataStore;

    private TextView zhuangkuangTitleView;
    private TextView zhuangkuangTextView;
    private TextView fengxiTitleView;
    private TextView fengxiTextView;

    private LinearLayout loadingView;
    /**
     * One callback instance per fragment, handed to the request made in loadData.
     */
    public ResultCallback<ApiResult> resultCallback = new CaiYunResultCallback(this);

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_xingming_caiyun_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        zhuangkuangTitleView = (TextView) view.findViewById(R.id.lingji_vip_xingming_caiyun_zhuangkuangTitle);
        fengxiTitleView = (TextView) view.findViewById(R.id.lingji_vip_xingming_caiyun_fengxiTitle);
        zhuangkuangTextView = (TextView) view.findViewById(R.id.lingji_vip_xingming_caiyun_zhuangkuangText);
        fengxiTextView = (TextView) view.findViewById(R.id.lingji_vip_xingming_caiyun_fengxiText);

        loadingView = (LinearLayout) view.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getHostActivity().getApplication()).getUserManager();
        String personId = getHostActivity().getIntent().getStringExtra("personid");
        person = PersonManager.getPerson(getHostActivity().getApplicationContext(), personId);
        dataStore = new VipDataStore(userManager);
        // Draws any cached reading straight away, so the screen can fill before the network
        // answers.
        showCachedData();
        // 调用接口
        Date datetime = new Date();
        // The stored birth time is used as epoch milliseconds and sent as a day string of the form
        // yyyy-MM-dd in the device's zone, dropping the time of day.
        datetime.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = format.format(datetime);
        // Gender is sent as its string form through concatenation.
        RequestManager.requestXingMingInfo(resultCallback, person.getName(), person.getGender() + "", dateTime);
    }

    final void showCachedData() {
        String ID = person.getID();
        // The callback saves the wealth section under this key; an empty value means nothing is
        // cached, and the views and loading indicator are left as they are.
        String data = dataStore.storage.getString("vip_xingming_wealth_data" + ID);
        if (!SdkVersionUtils.isEmpty((CharSequence) data)) {
            try {
                JSONObject json = new JSONObject(data);
                // Each section inside the cached object is itself JSON text, so it is parsed a
                // second time, and only the first entry of its "result" array is used.
                String zhuangkuangString = json.optString("ChoiPlacePassword");
                JSONObject object = new JSONObject(zhuangkuangString);
                JSONArray array = (JSONArray) object.get("result");
                JSONObject jsonObject = (JSONObject) array.get(0);
                zhuangkuangTitleView.setText(jsonObject.optString("title"));
                zhuangkuangTextView.setText(jsonObject.optString("content"));

                String fengxiString = json.optString("GasMoneyAndAmbitiontoMakeMoney");
                object = new JSONObject(fengxiString);
                array = (JSONArray) object.get("result");
                JSONObject fengxiObject = (JSONObject) array.get(0);

                String caifuString = json.optString("Treasury");
                object = new JSONObject(caifuString);
                array = (JSONArray) object.get("result");
                JSONObject caifuObject = (JSONObject) array.get(0);
                fengxiTitleView.setText(R.string.lingji_vip_xingming_caiyun_title1);

                // Two readings share one text view: fengxi content "A" and Treasury content "B"
                // show as "A" and "B" on separate lines.
                String content = fengxiObject.optString("content") + "\n" + caifuObject.optString("content");
                fengxiTextView.setText(content);

                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
                // A missing section, non-JSON text, an empty result array or a wrong type all land
                // here. Views set before the failure keep their new text, and the loading view
                // stays shown.
                e.printStackTrace();
            }
        }
    }
}

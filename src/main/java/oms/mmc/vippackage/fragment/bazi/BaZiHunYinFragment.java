/*
 * Shows the marriage part of a VIP birth-chart reading for the person named by the activity's
 * "personid" extra. loadData first renders whatever marriage JSON VipBaziDataStore already holds
 * for that person. It then requests the full reading, keyed by name, gender and birth date.
 * HunYinResultListener saves the reply into the same store and calls showCache again, so cached
 * and fresh data take one rendering path. The fields person and cache must be set, in that order,
 * before showCache, which depends on both.
 */
package oms.mmc.vippackage.fragment.bazi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.RequestApi;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.data.VipBaziDataStore;
import oms.mmc.vippackage.model.bazi.VipBaziMarriageDataEntity;

/**
 * VIP八字（婚姻）
 */
public class BaZiHunYinFragment extends LoadFragment {

    /**
     * Four title and body pairs for love, peach-blossom, match and advice sections; only showCache
     * fills them.
     */
    private TextView aiqingTitle, taohuaTitle, hunpeiTitle, jianyiTitle, aiqingText, taohuaText, hunpeiText, jianyiText;
    /**
     * Person whose reading is displayed; its ID keys the stored marriage entry and the listener's
     * saves.
     */
    PersonMap person;
    private LinearLayout loadingLayout;
    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_bazi_hunyin_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View containerView) {
        aiqingTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_aiqingTitle);
        taohuaTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_taohuaTitle);
        hunpeiTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_hunpeiTitle);
        jianyiTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_jianyiTitle);
        aiqingText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_aiqingText);
        taohuaText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_taohuaText);
        hunpeiText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_hunpeiText);
        jianyiText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_hunyin_jianyiText);
        loadingLayout = (LinearLayout) containerView.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getActivity().getApplication()).getUserManager();
        String personId = getActivity().getIntent().getStringExtra("personid");
        // Looks the person up with the activity's application context.
        person = PersonManager.getPerson(getActivity().getApplicationContext(), personId);
        // Created before showCache because showCache reads cache.storage.
        cache = new VipBaziDataStore(userManager);
        // Shows the stored result at once, so a previous reading appears while the request is
        // pending.
        showCache();
        // Birth time as epoch milliseconds, formatted as yyyy-MM-dd in the default time zone; e.g.
        // 0 gives 1970-01-01 in UTC.
        Date date = new Date();
        date.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String mDate = format.format(date);
        // Gender is converted to text by concatenation; the reply goes to callback.
        RequestApi.requestVipBaziData(callback, person.getName(), person.getGender()+"", mDate);
    }

    /**
     * 读取本地缓存的婚姻数据并显示
     */
    final void showCache() {
        // The stored entry is found by the marriage prefix joined with the person's ID.
        String marriageStr = cache.storage.getString("vip_bazi_marriage_data" + person.getID());
        String strXixing = marriageStr;
        // Nothing is rendered when no marriage data is stored yet, so the loading layout remains.
        if (!SdkVersionUtils.isEmpty((CharSequence) strXixing)) {
            try {
                // One Gson is created on first use and kept for later refreshes.
                if (gson == null) {
                    gson = new Gson();
                }
                VipBaziMarriageDataEntity marriageDataEntity = gson.fromJson(strXixing, VipBaziMarriageDataEntity.class);
                aiqingTitle.setText(R.string.lingji_vip_bazi_hunyin_title1);
                aiqingText.setText(marriageDataEntity.getmAiqingFenxiTv());
                taohuaTitle.setText(R.string.lingji_vip_bazi_hunyin_title2);
                taohuaText.setText(marriageDataEntity.getmMingdaiTaohuaTv());
                hunpeiTitle.setText(R.string.lingji_vip_bazi_hunyin_title3);
                hunpeiText.setText(marriageDataEntity.getmWuxingPipeiMessageTv());
                jianyiTitle.setText(R.string.lingji_vip_bazi_hunyin_title4);
                jianyiText.setText(marriageDataEntity.getmShiheShengxiaoTv());

                // The scroll view is revealed and loading hidden only after every field was set
                // without an exception.
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared with HunYinResultListener: it writes the reply here and showCache reads it back.
     */
    VipBaziDataStore cache;

    private Gson gson;

    /**
     * Created along with the fragment and bound to it, so the reply can update cache and call
     * showCache.
     */
    public ResultCallback<ApiResult> callback = new HunYinResultListener(this);
}

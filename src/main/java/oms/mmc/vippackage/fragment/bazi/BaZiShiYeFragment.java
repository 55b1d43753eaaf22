/*
 * Shows the career part of a VIP birth-chart reading for the person passed in the activity's
 * "personid" extra. loadData renders any career JSON already held by VipBaziDataStore, then
 * requests the reading with name, gender and the birth date as yyyy-MM-dd. ShiYeResultListener
 * stores all returned sections in the same store and calls showCache again, so fresh and cached
 * data go through one rendering path. showCache relies on person, cache and the views from
 * initViews all being set.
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
import oms.mmc.vippackage.model.bazi.VipBaziCareerDataEntity;

/**
 * Vip生辰八字（事业）
 */
public class BaZiShiYeFragment extends LoadFragment {

    /**
     * Four title and body pairs; unlike the other sections, the wuxing title text comes from the
     * data rather than a string resource.
     */
    private TextView xiyongshenTitle, xiyongshenText, wuxingTitle, wuxingText,
            fangxiangTitle, fangxiangText, yunshiTitle, yunshiText;
    /**
     * Person being shown; its ID keys the stored career entry and the listener's saves.
     */
    PersonMap person;
    private LinearLayout loadingLayout;
    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_bazi_career_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View containerView) {
        xiyongshenTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_xiyongshenTitle);
        xiyongshenText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_xiyongshenText);
        wuxingTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_wuxingTitle);
        wuxingText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_wuxingText);
        fangxiangTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_fangxiangTitle);
        fangxiangText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_fangxiangText);
        yunshiTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_yunshiTitle);
        yunshiText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_career_yunshiText);
        loadingLayout = (LinearLayout) containerView.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getActivity().getApplication()).getUserManager();
        String personId = getActivity().getIntent().getStringExtra("personid");
        // The person looked up here is used for the storage key, the request parameters and later
        // by the listener.
        person = PersonManager.getPerson(BaseLingJiApplication.getApp(), personId);
        // Created before showCache, which reads cache.storage.
        cache = new VipBaziDataStore(userManager);
        // Draws the stored reading first so earlier results show while the request runs.
        showCache();
        // Birth time in epoch milliseconds becomes yyyy-MM-dd in the default zone, e.g. 0 gives
        // 1970-01-01 in UTC.
        Date date = new Date();
        date.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String mDate = format.format(date);
        // Gender is turned into text by joining it with an empty string; callback gets the reply.
        RequestApi.requestVipBaziData(callback, person.getName(), person.getGender()+"", mDate);
    }

    /**
     * 读取本地缓存的事业数据并显示
     */
    final void showCache() {
        // Key is the career prefix plus the person's ID.
        String shiyeStr = cache.storage.getString("vip_bazi_career_data" + person.getID());
        // Nothing is drawn when no career data is stored, so loading stays visible.
        if (!SdkVersionUtils.isEmpty((CharSequence) shiyeStr)) {
            try {
                // One Gson is created on demand and reused for the listener's refresh.
                if (gson == null) {
                    gson = new Gson();
                }
                VipBaziCareerDataEntity careerDataEntity = gson.fromJson(shiyeStr, VipBaziCareerDataEntity.class);
                xiyongshenTitle.setText(R.string.lingji_vip_bazi_career_title1);
                xiyongshenText.setText(careerDataEntity.getmShiyeFazhanMessageTv());
                // The heading here is taken from the parsed data, so it changes with the reading.
                wuxingTitle.setText(careerDataEntity.getmWuxingHangyeTv());
                wuxingText.setText(careerDataEntity.getmWuxingHangyeMessageTv());
                fangxiangTitle.setText(R.string.lingji_vip_bazi_career_title2);
                fangxiangText.setText(careerDataEntity.getmShiyeFangxiangTv());
                yunshiTitle.setText(R.string.lingji_vip_bazi_career_title3);
                yunshiText.setText(careerDataEntity.getmShiyeYunshiTv());

                // The scroll view appears, and loading hides, only when every field was set.
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared with ShiYeResultListener, which saves into it before calling showCache.
     */
    VipBaziDataStore cache;

    private Gson gson;

    /**
     * Constructed with the fragment itself so the reply can reach cache, person and showCache.
     */
    public ResultCallback<ApiResult> callback = new ShiYeResultListener(this);
}

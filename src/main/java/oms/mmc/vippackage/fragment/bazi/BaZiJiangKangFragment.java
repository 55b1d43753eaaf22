/*
 * Shows the health part of a VIP birth-chart reading, first from stored data and then from a fresh
 * request. loadData resolves the person from the "personid" intent extra, creates the
 * VipBaziDataStore and renders any stored health JSON. It then asks RequestApi for the reading by
 * name, gender and yyyy-MM-dd birth date. JiangKangResultListener saves the reply to the store and
 * calls showCache, so the screen is always drawn from stored data.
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
import oms.mmc.vippackage.model.bazi.VipBaziHealthDataEntity;

/**
 * VIP八字（健康）
 */
public class BaZiJiangKangFragment extends LoadFragment {

    /**
     * One title and one body view; the health section has a single text block.
     */
    private TextView healthTitle, healthText;
    /**
     * Set in loadData; its ID keys the stored health entry.
     */
    PersonMap person;
    private LinearLayout loadingLayout;
    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_bazi_jiangkang_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View containerView) {
        healthTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_jiankangTitle);
        healthText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_jiankangText);
        loadingLayout = (LinearLayout) containerView.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getActivity().getApplication()).getUserManager();
        String personId = getActivity().getIntent().getStringExtra("personid");
        person = PersonManager.getPerson(BaseLingJiApplication.getApp(), personId);
        // Must be assigned before showCache, which reads cache.storage.
        cache = new VipBaziDataStore(userManager);
        // Renders stored data immediately; if none exists the loading layout stays until the reply
        // is saved.
        showCache();
        Date date = new Date();
        // Epoch milliseconds to a yyyy-MM-dd string in the default zone, e.g. 0 gives 1970-01-01
        // in UTC.
        date.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String mDate = format.format(date);
        RequestApi.requestVipBaziData(callback, person.getName(), person.getGender()+"", mDate);
    }

    /**
     * 读取本地缓存的健康数据并显示
     */
    final void showCache() {
        // Stored per person: the health prefix followed by the person's ID.
        String healthStr = cache.storage.getString("vip_bazi_health_data" + person.getID());
        // Empty or absent stored text means nothing to draw yet.
        if (!SdkVersionUtils.isEmpty((CharSequence) healthStr)) {
            try {
                // Gson is made lazily once and reused.
                if (gson == null) {
                    gson = new Gson();
                }
                VipBaziHealthDataEntity healthDataEntity = gson.fromJson(healthStr, VipBaziHealthDataEntity.class);
                healthTitle.setText(R.string.lingji_vip_bazi_jiangkang_title1);
                healthText.setText(healthDataEntity.getContent());

                // Content replaces the loading layout only once parsing and both setText calls
                // succeeded.
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    VipBaziDataStore cache;

    private Gson gson;

    /**
     * Bound to this fragment at construction so the reply can refresh it.
     */
    public ResultCallback<ApiResult> callback = new JiangKangResultListener(this);
}

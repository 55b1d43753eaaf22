/*
 * Shows the wealth part of a VIP birth-chart reading for one person, first from local storage and
 * then refreshed from the network. loadData finds the person from the activity's "personid" extra
 * and builds a VipBaziDataStore. It paints any wealth JSON already stored, then requests fresh
 * data using the birth date as yyyy-MM-dd. CaiYunResultListener receives the reply, saves all four
 * sections into the same store and calls showCache again, so new data reaches the screen only by
 * way of the store. showCache writes to the views bound in initViews, so it relies on initViews
 * having run first.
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
import oms.mmc.vippackage.model.bazi.VipBaziWealthDataEntity;

/**
 * VIP八字（财运）
 */
public class BaZiCaiYunFragment extends LoadFragment {

    /**
     * Title and body views for the four wealth sections; only showCache writes to them.
     */
    private TextView fangweiTitle, fangweiText, xiantianTitle, xiantianText, liunianTitle, liunianText,
            zhuyiTitle, zhuyiText;
    private LinearLayout loadingLayout;

    /**
     * Set in loadData; its ID keys both the cached read here and the saves made by the listener.
     */
    PersonMap person;

    /**
     * Shared with CaiYunResultListener, which writes into it while showCache reads back from its
     * storage.
     */
    VipBaziDataStore cache;

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_bazi_caiyun_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View containerView) {
        fangweiTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_fangweiTitle);
        fangweiText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_fangweiText);
        xiantianTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_xiantianTitle);
        xiantianText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_xiantianText);
        liunianTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_liunianTitle);
        liunianText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_liunianText);
        zhuyiTitle = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_zhuyiTitle);
        zhuyiText = (TextView) containerView.findViewById(R.id.lingji_vip_bazi_caiyun_zhuyiText);
        loadingLayout = (LinearLayout) containerView.findViewById(R.id.loading);
    }

    @Override
    protected final void loadData() {
        UserManager userManager = ((BaseLingJiApplication) getActivity().getApplication()).getUserManager();
        String personId = getActivity().getIntent().getStringExtra("personid");
        person = PersonManager.getPerson(BaseLingJiApplication.getApp(), personId);
        // Must exist before showCache runs, because showCache reads cache.storage.
        cache = new VipBaziDataStore(userManager);
        // Paints a previous result at once, before the request returns; with nothing stored the
        // loading layout stays up.
        showCache();
        // getDateTime is used as epoch milliseconds and formatted in the device's default time
        // zone, e.g. 0 becomes 1970-01-01 on a UTC device.
        Date date = new Date();
        date.setTime(person.getDateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String mDate = format.format(date);
        // Gender is sent in its string form by concatenating an empty string; the reply goes to
        // callback.
        RequestApi.requestVipBaziData(callback, person.getName(), person.getGender()+"", mDate);
    }

    /**
     * 读取本地缓存的财运数据并显示
     */
    final void showCache() {
        // Key is the section prefix plus the person's ID, so each person has a separate cached
        // entry.
        String caiyunStr = cache.storage.getString("vip_bazi_wealth_data" + person.getID());
        // Missing or empty stored text skips all rendering and leaves the current screen as it is.
        if (!SdkVersionUtils.isEmpty((CharSequence) caiyunStr)) {
            try {
                // Gson is created on first use and reused, including for the refresh the listener
                // triggers.
                if (gson == null) {
                    gson = new Gson();
                }
                VipBaziWealthDataEntity wealthDataEntity = gson.fromJson(caiyunStr, VipBaziWealthDataEntity.class);
                fangweiTitle.setText(R.string.lingji_vip_bazi_caiyun_title1);
                fangweiText.setText(wealthDataEntity.getTvCaiyunFangwei());
                xiantianTitle.setText(R.string.lingji_vip_bazi_caiyun_title2);
                xiantianText.setText(wealthDataEntity.getTvCaiyunXiantian());
                liunianTitle.setText(R.string.lingji_vip_bazi_caiyun_title3);
                liunianText.setText(wealthDataEntity.getTvCaiyunliuNian());
                zhuyiTitle.setText(R.string.lingji_vip_bazi_caiyun_title4);
                zhuyiText.setText(wealthDataEntity.getTvCaiyunZhuYi());

                // Runs only after parsing and every setText succeeded, so content replaces the
                // loading layout in one step.
                findViewById(R.id.lingji_vip_scollview).setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Gson gson;

    /**
     * Built during construction with this fragment, so the listener can reach cache, person and
     * showCache when the reply arrives.
     */
    public ResultCallback<ApiResult> callback = new CaiYunResultListener(this);
}

/*
 * Shows one paid or free analysis page of a stored person's chart and handles buying it. onCreate
 * reads the page position and person id from the intent, loads the person, builds the chart with
 * MingGongFactory and reads the menu titles, all before super.onCreate runs. getMainFragment picks
 * the palace page or the 大师版 page from position. goPay starts a purchase of PAY_CODES[position];
 * onActivityResult stores a matching purchase and swaps in a fresh page. loadDaShiZhenYan encodes
 * the twelve palaces and their stars and posts them with the birth data to the reading service.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.fragment.AnalysisDaShiFragment;
import oms.mmc.fortunetelling.independent.ziwei.fragment.DaShiZhenYanCallback;
import oms.mmc.fortunetelling.independent.ziwei.fragment.DetailCallback;
import oms.mmc.fortunetelling.independent.ziwei.fragment.MingPanAnalysisFragment;
import oms.mmc.fortunetelling.independent.ziwei.model.DaShiZhenYan;
import oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.lingji.plug.R;

/**
 * The analysis of a person's chart (命盘分析). Positions 0–11 are the palaces counted from 命宫
 * (MingPanAnalysisFragment); 夫妻 (2), 财帛 (4), 疾厄 (5) and 官禄 (8) are paid with the products
 * of {@link #PAY_CODES}. Position 12 is 大师版 (AnalysisDaShiFragment): its 大师真言 come from the
 * reading service, paid with product {@link #PAY_CODE_DASHI}.
 */
public class MingPanAnalysisDetailActivity extends BaseContainerActivity {
    public static final String KEY_POSITION = "position";
    public static final String KEY_PERSON_ID = "person_id_key";
    /**
     * One past the last palace (11); it selects AnalysisDaShiFragment and is also the index of
     * PAY_CODE_DASHI in PAY_CODES.
     */
    public static final int DASHI_POSITION = 12;
    public static final String PAY_CODE_DASHI = "dashi_zengyan";
    /** Product of each position (null: free). */
    static final String[] PAY_CODES = {null, null, "hunyin_ganqing", null, "caiyun_zhuangkuang", "jiankang_zhuyi",
            null, null, "shiye_fazhan", null, null, null, PAY_CODE_DASHI};
    /** 大师真言 of a chart: name, gender, lunar month (1–12), hour branch, year stem, the twelve palaces. */
    public static String DASHI_URL = ApiConfig.API_BASE_URL + "Ziwei_getDaShiZhenYan";

    public MingPan mingPan;
    public PersonInfo currentPerson;
    public String currentPersonId;
    /** Titles of the palace pages: the page's, then its second section's, "#"-separated. */
    public String[] menuTitles;
    /**
     * Read from KEY_POSITION, defaulting to 0 (the 命宫 page); it indexes PAY_CODES and the tab
     * title array, so it must lie in 0–12.
     */
    int position;

    /**
     * Builds a bundle with the same two keys that onCreate reads back from the intent extras.
     */
    public static Bundle createArguments(int position, String personId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_PERSON_ID, personId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        position = intent.getIntExtra(KEY_POSITION, 0);
        currentPersonId = intent.getStringExtra(KEY_PERSON_ID);
        // The id must name a stored person, because the next line reads its birthday and sex with
        // no null check.
        currentPerson = PersonRepository.getPerson(this, currentPersonId);
        mingPan = MingGongFactory.getInstance(this).createMingPan(currentPerson.birthday, currentPerson.sex);
        menuTitles = getResources().getStringArray(R.array.ziwei_plug_analysis_menu_titles);
        super.onCreate(savedInstanceState);
    }

    public PersonInfo getPersonInfo(String personId) {
        // personId must not be null, since equals is called on it; the current person is reused
        // rather than loaded again.
        return personId.equals(currentPersonId) ? currentPerson : PersonRepository.getPerson(this, personId);
    }

    /** Builds the palace page's texts once its views are there. */
    public void setDetailCallback(DetailCallback callback) {
        // Runs the callback at once, on the caller's thread.
        callback.run();
    }

    @Override
    public final BaseFragment getMainFragment() {
        // The tab array must have an entry for every position, including 12 for the 大师版 page.
        String title = getResources().getStringArray(R.array.ziwei_plug_mingpan_menu_fragment_tab)[position];
        if (position != DASHI_POSITION) {
            MingPanAnalysisFragment page = new MingPanAnalysisFragment();
            page.setArguments(MingPanAnalysisFragment.createArgs(currentPersonId, position, title));
            return page;
        }
        AnalysisDaShiFragment fragment = new AnalysisDaShiFragment();
        fragment.setArguments(AnalysisDaShiFragment.newArguments(currentPersonId, title));
        return fragment;
    }

    /** Titles of the pay panel's tips: type 0 婚姻, 1 事业, 2 财运, 3 健康, 4 大师版. */
    public String[] getPayTipTitles(int type) {
        // Type order (婚姻, 事业, 财运, 健康, 大师版) is not the palace order; any type outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        return getResources().getStringArray(new int[] {R.array.ziwei_pay_tip_hunyin, R.array.ziwei_pay_tip_shiye,
                R.array.ziwei_pay_tip_caiyun, R.array.ziwei_pay_tip_jiankang, R.array.ziwei_pay_tip_dashi}[type]);
    }

    /** Texts of the pay panel's tips, types as in getPayTipTitles. */
    public String[] getPayTipContents(int type) {
        return getResources().getStringArray(new int[] {R.array.ziwei_pay_content_hunyin,
                R.array.ziwei_pay_content_shiye, R.array.ziwei_pay_content_caiyun, R.array.ziwei_pay_content_jiankang,
                R.array.ziwei_pay_content_dashi}[type]);
    }

    /** Buys the shown page's product for the person; the answer comes to onActivityResult. */
    public void goPay() {
        // On the 大师版 page, name and desc come from their own strings. On a palace page, such as 财帛
        // at 4, the tab title is formatted into ziwei_plug_analysis_pay_name and the result is
        // used for both name and desc.
        String name = position == DASHI_POSITION ? getString(R.string.ziwei_plug_main_item_dashi)
                : getString(R.string.ziwei_plug_analysis_pay_name,
                        getResources().getStringArray(R.array.ziwei_plug_mingpan_menu_fragment_tab)[position]);
        String desc = position == DASHI_POSITION ? getString(R.string.ziwei_plug_dashi_info) : name;
        PayHelper.startPay(this, PAY_CODES[position], name, desc, currentPerson.name, currentPerson.sex,
                currentPerson.birthday.getTimeInMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The purchase counts only if the returned service_id equals the shown page's product, so
        // free pages (null code) and purchases of other products are ignored.
        if (requestCode == PayHelper.REQUEST_PERSON && resultCode == RESULT_OK && data != null
                && PAY_CODES[position] != null && PAY_CODES[position].equals(data.getStringExtra("service_id"))) {
            // The pay code is saved before the page is rebuilt, so the new fragment built by
            // getMainFragment is created after the purchase is recorded.
            LiuyueOwner.savePayCode(this, currentPerson, PAY_CODES[position]);
            BaseFragment page = getMainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commit();
        }
    }

    /** Asks the reading service for the 大师真言 of the person's chart. */
    public void loadDaShiZhenYan(final DaShiZhenYanCallback callback) {
        StringBuilder gongs = new StringBuilder();
        // Walks the branches backwards from 命宫, matching the factory's naming, so the i-th palace
        // is palace i counted from 命宫. With 命宫 at 寅 (2), i = 0, 1, 2, 3 give branches 2, 1, 0, 11.
        for (int i = 0; i < 12; i++) {
            GongData gong = mingPan.getGong(MingGongFactory.normalizeIndex(mingPan.getMingGongIndex() - i));
            // Palaces are joined with "|" and written as "name,branch," followed by their star
            // names joined with "、". A palace with no stars ends in a bare comma.
            gongs.append(i == 0 ? "" : "|").append(gong.name).append(',').append(gong.index).append(',');
            for (int j = 0; j < gong.stars.size(); j++) {
                Star star = gong.stars.get(j);
                gongs.append(j == 0 ? "" : "、").append(star.name);
            }
        }
        HttpRequest.Builder builder = new HttpRequest.Builder(DASHI_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        // hour is the branch of the birth hour (0 = 子). yearStem is the lunar year's stem with 0 =
        // 甲; for example, (1984 − 4) % 10 = 0.
        builder.addParam("name", currentPerson.name).addParam("gender", currentPerson.sex)
                .addParam("month", mingPan.lunar.getLunarMonth()).addParam("hour", mingPan.lunar.getLunarTime() % 12)
                .addParam("yearStem", (mingPan.lunar.getLunarYear() - 4) % 10).addParam("gongs", gongs.toString());
        HttpManager.getInstance(this).send(builder.build(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                ApiResult answer = BannerParser.parse(result);
                // Only status 1 yields a parsed DaShiZhenYan. Any other status, like a transport
                // failure below, reaches the callback as null, so the callback must handle null.
                callback.onLoaded(answer.getStatus() == 1
                        ? new Gson().fromJson(answer.getContent(), DaShiZhenYan.class) : null);
            }

            @Override
            public void onFailure(HttpError error) {
                callback.onLoaded(null);
            }
        });
    }
}

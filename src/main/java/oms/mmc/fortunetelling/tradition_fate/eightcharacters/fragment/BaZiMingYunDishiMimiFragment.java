/*
 * Shows a fortune page built from bundled paipan XML texts. loadData takes the current person's
 * Lunar date, gets four pillar indexes from PillarCalculator and one index from LunarPillarIndex,
 * looks up the matching texts and stores them in fields. buildView later copies those fields into
 * six TextViews, so it needs loadData to have run first, or every view gets null text. The
 * fragment is registered with EventBus from onCreate to onDestroy, so the inherited share handler
 * can answer share events that carry page type 1.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.FortuneLevelMapper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.LunarPillarIndex;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.PillarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

/**
 * 八字命运 - 地势秘密
 */

public class BaZiMingYunDishiMimiFragment extends BaseFragment {
    // UI
    private TextView mDishiMimiNianZhu;
    private TextView mDishiMimiYueZhu;
    private TextView mDishiMimiRiZhu;
    private TextView mDishiMimiShiZhu;
    private TextView mDishiMimiJiSe;
    private TextView mDishiMimiXiongSe;

    // Data
    private String yearZhu;
    /**
     * Like yearZhu above, these pillar texts are set only in loadData and read only in buildView;
     * each stays null until loadData runs.
     */
    private String mouthZhu;
    private String dayZhu;
    private String hourZhu;

    /**
     * Both texts come from the same jisexiongse XML file: jiSe is keyed by the raw
     * LunarPillarIndex value and xiongSe by the level mapped from it.
     */
    private String jiSe;
    private String xiongSe;

    @Override
    protected final int getPageType() {
        // BaseFragment.onShareBtnClick compares this value with ShareEvent.pageType, so only share
        // events of type 1 from this fragment's own activity start a share of this page.
        return 1;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_dishimimi, container, false);

        // The year, month, day and hour pillar texts go into the views with ids younian, qingnian,
        // zhongnian and wannian, in that order.
        mDishiMimiNianZhu = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_younian);
        mDishiMimiYueZhu = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_qingnian);
        mDishiMimiRiZhu = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_zhongnian);
        mDishiMimiShiZhu = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_wannian);
        mDishiMimiJiSe = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_jise);
        mDishiMimiXiongSe = (TextView) rootView.findViewById(R.id.eightcharacters_dishi_xiongse);

        // 分享时所需
        contentView = rootView.findViewById(R.id.layout_content);

        CacheWriter.writeCache(getContext());

        mDishiMimiNianZhu.setText(yearZhu);
        mDishiMimiYueZhu.setText(mouthZhu);
        mDishiMimiRiZhu.setText(dayZhu);
        mDishiMimiShiZhu.setText(hourZhu);
        mDishiMimiJiSe.setText(jiSe);
        mDishiMimiXiongSe.setText(xiongSe);
        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        Lunar lunar = PersonHelper.getCurrentLunar(getContext());
        Context context = getContext();

        // zhu is read at indexes 0 to 3, and each entry becomes a lookup key as text. For example,
        // zhu[0] = 5 selects key "5" under the nianzhu tag, and only the first returned text is
        // kept.
        int[] zhu = PillarCalculator.calculate(lunar);

        // 年柱
        yearZhu = PaipanDataLoader.loadTexts(context, "paipan_data_bazimingyun_dishi.xml", String.valueOf(zhu[0]), "nianzhu")[0];

        // 月柱
        mouthZhu = PaipanDataLoader.loadTexts(context, "paipan_data_bazimingyun_dishi.xml", String.valueOf(zhu[1]), "yuezhu")[0];

        // 日柱
        dayZhu = PaipanDataLoader.loadTexts(context, "paipan_data_bazimingyun_dishi.xml", String.valueOf(zhu[2]), "rizhu")[0];

        // 时柱
        hourZhu = PaipanDataLoader.loadTexts(context, "paipan_data_bazimingyun_dishi.xml", String.valueOf(zhu[3]), "shizhu")[0];


        // The raw index and FortuneLevelMapper.levelOf of it are both used as keys into the same
        // XML file, so the two lookups share one key space.
        LunarPillarIndex index = new LunarPillarIndex(lunar, context);
        int jiSeXiongSeResult = index.index;
        int level = FortuneLevelMapper.levelOf(jiSeXiongSeResult);
        jiSe = PaipanDataLoader.loadText(context, "paipan_data_bazimingyun_jisexiongse.xml", String.valueOf(jiSeXiongSeResult));
        xiongSe = PaipanDataLoader.loadText(context, "paipan_data_bazimingyun_jisexiongse.xml", String.valueOf(level));

        // Success depends on the year pillar text alone: a null or empty yearZhu gives ERROR,
        // while empty texts for the other pillars or for jiSe and xiongSe still give SUCCEED.
        return toLoadResult(yearZhu);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus deliver ShareEvent to the inherited @Subscriber
        // onShareBtnClick; onDestroy undoes it so the destroyed fragment stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

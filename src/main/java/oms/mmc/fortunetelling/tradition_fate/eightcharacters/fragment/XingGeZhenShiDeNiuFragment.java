/*
 * Builds a personality page made of three titled sections under a fixed introductory header.
 * loadData picks a fortune index from the person's Lunar date, loads four texts for it from
 * paipan_data_xg_zhenshidenin.xml and turns them into YunshiItem entries, which buildView later
 * hands to a YunchengItemAdapter. Because buildView reads headerTitle and items, loadData has to
 * run before it. The fragment stays registered on the default EventBus from onCreate until
 * onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

/**
 * 性格真实的你
 */
public class XingGeZhenShiDeNiuFragment extends BaseFragment {
    @Override
    protected final int getPageType() {
        return 1;
    }

    private ListView listView;
    private TextView headerText;
    private String headerTitle;
    private List<YunshiItem> items;

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.eightcharacters_bazi_fragment_common_list, container, false);

        // Inflated without a parent because it becomes a list header, not a child of the
        // fragment's layout.
        View header = getHostActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null);
        headerText = (TextView) header.findViewById(R.id.yindao_or_end_text);

        listView = (ListView) view.findViewById(R.id.lv_fragment_content_list);
        // The header is added before setAdapter below, the order older Android ListView versions
        // require for header views.
        listView.addHeaderView(header);
        contentView = listView;

        CacheWriter.writeCache(getHostActivity());

        headerText.setText(headerTitle);
        listView.setAdapter(new YunchengItemAdapter(this, getHostActivity(), items, R.layout.eightcharacters_bazi_fragment_common_item));
        return view;
    }

    @Override
    protected final LoadResult loadData() {
        int title = R.string.eightcharacters_zhenshidenin_yindao;
        headerTitle = BaseLingJiApplication.getApp().getResources().getString(title);

        Lunar lunar = PersonHelper.getCurrentLunar(getHostActivity());
        int index = LunarCalculator.getFortuneIndex(lunar);
        // The four field names fix the order of the result: texts[0] is the first section's title,
        // texts[1] its body, and texts[2] and texts[3] are the bodies of the two sections whose
        // titles come from string resources, so the array needs at least four entries.
        String[] texts = PaipanDataLoader.loadTexts(getHostActivity(),
                "paipan_data_xg_zhenshidenin.xml", String.valueOf(index), "biaoti", "fenxi", "biaoxian", "jianyi");
        // Capacity 3 matches the three sections added below in display order.
        items = new ArrayList<>(3);
        YunshiItem item = new YunshiItem(texts[0], texts[1]);
        items.add(item);

        String biaoxianTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_biaoxian);
        YunshiItem item2 = new YunshiItem(biaoxianTitle, texts[2]);
        items.add(item2);

        String jianyiTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_jianyi);
        YunshiItem item3 = new YunshiItem(jianyiTitle, texts[3]);
        items.add(item3);

        return toLoadResult(items);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a personality analysis for the current person's chart as one header sentence and one body
 * text. loadData builds both strings from the person's Lunar date and keeps them in fields, and
 * buildView only inflates the layout and copies those fields into its TextViews, so buildView
 * relies on loadData having run first. The fragment stays registered on the default EventBus from
 * onCreate until onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.TimeFormatter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

/**
 * 性格性格分析
 */
public class XingGeXingGeFenXiFragment extends BaseFragment {
    @Override
    protected final int getPageType() {
        return 0;
    }

    private TextView headerText;
    private TextView titleText;
    private TextView contentText;
    private String message;
    private String analysis;

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.eightcharacters_bazi_xinggefenxi, container, false);
        headerText = (TextView) view.findViewById(R.id.yindao_or_end_text);
        titleText = (TextView) view.findViewById(R.id.item_title_text);
        contentText = (TextView) view.findViewById(R.id.item_content_text);
        contentView = view.findViewById(R.id.detail_share_view);


        CacheWriter.writeCache(getHostActivity());

        headerText.setText(message);
        titleText.setVisibility(View.GONE);
        contentText.setText(analysis);
        return view;
    }

    @Override
    protected final LoadResult loadData() {
        Lunar lunar = PersonHelper.getCurrentLunar(getHostActivity());
        Context context = getHostActivity();

        // The wuxing index picks the element name here and also forms the first part of the data
        // key below, so it must fall inside the oms_mmc_wuxing array's range.
        int yearGZIndex = LunarCalculator.getWuxingIndex(lunar);
        String[] wuxingArray = context.getResources().getStringArray(R.array.oms_mmc_wuxing);
        String wuxing = wuxingArray[yearGZIndex];
        String animal = Lunar.getAnimal(context, lunar.getAnimal());
        String hour = TimeFormatter.format(context, lunar, lunar.getSolarHour());
        // The format string takes the formatted birth hour first, then the element name and animal
        // name joined with no separator.
        message = String.format(context.getString(R.string.eightcharacters_xingge_fenxi_message), hour, wuxing + animal);

        // The key is the wuxing index followed by the raw animal index as decimal text, so index 2
        // with animal 7 gives "27"; the animal display name built above is not part of the key.
        String key = "" + LunarCalculator.getWuxingIndex(lunar) + lunar.getAnimal();
        analysis = PaipanDataLoader.loadText(getHostActivity(),
                "paipan_data_xg_xinggefenxi.xml", key);


        // The loaded text is kept for buildView and also passed to toLoadResult as this load's
        // outcome.
        return toLoadResult(analysis);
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

/*
 * Shows one reading of the current person as a list of titled texts. loadData fetches the person's
 * Lunar and gender through PersonHelper and builds the items with BaziReadings for the current
 * date. buildView hands that same list to a YunchengItemAdapter, so the items must be loaded
 * before the list asks for rows. The fragment is registered on the default EventBus from onCreate
 * until onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

/** One of the {@link BaziReadings} of the current person (argument "key_reading"), as a list of titled texts. */
public class BaziReadingFragment extends BaseFragment {
    private List<YunshiItem> items;

    /**
     * The reading number goes into the arguments so that it survives when the system recreates the
     * fragment through its no-argument constructor.
     */
    public static BaziReadingFragment newInstance(int reading) {
        BaziReadingFragment fragment = new BaziReadingFragment();
        Bundle args = new Bundle();
        args.putInt("key_reading", reading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getPageType() {
        return 0;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_fragment_common_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);
        listView.setAdapter(new YunchengItemAdapter(this, getActivity(), items, R.layout.eightcharacters_bazi_fragment_common_item));
        contentView = listView;
        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        Context context = getActivity();
        Lunar lunar = PersonHelper.getCurrentLunar(context);
        // Without a current person no reading can be made, so the page reports an error instead of
        // building items.
        if (lunar == null) {
            return CommonPager.LoadResult.ERROR;
        }
        // Calendar.getInstance gives the current date and time, so readings that depend on the
        // date follow the device clock.
        items = BaziReadings.read(context, getArguments().getInt("key_reading"), lunar,
                PersonHelper.getGender(context), Calendar.getInstance());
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
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

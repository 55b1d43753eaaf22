/*
 * Fills the wealth page of a 紫微 reading from the chart the shared base fragment has loaded. It
 * shows the natal 财帛 palace with its star texts, the natal 田宅 palace with its treasury texts, and
 * this year's 财帛 palace with the note for the year's 四化.
 */
package oms.mmc.vippackage.fragment.ziwei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * The wealth page of the VIP 紫微 reading: 财帛 by its stars, 田宅 as the treasury, and this
 * year's 财帛 with the year's 四化.
 */
public class ZiWeiCaiYunFragment extends ZiWeiPageFragment {
    private TextView caiboText;
    private TextView tianzhaiText;
    private TextView liunianText;

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_ziwei_caiyun_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        caiboText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_caiyun_caiboText);
        tianzhaiText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_caiyun_tianzhaiText);
        liunianText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_caiyun_liunianText);
    }

    @Override
    final void showReading() {
        // natal(CAIBO) turns palace position 4 into the branch it sits on in this chart. texts
        // then looks up each main star's line by star id and joins the lines with no separator.
        caiboText.setText(palace(CAIBO, natal(CAIBO)) + texts(R.array.ziwei_plug_star_wealth, natal(CAIBO), ""));
        tianzhaiText.setText(palace(TIANZHAI, natal(TIANZHAI)) + texts(R.array.lingji_vip_ziwei_treasury, natal(TIANZHAI), ""));
        // The yearly line uses the 流年 chart, so its branch can differ from the natal one above.
        liunianText.setText(yearReading(CAIBO, R.array.lingji_vip_ziwei_sihua_wealth));
    }
}

/*
 * Fills the marriage page of a 紫微 reading from the chart loaded by the base fragment. It shows the
 * natal 夫妻 palace with its star texts, a sentence naming the partners those stars suit, and this
 * year's 夫妻 palace with the note for the year's 四化.
 */
package oms.mmc.vippackage.fragment.ziwei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * The marriage page of the VIP 紫微 reading: 夫妻 by its stars, the partner they suit, and this
 * year's 夫妻 with the year's 四化.
 */
public class ZiWeiHunYinFragment extends ZiWeiPageFragment {
    private TextView fuqiText;
    private TextView banlvText;
    private TextView liunianText;

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_ziwei_marriage_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        fuqiText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_hunyin_fuqiText);
        banlvText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_hunyin_banlvText);
        liunianText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_hunyin_liunianText);
    }

    @Override
    final void showReading() {
        // The branch is worked out once and shared by both natal texts, so the 夫妻 line and the
        // partner line always read the same palace.
        int fuqi = natal(FUQI);
        fuqiText.setText(palace(FUQI, fuqi) + texts(R.array.ziwei_plug_star_love, fuqi, ""));
        // Partner texts are joined by "或": two stars give "A或B", which is placed into the
        // lingji_vip_ziwei_banlv sentence.
        banlvText.setText(getString(R.string.lingji_vip_ziwei_banlv, texts(R.array.ziwei_plug_star_partner, fuqi, "或")));
        liunianText.setText(yearReading(FUQI, R.array.lingji_vip_ziwei_sihua_marriage));
    }
}

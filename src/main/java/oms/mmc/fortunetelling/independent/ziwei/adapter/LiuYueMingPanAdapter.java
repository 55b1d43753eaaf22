package oms.mmc.fortunetelling.independent.ziwei.adapter;

import android.app.Activity;

import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;

/** The natal chart with a 流月/流日 over it, drawn as the 流年 one (palace names, focused 命宫). */
public class LiuYueMingPanAdapter extends LiuNianMingPanAdapter {

    public LiuYueMingPanAdapter(Activity activity, MingPanView view, MingPan mingPan, PersonInfo person) {
        super(activity, view, mingPan, person);
    }
}

package oms.mmc.fortunetelling.baselibrary.helper.highlight;

import oms.mmc.lib_highlight.HighLightView;

/** Told of a tap on a shown guide's mask. */
public interface HighLightListener {
    void onHighLightClick(HighLightView highLightView);
}

package oms.mmc.fortunetelling.pray.qifutai.util;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/** The numbers picked out in the daily-prayer dialog's text (streak, days to the glow, points). */
public class HighlightSpan extends ForegroundColorSpan {
    public HighlightSpan() {
        super(Color.rgb(0xD3, 0x2F, 0x2F));
    }
}

/*
 * Inflates the red or the green day layout into this frame and finds the date, 宜 and 忌 text views.
 * It also builds the 12 tab labels in rows of four. Every click goes to the AlmanacListener that
 * AlmanacViewsContainer sets. setHuangLi fills the texts from an AlmanacDay and passes the lunar,
 * 宜 and 忌 text through TextConverter first.
 */
package oms.mmc.app.almanac.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.lingji.plug.R;
import oms.mmc.app.almanac.TextConverter;

/**
 * One almanac day page (layout almanac_red_layout or almanac_green_layout): solar and lunar date,
 * 宜 and 忌, the 12 detail tabs and the buttons for month, share, person manager and app link.
 */
public class BaseAlmanacView extends FrameLayout implements View.OnClickListener {

    /** Titles of the 12 tabs, in the order of {@link AlmanacListener#showTab(int)}. */
    private static final int[] TAB_TITLES = {R.string.almanac_huangli_yi_title, R.string.almanac_huangli_ji_title,
            R.string.almanac_huangli_shichen, R.string.almanac_huangli_jishen, R.string.almanac_huangli_taishen,
            R.string.almanac_huangli_zhengchong, R.string.almanac_huangli_xiongshayiji,
            R.string.almanac_huangli_zhirixingchen, R.string.almanac_wuxingjianchu_title,
            R.string.almanac_jiugongfeixing_title, R.string.almanac_jishenfanwei_title,
            R.string.almanac_huangli_jinribazi};

    /**
     * Null until setListener runs; onClick returns at once while it is null, so taps before then
     * are dropped.
     */
    private AlmanacListener listener;
    private final TextView solarText;
    private final TextView dayText;
    private final TextView lunarText;
    private final TextView yiText;
    private final TextView jiText;

    public BaseAlmanacView(Context context, boolean red) {
        super(context);
        // Inflating with this view as root attaches the layout's children to this frame, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(red ? R.layout.almanac_red_layout : R.layout.almanac_green_layout, this);
        solarText = (TextView) findViewById(R.id.almanac_solar_text);
        dayText = (TextView) findViewById(R.id.almanac_day_text);
        lunarText = (TextView) findViewById(R.id.almanac_lunar_text);
        yiText = (TextView) findViewById(R.id.almanac_yi_text);
        jiText = (TextView) findViewById(R.id.almanac_ji_text);
        yiText.setOnClickListener(this);
        jiText.setOnClickListener(this);
        findViewById(R.id.almanac_month_button).setOnClickListener(this);
        findViewById(R.id.almanac_share_button).setOnClickListener(this);
        findViewById(R.id.almanac_person_button).setOnClickListener(this);
        findViewById(R.id.almanac_app_button).setOnClickListener(this);

        LinearLayout tabs = (LinearLayout) findViewById(R.id.almanac_tabs);
        // The tab text takes the same red or green as the chosen layout.
        int color = getResources().getColor(red ? R.color.almanac_red : R.color.almanac_green);
        LinearLayout row = null;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Every fourth index starts a new row: 0-3 fill row one, 4-7 row two and 8-11 row
            // three. Because i starts at 0, row is created before its first use.
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                tabs.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setTextColor(color);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            // The tab index rides on the view as its tag; onClick checks the tag before the id, so
            // tab i reaches showTab(i) directly.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 shares each row's width equally among its four tabs.
            row.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Package-private, because AlmanacViewsContainer calls it for both pages with one listener.
     */
    void setListener(AlmanacListener listener) {
        this.listener = listener;
    }

    public void setHuangLi(AlmanacDay day) {
        // The solar line is the almanac_solar_date string formatted with year and month; the day
        // number has its own text view.
        solarText.setText(getResources().getString(R.string.almanac_solar_date, day.getYear(), day.getMonth()));
        dayText.setText(String.valueOf(day.getDay()));
        lunarText.setText(TextConverter.convert(day.dateText));
        yiText.setText(TextConverter.convert(day.getYi()));
        jiText.setText(TextConverter.convert(day.getJi()));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        // Only the tab labels carry an Integer tag here. The 宜 and 忌 texts map to tabs 0 and 1,
        // the same tabs as the first two titles.
        if (v.getTag() instanceof Integer) {
            listener.showTab((Integer) v.getTag());
        } else if (id == R.id.almanac_yi_text) {
            listener.showTab(0);
        } else if (id == R.id.almanac_ji_text) {
            listener.showTab(1);
        } else if (id == R.id.almanac_month_button) {
            listener.toggleDrawer();
        } else if (id == R.id.almanac_share_button) {
            listener.share();
        } else if (id == R.id.almanac_person_button) {
            listener.openPersonManager();
        } else if (id == R.id.almanac_app_button) {
            listener.openAppLink();
        }
    }
}

/*
 * Looks up one day's almanac entry, builds six label/value lines and titles the dialog with the
 * entry's year, month and day.
 */
package oms.mmc.fortunetelling.tools.zeri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.AlmanacManager;
import oms.mmc.lingji.plug.R;

/**
 * One day's almanac: lunar date, stems and branches, 宜, 忌, 吉神 and 凶煞, under the labels of
 * zeri_yiji_analysis.
 */
public class DayDetailDialog extends Dialog {

    public DayDetailDialog(Context context, Calendar day) {
        super(context);
        setContentView(R.layout.zeri_yiji_analysis_dialog_layout);
        AlmanacDay ad = AlmanacManager.getInstance(context).getAlmanacDay(day);
        String[] labels = context.getResources().getStringArray(R.array.zeri_yiji_analysis);
        // The order must match zeri_yiji_analysis. More than six labels would index past this
        // array, and fewer labels silently drop the trailing values.
        String[] values = {ad.dateText, ad.baziYear + " " + ad.baziMonth + " " + ad.baziDay, ad.getYi(),
                ad.getJi(), ad.getJiShen(), ad.getXiongSha()};
        // Each line is the label followed directly by its value, with no separator, then a
        // newline; trim later removes the final newline.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            text.append(labels[i]).append(values[i]).append('\n');
        }
        setTitle(context.getString(R.string.zeri_day_title, ad.getYear(), ad.getMonth(), ad.getDay()));
        ((TextView) findViewById(R.id.zeri_yiji_analysis_text)).setText(text.toString().trim());
    }
}

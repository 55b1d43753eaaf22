package oms.mmc.app.almanac.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.lingji.plug.R;
import oms.mmc.app.almanac.TextConverter;

/**
 * The detail dialog of one almanac tab (layout almanac_yiji_dialog_layout): a title, a text and a
 * free area for extra views. The caller fills it and shows {@link #dialog}.
 */
public class AlmanacDetailDialog {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** Day branch of 青龙 for month branches 子..亥; the 12 day gods then follow in order. */
    private static final int[] QING_LONG_DAY = {8, 10, 0, 2, 4, 6, 8, 10, 0, 2, 4, 6};

    public final Context context;
    public final Resources resources;
    public final TextView titleView;
    public final TextView contentView;
    public final LinearLayout extraLayout;
    public final Dialog dialog;
    /** Width of the dialog's content in pixels. */
    public final int width;

    public AlmanacDetailDialog(Context context) {
        this.context = context;
        this.resources = context.getResources();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.almanac_yiji_dialog_layout, null);
        titleView = (TextView) view.findViewById(R.id.almanac_dialog_title);
        contentView = (TextView) view.findViewById(R.id.almanac_dialog_content);
        extraLayout = (LinearLayout) view.findViewById(R.id.almanac_dialog_extra);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        width = (int) (resources.getDisplayMetrics().widthPixels * 0.85f);
    }

    /** Matters separated by spaces, shown four to a line. */
    public void showYiJi(TextView view, String text) {
        view.setText(lines(text, 4));
    }

    public void showJiShen(TextView view, String text) {
        view.setText(lines(text, 3));
    }

    public void showXiongSha(TextView view, String text) {
        view.setText(lines(text, 3));
    }

    /** 胎神: the place of the day stem joined with the place of the day branch. */
    public void showTaiShen(TextView view, AlmanacDay day) {
        String[] stemPlaces = resources.getStringArray(R.array.almanac_taishen_key);
        String[] branchPlaces = resources.getStringArray(R.array.almanac_taishen_value);
        int stem = STEMS.indexOf(day.baziDay.charAt(0));
        view.setText(TextConverter.convert(stemPlaces[stem] + branchPlaces[day.getDayZhi()]));
    }

    /** 值日星辰: the day god, counted from 青龙 whose day follows the month branch. */
    public void showZhiRiXingChen(TextView view, AlmanacDay day) {
        String[] gods = resources.getStringArray(R.array.almanac_zhirixingshen);
        String[] analysis = resources.getStringArray(R.array.almanac_zhirixingshen_analysis);
        int monthZhi = BRANCHES.indexOf(day.baziMonth.charAt(1));
        int god = (day.getDayZhi() - QING_LONG_DAY[monthZhi] + 12) % 12;
        view.setText(TextConverter.convert(gods[god] + "\n" + analysis[god]));
    }

    /** 五行建除: the officer of the day, counted from 建 on the day of the month branch. */
    public void showWuXingJianChu(TextView view, AlmanacDay day) {
        String[] analysis = resources.getStringArray(R.array.almanac_jianchu_analysis);
        int monthZhi = BRANCHES.indexOf(day.baziMonth.charAt(1));
        view.setText(TextConverter.convert(analysis[(day.getDayZhi() - monthZhi + 12) % 12]));
    }

    private static String lines(String text, int perLine) {
        if (text == null) {
            return "";
        }
        String[] items = text.trim().split("\\s+");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                b.append(i % perLine == 0 ? "\n" : "　");
            }
            b.append(items[i]);
        }
        return b.toString();
    }
}

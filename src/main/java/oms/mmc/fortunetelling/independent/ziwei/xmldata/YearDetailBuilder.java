package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivityYear;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.lingji.plug.R;

/**
 * The readings of an item of a 流年 page (2015–2017): for each main star given, the star's year
 * text, the item's theme as steady stars or stars of change read it, and the year's 四化 on the
 * star. The label of the first is the natal palace the year's palace of the item falls in.
 */
public class YearDetailBuilder {
    /** The year's palace (0 命宫, 2 夫妻 …) of each item (as on the pages). */
    private static final int[] ITEM_GONGS = {0, 2, 8, 4, 6, 9, 5, 7, 11, 3};
    /** Stars of change: 廉贞, 贪狼, 巨门, 七杀, 破军. */
    private static final int[] CHANGE_STARS = {MingGongFactory.LIANZHEN, MingGongFactory.TANLANG,
            MingGongFactory.JUMEN, MingGongFactory.QISHA, MingGongFactory.POJUN};

    private final LiuNianDetailActivityYear activity;

    public YearDetailBuilder(LiuNianDetailActivityYear activity) {
        this.activity = activity;
    }

    public List<YearDetailItem> build(int item, Integer[] mainStars) {
        Resources res = activity.getResources();
        MingPanLiuNianComponent year = activity.liuNianComponent;
        String[] starNames = res.getStringArray(R.array.ziwei_plug_main_star_names);
        String[] starTexts = res.getStringArray(R.array.ziwei_plug_liunian_star_text);
        String[] steady = res.getStringArray(R.array.ziwei_plug_liunian_year_steady);
        String[] change = res.getStringArray(R.array.ziwei_plug_liunian_year_change);
        String[] siHuaNames = res.getStringArray(R.array.ziwei_plug_liunian_sihua_name);
        String[] siHuaTexts = res.getStringArray(R.array.ziwei_plug_liunian_sihua_text);
        List<YearDetailItem> list = new ArrayList<YearDetailItem>();
        for (Integer id : mainStars) {
            YearDetailItem detail = new YearDetailItem();
            detail.title = starNames[id];
            StringBuilder text = new StringBuilder(starTexts[id]);
            text.append(isChangeStar(id) ? change[item] : steady[item]);
            Star siHua = year.getSiHuaStar(String.valueOf(id));
            for (int i = 0; siHua != null && i < siHuaNames.length; i++) {
                if (siHuaNames[i].equals(siHua.name)) {
                    detail.title = res.getString(R.string.ziwei_plug_liunian_year_sihua_title, starNames[id], siHua.name);
                    text.append("\n").append(siHuaTexts[i]);
                }
            }
            detail.content = text.toString();
            list.add(detail);
        }
        if (list.isEmpty()) {
            YearDetailItem detail = new YearDetailItem();
            detail.title = res.getString(R.string.ziwei_plug_liunian_no_star_title);
            detail.content = res.getString(R.string.ziwei_plug_liunian_no_star_text);
            list.add(detail);
        }
        int branch = MingGongFactory.normalizeIndex(year.getMingGongIndex() - ITEM_GONGS[item]);
        list.get(0).label = year.getBaseGongData(branch).name;
        return list;
    }

    private static boolean isChangeStar(int id) {
        for (int star : CHANGE_STARS) {
            if (star == id) {
                return true;
            }
        }
        return false;
    }
}

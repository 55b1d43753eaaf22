package oms.mmc.fortunetelling.independent.ziwei.manager;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.bean.FuXingBean;
import oms.mmc.lingji.plug.R;

/**
 * Reads the 辅星 of a palace: for each 辅星 named (those of ziwei_plug_xuetang_child_fuxing), its
 * text of 紫微学堂 under the title "<star>入<palace>". Only Chinese texts are kept, so the English
 * flag picks the same texts.
 */
public class FuXingManager {
    private static FuXingManager instance;
    private final Resources resources;

    private FuXingManager(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    public static synchronized FuXingManager getInstance(Context context) {
        if (instance == null) {
            instance = new FuXingManager(context);
        }
        return instance;
    }

    public FuXingBean getFuXingBean(String gongName, List<String> stars, boolean isEng) {
        List<String> names = Arrays.asList(resources.getStringArray(R.array.ziwei_plug_xuetang_child_fuxing));
        String[] texts = resources.getStringArray(R.array.ziwei_plug_fuxing_detail);
        FuXingBean bean = new FuXingBean();
        for (String star : stars) {
            int i = names.indexOf(star);
            if (i >= 0) {
                bean.getmContents().add(new FuXingBean.FuXingData(
                        resources.getString(R.string.ziwei_plug_liunian_fuxing_title, star, gongName), texts[i]));
            }
        }
        return bean;
    }
}

package oms.mmc.fortunetelling.corelibrary.promotion;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;

/**
 * The main screen's tabs as the promotion switches set them: the five pages of
 * {@code lingji_main_title} (the 新年 titles while {@link #inNewYearPeriod}), without the 一起问 page
 * when the online switch turned it off.
 */
public class MainPromotionConfig extends PromotionConfig {
    public static final int TAB_YUNCHENG = 0;
    public static final int TAB_MINGLI = 1;
    public static final int TAB_YIQIWEN = 2;
    public static final int TAB_LINGHIT = 3;
    public static final int TAB_ME = 4;

    private final List<Integer> tabs = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public MainPromotionConfig() {
        super();
        String[] all = context.getResources().getStringArray(inNewYearPeriod
                ? R.array.lingji_main_title_newyear : R.array.lingji_main_title);
        for (int i = 0; i < all.length; i++) {
            if (i != TAB_YIQIWEN || isTabEnabled()) {
                tabs.add(i);
                names.add(all[i]);
            }
        }
    }

    /** Gives the activity the main layout. */
    @Override
    public void attachToActivity(Activity activity) {
        activity.setContentView(getLayoutResId());
    }

    @Override
    public int getTabCount() {
        return tabs.size();
    }

    @Override
    public String[] getTabNames() {
        return names.toArray(new String[0]);
    }

    /** The tabs have no icons. */
    @Override
    public int[] getTabIcons() {
        return new int[tabs.size()];
    }

    /** The page of each shown tab (TAB_YUNCHENG … TAB_ME). */
    @Override
    public int[] getTabTitles() {
        int[] result = new int[tabs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tabs.get(i);
        }
        return result;
    }

    /** The 一起问 switch. */
    @Override
    public boolean isTabEnabled() {
        return configLoaded;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lingji_activity_main;
    }
}

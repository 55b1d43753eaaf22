package oms.mmc.fortunetelling.corelibrary.model.card;

/**
 * One card of the home card list; the type picks the card's row layout in YunchengAdapter.
 */
public abstract class BaseCard {
    public static final int TYPE_THEME = 0;
    public static final int TYPE_QIFU = 1;
    public static final int TYPE_TIP = 2;
    public static final int TYPE_MAIN_CONTENT = 3;
    public static final int TYPE_BANGDAN = 4;
    public static final int TYPE_DAILY_RECOMMEND = 5;
    public static final int TYPE_RECENT = 6;
    public static final int TYPE_WEEKLY_HOT = 7;
    public static final int TYPE_SIGN_IN = 8;
    public static final int TYPE_BIND_PHONE = 9;

    public abstract int getType();
}

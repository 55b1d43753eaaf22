package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.numerology.Lunar;

/**
 * The 八字排盘 products and their orders. A product code is the OR of the chosen options' keys:
 * the 排盘 package (with its year's 流年) {@link #PINGPAN_KEY} and the five items
 * {@link PersonState#BUY_ITEM_KEYS}. {@link #PRODUCT_PAY_ID}[i] is sold as {@link #SERVICE_IDS}[i]
 * for {@link #PRODUCT_PRICES}[i]: [0..30] the item sets alone, [31] the package alone, [32] the
 * package with 十年大运, then the package with each other item set. Purchases go through
 * {@link PayRequestActivity} (request 1021) and are kept as "bazipaipan" orders whose content
 * names the person (name, gender, birthday) and type "new_bazi".
 */
public final class BaseLingJiPayController {
    public static final String ORDER_TYPE = "bazipaipan";
    public static final int PINGPAN_KEY = 268505345;
    public static final float PINGPAN_PRICE = 128.0F;
    public static final float PINGPAN_GM_PRICE = 128.0F;
    /** The year packages, codes {@link BaziPayHelper#prices}; their orders record the years bought. */
    public static final String[] PACKAGE_SERVICE_IDS = {"bazipaipan_package_1", "bazipaipan_package_8",
            "bazipaipan_package_9"};
    /** One lunar month of 本月运程; its orders record the month as "liuyue_time" (lunar year * 100 + month). */
    public static final String LIUYUE_SERVICE_ID = "bazipaipan_liuyue";
    public static final int[] PRODUCT_PAY_ID;
    public static final String[] SERVICE_IDS;
    public static final float[] PRODUCT_PRICES;
    /** Orders without the "new_bazi" type count by their service id alone. */
    public static final String[] LEGACY_SERVICE_IDS;

    static {
        List<Integer> masks = new ArrayList<>();
        for (int m = 1; m < 32; m++) {
            masks.add(m);
        }
        masks.add(32);
        masks.add(32 | 16);
        for (int m = 1; m < 32; m++) {
            if (m != 16) {
                masks.add(32 | m);
            }
        }
        int n = masks.size();
        PRODUCT_PAY_ID = new int[n];
        SERVICE_IDS = new String[n];
        PRODUCT_PRICES = new float[n];
        for (int i = 0; i < n; i++) {
            int mask = masks.get(i);
            int code = (mask & 32) != 0 ? PINGPAN_KEY : 0;
            float price = (mask & 32) != 0 ? PINGPAN_PRICE : 0;
            for (int j = 0; j < 5; j++) {
                if ((mask & (1 << j)) != 0) {
                    code |= PersonState.BUY_ITEM_KEYS[j];
                    price += BaziPayHelper.packagePriceList[j];
                }
            }
            PRODUCT_PAY_ID[i] = code;
            SERVICE_IDS[i] = "bazipaipan_" + Integer.toHexString(code);
            PRODUCT_PRICES[i] = price;
        }
        LEGACY_SERVICE_IDS = SERVICE_IDS;
    }

    private BaseLingJiPayController() {
    }

    /** Buys {@code serviceId} for the person; {@code serverAttribute} holds the years a year package covers. */
    public static void pay(Activity activity, String serviceId, String name, String desc, float price,
                           String personName, int gender, long dateTime, List<Integer> serverAttribute,
                           String prizeId, String prizeRule) {
        JSONObject content = content(personName, gender, dateTime, prizeId);
        try {
            if (serverAttribute != null && !serverAttribute.isEmpty()
                    && Arrays.asList(PACKAGE_SERVICE_IDS).contains(serviceId)) {
                content.put("buyliunian_time", new JSONArray(serverAttribute).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        start(activity, serviceId, name, desc, price, content);
    }

    /** Buys one lunar month ({@code lunar}'s) of 本月运程 for the person. */
    public static void payLunar(Activity activity, String serviceId, String name, String desc, float price,
                                String personName, int gender, long dateTime, Lunar lunar, String prizeId,
                                String prizeRule) {
        JSONObject content = content(personName, gender, dateTime, prizeId);
        try {
            content.put("liuyue_time", liuyueTime(lunar));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        start(activity, serviceId, name, desc, price, content);
    }

    public static int liuyueTime(Lunar lunar) {
        return lunar.getLunarYear() * 100 + lunar.getLunarMonth();
    }

    /** The paid orders bought for the person born at {@code dateTime} (to the hour) with {@code gender}. */
    public static List<LingJiOrderData> getOrders(long dateTime, int gender) {
        String fingerprint = new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(dateTime)) + "_" + gender;
        List<LingJiOrderData> orders = new ArrayList<>();
        for (LingJiOrderData order : OrderDataManager.queryOrders(BaseLingJiApplication.getApp(), ORDER_TYPE)) {
            if (order.getStatus() == 1 && fingerprint.equals(order.getFingerprint())) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The service ids of the person's orders that carry no "new_bazi" type. */
    public static String[] getLegacyServiceIds(long dateTime, int gender) {
        List<String> ids = new ArrayList<>();
        for (LingJiOrderData order : getOrders(dateTime, gender)) {
            try {
                if (!"new_bazi".equals(new JSONObject(order.getContent()).optString("type"))) {
                    ids.add(order.getServiceId());
                }
            } catch (JSONException e) {
                ids.add(order.getServiceId());
            }
        }
        return ids.toArray(new String[0]);
    }

    private static JSONObject content(String personName, int gender, long dateTime, String prizeId) {
        JSONObject content = new JSONObject();
        try {
            content.put("type", "new_bazi");
            content.put("name", personName);
            content.put("gender", gender);
            content.put("birthday", dateTime);
            if (prizeId != null) {
                content.put("prize_id", prizeId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return content;
    }

    private static void start(Activity activity, String serviceId, String name, String desc, float price,
                              JSONObject content) {
        Intent intent = new Intent(activity, PayRequestActivity.class);
        intent.putExtra(PayRequestActivity.EXTRA_PRODUCT_ID, serviceId);
        intent.putExtra(PayRequestActivity.EXTRA_NAME, name);
        intent.putExtra(PayRequestActivity.EXTRA_DESC, desc);
        intent.putExtra(PayRequestActivity.EXTRA_PRICE, price);
        intent.putExtra(PayRequestActivity.EXTRA_CONTENT, content.toString());
        intent.putExtra(PayRequestActivity.EXTRA_ORDER_TYPE, ORDER_TYPE);
        activity.startActivityForResult(intent, PayHelper.REQUEST_PERSON);
    }
}

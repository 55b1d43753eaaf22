package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import oms.mmc.pay.callback.PayCallback;

/**
 * The paid matters of zyyc_titiles: the first is free, each other one is a product of its own
 * (service index = title index). A product counts as bought once the pay screen has answered
 * paid for it; bought products are kept in the preferences "zyyc_pay".
 */
public class YaoManager {
    static final String[] SERVICE_IDS = {null, "zyyc_matter_2", "zyyc_matter_3", "zyyc_matter_4",
            "zyyc_matter_5", "zyyc_matter_6"};
    static final float[] PRICES = {0f, 6f, 6f, 6f, 6f, 6f};

    private static Context context;

    final FragmentActivity activity;
    /** Hears the pay answer; a success is kept as bought before the caller's callback hears it. */
    public PayCallback payCallback;

    public YaoManager(FragmentActivity activity, final PayCallback callback) {
        this.activity = activity;
        context = activity.getApplicationContext();
        payCallback = new PayCallback() {
            @Override
            public void onPaySuccess(String serviceId) {
                if (getPosition(serviceId) != -1) {
                    prefs().edit().putBoolean(serviceId, true).apply();
                }
                callback.onPaySuccess(serviceId);
            }

            @Override
            public void onPayFailure(String serviceId) {
                callback.onPayFailure(serviceId);
            }
        };
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("zyyc_pay", Context.MODE_PRIVATE);
    }

    /** Per title: 0 free or bought, 1 locked. */
    public static int[] getYaoStates() {
        int[] states = new int[SERVICE_IDS.length];
        for (int i = 0; i < states.length; i++) {
            states[i] = SERVICE_IDS[i] == null || prefs().getBoolean(SERVICE_IDS[i], false) ? 0 : 1;
        }
        return states;
    }

    /** The product index of a title, or -1 when the title is free. */
    public static int getServiceIndex(int titleIndex) {
        return SERVICE_IDS[titleIndex] == null ? -1 : titleIndex;
    }

    /** The title index of a product, or -1. */
    public static int getPosition(String serviceId) {
        for (int i = 0; i < SERVICE_IDS.length; i++) {
            if (SERVICE_IDS[i] != null && SERVICE_IDS[i].equals(serviceId)) {
                return i;
            }
        }
        return -1;
    }
}

package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.OnPayListener;
import oms.mmc.pay.PayIntentParams;

/**
 * The paid year and month pages of one sign: a purchase per sign and year (service id
 * "sxyc_&lt;year&gt;_&lt;zodiac id&gt;") through the pay screen, answered with request 1023 to the result
 * fragment, which tells every listener. This object listens first and keeps each paid service id
 * (preferences "sxyc_pay"), so the pages see it when they check again.
 */
public class ShengXiaoInfo implements OnPayListener {
    public static final int REQUEST_CODE = 1023;

    public final List<OnPayListener> payListeners = new ArrayList<OnPayListener>();
    private final SharedPreferences paid;
    private final Context context;

    public ShengXiaoInfo(Context context) {
        this.context = context;
        this.paid = context.getSharedPreferences("sxyc_pay", Context.MODE_PRIVATE);
        payListeners.add(this);
    }

    public void addPayListener(OnPayListener listener) {
        if (!payListeners.contains(listener)) {
            payListeners.add(listener);
        }
    }

    private static String serviceId(int zodiacId, boolean is2017) {
        return "sxyc_" + (is2017 ? 2017 : 2016) + "_" + zodiacId;
    }

    /** Opens the pay screen for this sign's year and month pages of the year. */
    public void pay(Activity activity, int zodiacId, float price, boolean is2017) {
        String[] names = context.getResources().getStringArray(R.array.sxyc_sign_names);
        PayIntentParams params = new PayIntentParams();
        params.productId = serviceId(zodiacId, is2017);
        params.serverId = params.productId;
        params.productName = context.getString(R.string.sxyc_pay_product, is2017 ? 2017 : 2016,
                zodiacId >= 1 && zodiacId <= names.length ? names[zodiacId - 1] : "");
        params.price = price;
        Intent intent = new Intent(activity, MMCPayActivity.class);
        intent.putExtra("com_velviria_pay_intent_params", params);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public boolean hasPaid(int zodiacId, boolean is2017) {
        return paid.getBoolean(serviceId(zodiacId, is2017), false);
    }

    @Override
    public void onPaySuccess(String serviceId) {
        if (serviceId != null && serviceId.startsWith("sxyc_")) {
            paid.edit().putBoolean(serviceId, true).apply();
        }
    }
}

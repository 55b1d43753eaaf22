package oms.mmc.fortunetelling.independent.ziwei.provider;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.bean.PrizeTrans;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.order.OrderStore;
import oms.mmc.pay.OnDataPaidCallback;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/**
 * What the 紫微 screens bought for a person: paid products are kept as orders of the person store
 * under the person's order key, each with its "paycode" (PersonRepository reads them back). An
 * instance buys the product its callback names, through PayRequestActivity (request
 * PayHelper.REQUEST_PERSON), for the person given.
 */
public final class LiuyueOwner {
    /**
     * The years that have a 流年运程: the last two and this one (the 流年 page starts on the third),
     * then 2015–2017, the years the 流年 page gives their own pages.
     */
    public static final int[] yearList;

    static {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearList = new int[]{year - 2, year - 1, year, 2015, 2016, 2017};
    }

    /** A prize for one of the 流月 products (LiuyueDetailLauncher sends its id with that product). */
    public PrizeTrans prize;
    private final Activity activity;
    private final OnDataPaidCallback callback;
    private PersonInfo person;

    public LiuyueOwner(Activity activity, OnDataPaidCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static PersonInfo getPerson(Context context, String personId) {
        return PersonRepository.getPerson(context, personId);
    }

    /** The 流年运程 of that year was bought for the person. */
    public static boolean isPaid(Context context, PersonInfo person, int year) {
        return person.hasPaid("liunianyuncheng_" + year);
    }

    public void startPay(Activity from, PersonInfo person) {
        this.person = person;
        PayHelper.startPay(from, callback.getProductId(), from.getString(R.string.ziwei_plug_liunian_title), person.name,
                person.name, person.sex, person.birthday.getTimeInMillis());
    }

    /** A paid answer for the product keeps it for the person and tells the callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PayHelper.REQUEST_PERSON || resultCode != Activity.RESULT_OK || data == null
                || person == null) {
            return;
        }
        String productId = data.getStringExtra("service_id");
        if (productId != null && productId.equals(callback.getProductId())) {
            savePayCode(activity, person, productId);
            callback.onDataPaid(productId);
        }
    }

    /**
     * Called when a page of the owner goes. The owner keeps nothing between pages (purchases are
     * in the person store, which stays open for the other screens), so there is nothing to free.
     */
    public static void release() {
    }

    /** Marks a person of the VIP package (its persons carry PersonMap_VipLiBao). */
    public static void prepare(PersonInfo person) {
        PersonMap map = PersonManager.getPerson(BaseLingJiApplication.getApp(), person.personId);
        person.isVip = map != null && map.getBoolean("PersonMap_VipLiBao", false);
    }

    /** Keeps a paid product for the person and adds its code to them. */
    public static void savePayCode(Context context, PersonInfo person, String payCode) {
        JSONObject order = new JSONObject();
        try {
            order.put("paycode", payCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        values.put(PersonManager.COLUMN_KEY, person.orderKey);
        values.put(PersonManager.COLUMN_DATA, order.toString());
        context.getContentResolver().insert(OrderStore.CONTENT_URI, values);
        person.addPayCode(payCode);
    }
}

/*
 * launch builds a JSON order content from the person and the LiuyueDetailData range, then starts
 * PayRequestActivity for a result with product id, title, description, price, first product code,
 * that content and the order type. The answer comes back to the given activity's onActivityResult.
 */
package oms.mmc.fortunetelling.independent.ziwei.payment;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;

/**
 * Buys a 流月 product for a person through PayRequestActivity (request PayHelper.REQUEST_PERSON).
 * The paid order is kept as a "ziwei" order whose content holds the person (name, gender,
 * birthday) and the bought range, which PaidRecordQuery reads back.
 */
public final class LiuyueDetailPage {
    public static final String ORDER_TYPE = "ziwei";

    private LiuyueDetailPage() {
    }

    public static void launch(Activity activity, String productId, String title, String content, float price,
                              PersonInfo person, LiuyueDetailData data, String prizeId, String[] productCode) {
        JSONObject order = new JSONObject();
        try {
            order.put("name", person.name);
            order.put("gender", person.sex);
            order.put("birthday", person.birthday.getTimeInMillis());
            // The sale range and its description travel inside the order content under the
            // liuyue_pay_ keys.
            order.put("liuyue_pay_time1", data.startTime);
            order.put("liuyue_pay_time2", data.endTime);
            order.put("liuyue_pay_effective_month", data.description);
            // With no prize, the prize_id key is left out entirely rather than stored.
            if (prizeId != null) {
                order.put("prize_id", prizeId);
            }
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, which none of
            // these values can be, so a failure is rethrown unchecked instead of declared.
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(activity, PayRequestActivity.class);
        intent.putExtra(PayRequestActivity.EXTRA_PRODUCT_ID, productId);
        intent.putExtra(PayRequestActivity.EXTRA_NAME, title);
        intent.putExtra(PayRequestActivity.EXTRA_DESC, content);
        intent.putExtra(PayRequestActivity.EXTRA_PRICE, price);
        // Only productCode[0] is sent; an empty array throws here.
        intent.putExtra(PayRequestActivity.EXTRA_EXTRA, productCode[0]);
        intent.putExtra(PayRequestActivity.EXTRA_CONTENT, order.toString());
        intent.putExtra(PayRequestActivity.EXTRA_ORDER_TYPE, ORDER_TYPE);
        activity.startActivityForResult(intent, PayHelper.REQUEST_PERSON);
    }
}

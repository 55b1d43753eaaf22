/*
 * Sends the order request for a reading through the shared HTTP manager, posting the device id,
 * the chosen product id and the order text built for its persons.
 */
package com.velviria.mmconline.data.task;

import android.content.Context;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.mmconline.data.model.OrderDataBuilder;

import java.util.List;

import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.util.DeviceInfo;
import oms.mmc.web.WebIntentParams;

/**
 * Asks the online order server for the order of one reading (its product, key and persons). The
 * answer's content is {"order_id", "paid": 0|1}; it goes to the callback.
 */
public final class OrderRequester {
    public static final String ORDER_URL = "https://fortune.example/api/v3/order.json";

    private OrderRequester() {
    }

    public static void request(Context context, WebIntentParams params, RecordMap record,
                               OrderRequestCallback callback, String tag) {
        // A couple's record is sent as its list of persons.
        request(context, params, record.getPersons(), callback, tag);
    }

    public static void request(Context context, WebIntentParams params, List<PersonMap> persons,
                               OrderRequestCallback callback, String tag) {
        // The first productIds entry, when present, is used over productId. The order text is
        // built with a null url, so its url field is empty.
        HttpRequest.Builder b = new HttpRequest.Builder(ORDER_URL)
                .addParam("device_id", DeviceInfo.getDeviceId(context))
                .addParam("product_id", params.productIds != null && params.productIds.length > 0
                        ? params.productIds[0] : params.productId)
                .addParam("content", OrderDataBuilder.build(persons, params, null));
        b.method = 1;
        HttpManager.getInstance(context).send(b.build(), callback, tag);
    }
}

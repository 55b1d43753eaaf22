/*
 * Turns the order server's reply into either an opened result page or a started payment. onSuccess
 * closes the progress dialog first, then needs status 1 and a non-empty order_id; anything else
 * falls through to onError's retry toast. A record, when given, is used over the single person
 * both for storing the url and for the persons in the order text.
 */
package com.velviria.mmconline.data.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;
import com.velviria.mmconline.R;
import com.velviria.mmconline.WebParamsOpener;
import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.model.OrderDataBuilder;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.fortunetelling.baselibrary.pay.BasePayActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.dialog.PayDialogHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.web.WebIntentParams;

/**
 * The order server's answer for one reading. Paid: the result page (prefix + order id, or the
 * server's url) is kept on the person or record under the order key and opened. Unpaid: the pay
 * screen opens for the order; the reading stays locked until the server calls it paid.
 */
public class OrderRequestCallback implements HttpCallback {
    private final Context context;
    private final RecordMap record;
    /**
     * When record is null, person must be non-null, because the paid branch writes the url onto
     * it.
     */
    private final PersonMap person;
    private final WebIntentParams params;
    private final String urlPrefix;
    private final String title;
    private final PayDialogHelper dialogHelper;
    private final ProgressDialog dialog;

    public OrderRequestCallback(Context context, RecordMap record, WebIntentParams params, String urlPrefix,
                                String title, PayDialogHelper dialogHelper, ProgressDialog dialog) {
        this(context, record, null, params, urlPrefix, title, dialogHelper, dialog);
    }

    public OrderRequestCallback(Context context, RecordMap record, PersonMap person, WebIntentParams params,
                         String urlPrefix, String title, PayDialogHelper dialogHelper, ProgressDialog dialog) {
        this.context = context;
        this.record = record;
        this.person = person;
        this.params = params;
        this.urlPrefix = urlPrefix;
        this.title = title;
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object body) {
        PayDialogHelper.dismissDialog(dialog);
        JSONObject content;
        try {
            JSONObject o = new JSONObject((String) body);
            // A parse failure, a non-string body or a status other than 1 leaves content null, and
            // the reply is then handled like a network error.
            content = o.optInt("status") == 1 ? o.getJSONObject("content") : null;
        } catch (Exception e) {
            content = null;
        }
        if (content == null || content.optString("order_id").isEmpty()) {
            onError(null);
            return;
        }
        String orderId = content.optString("order_id");
        // A null or empty prefix means the server's own url is used; otherwise the url is built as
        // prefix plus order id, so prefix "p/" and order 42 give "p/42".
        String url = urlPrefix == null || urlPrefix.isEmpty() ? content.optString("url") : urlPrefix + orderId;
        // These persons go into the order text: the record's couple, or a one-element list holding
        // the person.
        List<PersonMap> persons = record != null ? record.getPersons() : Collections.singletonList(person);
        if (content.optInt("paid") == 1) {
            if (record != null) {
                record.putString(params.orderKey, url);
                OnLineDataStore.saveRecord(context, record);
            } else {
                person.putString(params.orderKey, url);
                OnLineDataStore.insert(context, person);
            }
            // params is changed in place, so the page opened next sees the url and the order text.
            params.url = url;
            params.orderData = OrderDataBuilder.build(persons, params, url);
            if (context instanceof WebParamsOpener) {
                ((WebParamsOpener) context).openWeb(params);
            } else {
                WebBrowserActivity.startWithParams(context, params);
            }
            return;
        }
        // Without an Activity context or a pay service there is no way to pay, so the same retry
        // toast is shown.
        BasePayActivity pay = context instanceof Activity ? PayHelper.getPayService((Activity) context) : null;
        if (pay == null) {
            onError(null);
            return;
        }
        // The first productIds entry is preferred, the same choice OrderRequester makes when
        // sending. An empty title falls back to the product id.
        String productId = params.productIds != null && params.productIds.length > 0 ? params.productIds[0] : params.productId;
        String name = title == null || title.isEmpty() ? productId : title;
        // The order text here includes the url, which RecordHelper reads back to restore the
        // reading after payment; the price is 0 when missing.
        pay.startPay((Activity) context, productId,
                new MMCPayController.ServiceContent(1, OrderDataBuilder.build(persons, params, url)), null, orderId,
                name, name, (float) content.optDouble("price", 0), name, 0, orderId, null);
    }

    @Override
    public void onError(HttpError error) {
        // Also called with null from onSuccess for unusable replies, after the dialog was already
        // dismissed there.
        PayDialogHelper.dismissDialog(dialog);
        Toast.makeText(context, R.string.com_velviria_pay_retry_message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Chooses between reopening a stored result page and placing a new order for one person. launch
 * fills the shared params, looks up the URL stored on the person under orderKey, and either opens
 * it directly or sends the order through OrderRequester under TAG while a progress dialog shows;
 * release cancels whatever is still running under that tag.
 */
package com.velviria.mmconline.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.velviria.base.http.HttpManager;
import com.velviria.mmconline.R;
import com.velviria.mmconline.WebParamsOpener;
import com.velviria.mmconline.data.model.OrderDataBuilder;
import com.velviria.mmconline.data.task.OrderRequestCallback;
import com.velviria.mmconline.data.task.OrderRequester;

import java.util.Collections;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.pay.dialog.PayDialogHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.web.WebIntentParams;

/**
 * Opens a paid reading for {@link #person}: a result page already kept on the person under the
 * order key opens at once; otherwise the order goes to the order server and, unpaid, to the pay
 * screen.
 */
public class OrderLauncher {
    static final String TAG = "ON_LINE_REQ_TAG";
    public final Context context;
    public final PayDialogHelper dialogHelper;
    /**
     * Must be set before launch, which does nothing while it is null.
     */
    public PersonMap person;
    /**
     * Created on the first launch and reused afterwards; each launch overwrites product, service
     * type and order key, while url and orderData from an earlier launch carry over when not
     * overwritten.
     */
    public WebIntentParams params;

    public OrderLauncher(Context context) {
        this.context = context;
        this.dialogHelper = new PayDialogHelper(context);
    }

    public void launch(String productId, String itemProductId, int serviceType, String orderKey, String urlPrefix) {
        if (person == null) {
            return;
        }
        if (params == null) {
            params = new WebIntentParams();
        }
        params.productId = productId;
        params.productIds = new String[]{itemProductId};
        params.serviceType = serviceType;
        params.orderKey = orderKey;
        String url = person.getString(orderKey, null);
        if (!TextUtils.isEmpty(url)) {
            params.url = url;
            params.orderData = OrderDataBuilder.build(Collections.singletonList(person), params, url);
            // A context that is a WebParamsOpener opens the page itself; any other context starts
            // WebBrowserActivity.
            if (context instanceof WebParamsOpener) {
                ((WebParamsOpener) context).openWeb(params);
            } else {
                WebBrowserActivity.startWithParams(context, params);
            }
            return;
        }
        ProgressDialog dialog = dialogHelper.createProgressDialog(R.string.com_velviria_pay_order_request);
        OrderRequester.request(context, params, Collections.singletonList(person),
                new OrderRequestCallback(context, null, person, params, urlPrefix, "", dialogHelper, dialog), TAG);
    }

    /** Drops the order requests still under way. */
    public void release() {
        // TAG is one fixed string, so this cancels requests sent under it by every OrderLauncher,
        // not only this one.
        HttpManager.getInstance(context).cancelRequests(TAG);
    }
}

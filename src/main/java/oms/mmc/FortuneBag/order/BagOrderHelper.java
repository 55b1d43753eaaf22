/*
 * Reads and deletes fortune-bag orders held by the shared order store. Orders with status 1 are
 * parsed from their JSON content into FBag objects. Labels are decrypted from a private
 * preferences file keyed by order id. Deletion first sends a batch request to the server, and
 * local records are removed only from the callback after success.
 */
package oms.mmc.FortuneBag.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.crypto.CryptoUtil;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.constants.Constants;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.pay.SignUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BagOrderHelper {
    public static final List<FBag> getBags(Context context) {
        // An Activity is swapped for its application context before the store is queried.
        if (context instanceof Activity) {
            context = ((Activity) context).getApplication();
        }
        List<FBag> fBags = new ArrayList<>();
        for (LingJiOrderData lingJiOrderData : BagOrderHelper.loadOrders(context)) {
            // Only orders with status 1 become bags; orders with any other status are skipped.
            if (lingJiOrderData.getStatus() == 1) {
                fBags.add(BagOrderHelper.parseBag(lingJiOrderData));
            }
        }
        return fBags;
    }

    private static final FBag parseBag(LingJiOrderData od) {
        String serviceId = od.getServiceId();
        FBag bag = new FBag();
        JSONObject jo;
        try {
            // Content that is not valid JSON is logged and yields a bag with default zero fields.
            // Missing keys also fall back to zero through optInt and optLong.
            jo = new JSONObject(od.getContent());
            bag.bagID = jo.optInt(Constants.FORTUNEBAG_BAG_ID);
            bag.bagType = jo.optInt(Constants.FORTUNEBAG_BAG_TYPE);
            bag.payType = jo.optInt(Constants.FORTUNEBAG_PAY_TYPE);
            bag.payID = jo.optLong(Constants.FORTUNEBAG_PAY_ID);
            bag.payTime = jo.optLong(Constants.FORTUNEBAG_PAY_TIME);
            bag.updatePayTime = jo.optLong(Constants.FORTUNEBAG_UPDATE_PAY_TIME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bag;
    }

    public static UserLabel getUserLabel(Context context, String orderID) {
        UserLabel userLabel = null;
        // Returns null if the id has no entry, if the entry is empty, or if decryption or JSON
        // parsing throws.
        SharedPreferences sp = context.getSharedPreferences("fortunebag_user_label", Context.MODE_PRIVATE);
        String userLabelString = sp.getString(orderID, null);
        if (!TextUtils.isEmpty(userLabelString)) {
            try {
                userLabelString = new String(CryptoUtil.decrypt(userLabelString));
                userLabel = UserLabel.toUserLabel(new JSONObject(userLabelString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userLabel;
    }

    public static void deleteBag(Context context, FBag bag, DeleteOrderListener listener) {
        if (context instanceof Activity) {
            // Unlike getBags, this rejects an Activity instead of converting it. Callers must pass
            // the application context.
            throw new IllegalArgumentException("操作数据库，context请传Application");
        }
        ArrayList<LingJiOrderData> serverOrderIds = new ArrayList<>();
        ArrayList<LingJiOrderData> localOrderIds = new ArrayList<>();
        long payID = bag.payID;
        List<LingJiOrderData> lingJiOrderDatas = loadOrders(context);
        for (LingJiOrderData lingJiOrderData : lingJiOrderDatas) {
            FBag fBag = parseBag(lingJiOrderData);
            // Every stored order with the same pay id is matched. payType 0 goes into both lists,
            // payType 1 only into the local list, and any other type is left alone.
            if (fBag.payID == payID) {
                if (fBag.payType == 0) {
                    serverOrderIds.add(lingJiOrderData);
                    localOrderIds.add(lingJiOrderData);
                }
                else if (fBag.payType == 1) {
                    localOrderIds.add(lingJiOrderData);
                }
            }
        }
        // Local records are deleted only in the callback, so nothing local is removed unless the
        // server request succeeds. An empty server list still sends a request with an empty array.
        deleteOrdersOnServer(serverOrderIds, new DeleteOrdersCallback(context, localOrderIds, serverOrderIds, listener));
    }

    private static void deleteOrdersOnServer(List<LingJiOrderData> lingJiOrder, HttpCallback<String> callback) {
        List<String> orderIds = new ArrayList<>();
        for (int i = 0; i < lingJiOrder.size(); i++) {
            LingJiOrderData orderData = lingJiOrder.get(i);
            String orderId = orderData.getOrderId();
            // The first order with an empty id stops the method before any request, so nothing in
            // the batch is sent.
            if (!TextUtils.isEmpty(orderId)) {
                orderIds.add(orderId);
            }
            else {
                // An order without an id cannot be returned: the caller hears the failure.
                callback.onError(new HttpError(0, "order without id", null));
                return;
            }
        }
        try {
            JSONObject jo = new JSONObject();
            JSONArray array = new JSONArray();
            // Fills the array from the end of orderIds. Example: ids [a, b, c] become [c, b, a].
            for (int i = orderIds.size() - 1; i >= 0; i--) {
                array.put((orderIds.size() - 1) - i, orderIds.get(i));
            }
            jo.put("order_array", array);
            jo.put("type", 2);
            // The payload, with type 2, is encrypted; the encrypted text is signed, and both are
            // submitted together.
            String content = CryptoUtil.encrypt(jo.toString());
            String sing = SignUtil.sign(content);
            RequestManager.getInstance();
            HttpApi.submitContent(content, sing, callback);
        } catch (JSONException e) {
        }
    }

    private static List<LingJiOrderData> loadOrders(Context context) {
        if (context instanceof Activity) {
            context = ((Activity) context).getApplication();
        }
        // Queries only the orders stored under the fortunebag category.
        return OrderDataManager.queryOrders(context, "fortunebag");
    }
}

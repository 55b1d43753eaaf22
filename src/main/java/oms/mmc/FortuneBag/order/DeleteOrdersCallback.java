/*
 * Finishes a bag deletion when the server replies. On success it deletes each local order record
 * by its order id, then notifies the listener. On failure it only notifies, leaving the local
 * records untouched.
 */
package oms.mmc.FortuneBag.order;

import android.content.Context;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;

final class DeleteOrdersCallback implements HttpCallback {
    final ArrayList localOrders;
    final ArrayList serverOrders;
    final Context context;
    final DeleteOrderListener listener;

    DeleteOrdersCallback(Context context, ArrayList localOrders, ArrayList serverOrders, DeleteOrderListener listener) {
        this.context = context;
        this.localOrders = localOrders;
        this.serverOrders = serverOrders;
        this.listener = listener;
    }

    @Override
    public final void onFailure(HttpError result) {
        listener.onFailure();
    }

    @Override
    public final void onSuccess(Object result) {
        Context context = this.context;
        List<LingJiOrderData> orders = localOrders;
        for (int i = 0; i < orders.size(); i++) {
            // Each record is deleted with a separate call keyed by its order id.
            OrderDataManager.getInstance(context).delete("orderid=?", new String[]{orders.get(i).getOrderId()});
        }
        // The listener hears of success only after every local delete has been issued.
        listener.onSuccess();
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onFinish(HttpResponse response) {

    }
}

/*
 * Restores purchased online services for a user from the payment server in the background.
 * doInBackground queries orders by device ID, user ID and the UMENG_CHANNEL metadata. It passes
 * each online order's service content, with the locally stored persons and records, to
 * RecordHelper.restoreRecords. onPostExecute turns the resulting status code into callback calls
 * on the main thread.
 */
package com.velviria.mmconline.data.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.model.RecordHelper;
import com.velviria.mmconline.data.user.CurrentUserStore;

import java.lang.ref.WeakReference;
import java.util.List;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderQueryResult;
import oms.mmc.pay.PayOrder;
import oms.mmc.pay.PayOrderClient;
import oms.mmc.util.DeviceInfo;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.util.LanguageUtils;

public final class ServiceRestoreTask extends AsyncTask {
    /**
     * Held weakly so the task does not keep the Context alive; once it is cleared, doInBackground
     * returns 0 and onPostExecute skips the callback.
     */
    private WeakReference<Context> contextRef;
    private SyncCallback callback;
    private String userId;

    public ServiceRestoreTask(Context context, String uid, SyncCallback callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.userId = uid;
        this.callback = callback;
    }

    /**
     * Status codes: 0 means no context, no result or empty data; 1 means orders came back but none
     * had product type online; 2 means at least one online order was found.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        Context ctx = contextRef.get();
        if (ctx == null) {
            return 0;
        }
        boolean hasData = false;
        String selectedId = null;
        OrderQueryResult result = PayOrderClient.getInstance(ctx).queryOrders(null, null,
                DeviceInfo.getDeviceId(ctx), userId, LanguageUtils.getMetaData(ctx, "UMENG_CHANNEL"));
        if (result == null) {
            return 0;
        } else if (TextUtils.isEmpty(result.data)) {
            return 0;
        } else {
            List<PersonMap> personMaps = OnLineDataStore.getPersons(ctx);
            List<RecordMap> recordMaps = OnLineDataStore.getRecords(ctx);
            for (PayOrder order : result.orders) {
                if (order.productType.equals("online")) {
                    hasData = true;
                    MMCPayController.ServiceContent sc = order.serviceContent;
                    if (sc != null) {
                        if (ctx != null) {
                            // selectedId is overwritten for every online order that has service
                            // content, so the value from the last such order wins.
                            selectedId = RecordHelper.restoreRecords(ctx, sc, personMaps, recordMaps);
                        }
                    }
                }
            }
            // A user is selected only when none is stored yet and restoring produced a non-empty
            // ID, so an existing choice is kept.
            if (!(ctx == null || !TextUtils.isEmpty(CurrentUserStore.getCurrentUserId(ctx)) || TextUtils.isEmpty(selectedId))) {
                CurrentUserStore.setCurrentUser(ctx, selectedId);
            }
            return hasData ? 2 : 1;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        if (this.callback != null && this.contextRef.get() != null) {
            // onResult gets true only for status 2; a SyncCountCallback additionally receives the
            // raw code.
            callback.onResult(status == 2);
            if (callback instanceof SyncCountCallback) {
                ((SyncCountCallback) callback).onCount(status);
            }
        }
    }
}

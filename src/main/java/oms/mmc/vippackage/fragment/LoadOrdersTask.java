/*
 * Loads the saved persons whose app id is viplibao off the main thread, then on the main thread
 * replaces the adapter's items with them in reverse order. The background step also reads all paid
 * orders and groups their service ids by fingerprint. A null result from the background step means
 * the activity was gone, and onPostExecute then leaves the list untouched.
 */
package oms.mmc.vippackage.fragment;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.user.PersonManager;
import oms.mmc.vippackage.adapter.PersonAdapter;
import oms.mmc.vippackage.model.PersonItem;

final class LoadOrdersTask extends AsyncTask {

    final UserManagerFragment fragment;

    LoadOrdersTask(UserManagerFragment vipcavfragment) {
        this.fragment = vipcavfragment;
    }

    @Override
    protected final Object doInBackground(Object... paramArrayOfParams) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        List<LingJiOrderData> orders = PayHelper.getOrders();

        HashMap<String, List<String>> orderMap = new HashMap<String, List<String>>();
        // Each fingerprint maps to its orders' service ids in the order they appear; for example,
        // orders (f1,a), (f2,b), (f1,c) give f1 → [a, c] and f2 → [b].
        for (LingJiOrderData orderItem : orders) {
            String fp = orderItem.getFingerprint();
            List<String> ids = orderMap.get(fp);
            if (ids == null) {
                ids = new ArrayList<String>();
                ids.add(orderItem.getServiceId());
                orderMap.put(fp, ids);

            } else {
                ids.add(orderItem.getServiceId());
            }
        }

        List<PersonItem> userItems = new ArrayList<PersonItem>();
        List<PersonMap> result = PersonManager.getPersons(BaseLingJiApplication.getApp());
        for (PersonMap person : result) {
            String type = person.getAppId();
            if (type.equals("viplibao")) {
                userItems.add(new PersonItem(person));
            }
        }

        return userItems;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List<PersonItem> userItems = (List<PersonItem>) obj;
        if (userItems != null) {
            Activity activity = fragment.getActivity();
            // The activity is checked again because it may have finished while the background work
            // ran.
            if (activity != null && !activity.isFinishing()) {
                PersonAdapter adapter = fragment.adapter;
                adapter.items.clear();
                // Reversing flips the order returned by PersonManager, so [A, B, C] is shown as C,
                // B, A.
                Collections.reverse(userItems);
                adapter.items.addAll(userItems);
                adapter.notifyDataSetChanged();
            }
        }
    }
}

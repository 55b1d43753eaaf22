/*
 * Shows score orders in a plain list filled only from the locally cached "score_order" JSON; this
 * fragment sends no request of its own. onCreateContentView inflates the shared order layout,
 * initViews finds the list, and loadData builds the adapter, fills it from the cache and attaches
 * it. loadData needs initViews to have run first, because it uses listView.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velviria.core.log.LogUtil;

import java.util.Calendar;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.score.ScoreOrderAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.ScoreDetailsEntity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

public class OrderExchangeFragment extends LoadFragment {

    private ListView listView;
    private HttpApi api;
    private UserManager userManager;
    private UserInfo userInfo;
    private Gson gson;
    private ScoreOrderAdapter adapter;

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_order_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lingji_order_listview);
    }

    @Override
    public final void logPageName() {
        LogUtil.log("Lingji", "OrderExchangeFragment");
    }

    @Override
    protected final void loadData() {
        api = RequestManager.getHttpApi();
        userManager = UserManager.getInstance();
        // null when signed out (我的订单 opens without a login gate): the list then shows what the
        // cache holds, which signing out empties
        userInfo = userManager.getUserInfo();

        Calendar calendar = Calendar.getInstance();
        calendar.set(2015, 10, 15);
        long time = calendar.getTimeInMillis();

        adapter = new ScoreOrderAdapter(getActivity(), R.layout.lingji_nopay_order_listview_item);

        // When the cache gives no text, parsing is skipped and the adapter stays without data, so
        // the list shows no rows.
        String json = ConfigHelper.getCache("score_order");
        if (!SdkVersionUtils.isEmpty(json)) {

            // Gson is built once per fragment and reused on later loads.
            if (gson == null) {
                gson = new Gson();
            }

            // The cached text must match ScoreDetailsEntity's shape; its lists become the
            // adapter's rows.
            ScoreDetailsEntity entity = gson.fromJson(json, ScoreDetailsEntity.class);
            adapter.setData(entity.getLists());
        }

        // The adapter is attached after it is filled, so the list's first layout already has the
        // cached rows.
        listView.setAdapter(adapter);
    }
}

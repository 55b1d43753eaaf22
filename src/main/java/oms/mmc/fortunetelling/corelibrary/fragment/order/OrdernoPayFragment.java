/*
 * Shows the user's unpaid orders in a pull-to-refresh, load-more list and lets them be paid from
 * it. loadData builds an MMCPayController with this fragment as its OnPayListener, paints whatever
 * the "nopay_order" cache holds, and posts NoPayRefreshRunnable to fetch page one. Page requests
 * go through requestOrders with NoPayOrderCallback, and appendOrders merges later pages into the
 * adapter. The adapter's pay actions go to NoPayOrderPayListener, and showPayDialog opens the
 * payment options. A successful payment marks orderId as paid and refreshes the list. onResume
 * also resubmits pending score records and starts a pay-order query for a signed-in user.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velviria.core.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceInfo;
import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.order.OrderHelper;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListViewContainer;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.order.NoPayOrderAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OnPayListener;
import oms.mmc.pay.PayOrderQuery;
import oms.mmc.pay.alipay.AlipayHelper;
import oms.mmc.widget.PayDialog;

import org.json.JSONObject;

/**
 * 灵机订单（未付费）
 */
public class OrdernoPayFragment extends LoadFragment implements OnPayListener {

    LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    NoPayOrderAdapter noPayAdapter;
    HttpApi api;
    UserInfo userInfo;

    /**
     * currentPage 1 and totalPage 0 mean no page is known yet, so NoPayLoadMoreHandler requests
     * nothing until a response or the cache sets totalPage.
     */
    int currentPage = 1;
    int totalPage = 0;
    private Gson gson;
    MMCPayController payController;
    AlipayHelper payHelper;
    private View reloadLayout;
    private LinearLayout contentLayout;
    SharedPreferences prefs;
    String orderId;

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.lingji_order_fragment_layout, container, false);
        return rootView;
    }

    @Override
    protected final void initViews(View view) {
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        listView = (ListView) view.findViewById(R.id.lingji_order_listview);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.lingji_order_rotate_header);
        reloadLayout = view.findViewById(R.id.lingji_reload_lay);
        contentLayout = (LinearLayout) view.findViewById(R.id.lingji_order_linearlayout);
        Button reload = (Button) view.findViewById(R.id.reload_button);
        reload.setOnClickListener(new NoPayReloadClickListener(this));
        prefs = getActivity().getSharedPreferences("oms.mmc.mmcpaycontroller", 0);
    }

    @Override
    public final void logPageName() {
        LogUtil.log("Lingji", "OrdernoPayFragment");
    }

    @Override
    protected final void loadData() {
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(new NoPayLoadMoreHandler(this));

        // This fragment is passed as the OnPayListener, so the onPay methods below receive the
        // payment results. onDestroy() releases the controller.
        payController = new MMCPayController(getActivity(), null, this);
        // May be null; showPayDialog checks for that.
        payHelper = payController.getAlipayHelper(getActivity());


        api = RequestManager.getHttpApi();
        // Null when signed out: requests then send an empty user name, and onResume skips its
        // score sync.
        userInfo = UserManager.getInstance().getUserInfo();
        noPayAdapter = new NoPayOrderAdapter(getActivity(), R.layout.lingji_nopay_order_listview_item);
        // Row pay actions are routed through this listener, which holds the fragment.
        noPayAdapter.onPayListener = new NoPayOrderPayListener(this);

        updateView(true, false);

        listView.setAdapter(noPayAdapter);

        //下拉刷新
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new NoPayPullRefreshHandler(this));
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Delayed by 100 ms so the refresh starts after this setup returns, on a later pass of the
        // UI thread's queue.
        refreshLayout.postDelayed(new NoPayRefreshRunnable(this), 100);
    }

    final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Uses the same visibility rules as OrderPayFragment.updateView but reads "nopay_order".
     * Cached data shows the list and replaces the paging state. An empty cache shows
     * contentLayout, or the reload layout when error is true, except on the first call, which
     * changes nothing. Unlike the paid list, it keeps no separate copy of the rows.
     */
    void updateView(boolean first, boolean error) {
        String json = ConfigHelper.getCache("nopay_order");
        if (LogUtil.DEBUG) LogUtil.log("Lingji", json);

        if (!SdkVersionUtils.isEmpty(json)) {
            GetOrderEntity entity = getGson().fromJson(json, GetOrderEntity.class);
            currentPage = entity.getCurrent_page();
            totalPage = entity.getTotal_page();
            noPayAdapter.setData(entity.getLists());
            noPayAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            if (!first && !error) {
                reloadLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else if (!first && error) {
                reloadLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new PayDialog on each call and keeps it in dialog; the order listener gets the
     * order number and info to pay, and the dialog listener gets the activity.
     */
    void showPayDialog(String orderNo, String orderInfo) {
        LogUtil.print("DeviceUtil1");
        FragmentActivity activity = getActivity();
        dialog = new PayDialog(activity, R.style.OMSMMCDialog);
        dialog.orderListener = new PayDialogOrderListener(this, activity, orderNo, orderInfo);
        dialog.dialogListener = new PayDialogListener(this, activity);
        // without a pay helper that option is hidden
        if (payHelper == null) {
            dialog.helperOptionHidden = true;
        }
        dialog.secondOptionEnabled = true;
        dialog.firstOptionEnabled = true;
        dialog.thirdOptionEnabled = true;
        dialog.show();
    }

    /**
     * Requests one page of orders for the current user, with the device ID as token and "0" where
     * the paid list sends "1"; the reply goes to NoPayOrderCallback.
     */
    void requestOrders(int page) {
        String token = DeviceInfo.getDeviceId(getActivity());
        HttpApi.getProductPage(
                ApiConfig.ORDER_LIST_URL,
                userInfo != null ? userInfo.getUserName() : "",
                token, page, "0", new NoPayOrderCallback(this));
    }

    /**
     * Merges a later page. Gson returns null for empty input, and then the paging state and rows
     * stay unchanged; otherwise currentPage and totalPage take the reply's values and its orders
     * are added after the existing rows.
     */
    void appendOrders(String json) {
        GetOrderEntity entity = getGson().fromJson(json, GetOrderEntity.class);
        if (entity == null) {
            return;
        }
        currentPage = entity.getCurrent_page();
        totalPage = entity.getTotal_page();
        noPayAdapter.addData(entity.getLists());
    }

    @Override
    public final void onPaySuccess(String orderNo, String finishUrl, MMCPayController.ServiceContent serviceContent) {
        LogUtil.print("onPaySuccessed!!!");

        MobclickAgent.onEvent(getActivity(), EventKeys.ORDER_EVENT, EventKeys.ORDER_PAY_SUCCESS);

        // Marks the order held in orderId as paid, then schedules the same 100 ms delayed refresh
        // used at startup, so the list is reloaded.
        OrderHelper.markOrderPaid(BaseLingJiApplication.getApp(), orderId);
        refreshLayout.postDelayed(new NoPayRefreshRunnable(this), 100);

    }

    @Override
    public final void onPayFailure(String orderNo, String finishUrl, MMCPayController.ServiceContent serviceContent) {
        LogUtil.print("onPayFailture!!!");
    }

    @Override
    public final void onPayCancel(String orderNo, String finishUrl, MMCPayController.ServiceContent serviceContent) {
        LogUtil.print("onPayCancel!!!");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the controller created in loadData when the fragment is destroyed.
        payController.release();
    }

    /**
     * Created on the first resume with a signed-in user and reused after that.
     */
    PayOrderQuery scoreSyncHelper;

    String payTag;
    List<String> orderIds = new ArrayList<>();
    PayDialog dialog;

    @Override
    public void onResume() {
        super.onResume();

        // Signed-out users skip both the score resubmission and the pay-order query.
        if (userInfo != null) {

            List<ScoreRecord> lists = ConfigHelper.getScoreRecords(userInfo.getId());
            for (ScoreRecord entity : lists) {
                int status = entity.status.intValue();
                // Only records with status 1 are resubmitted; each sends its order ID and the
                // score read from its JSON content, which defaults to 0 when the key is missing.
                if (status == 1) {
                    try {
                        String sjson = entity.content;
                        JSONObject json = new JSONObject(sjson);
                        int score = json.optInt("score", 0);
                        // ScoreOrderCallback gets the record id, the order ID and the score for
                        // handling the reply.
                        RequestManager.getHttpApi().requestScoreOrder(userInfo.getId() + "", score, entity.orderId, new ScoreOrderCallback(this, entity.id, entity.orderId, score));

                    } catch (Exception e) {
                        // A record whose content is not valid JSON is skipped and the loop moves
                        // on to the next one; the stack trace prints only in debug builds.
                        if (AppConfig.DEBUG) e.printStackTrace();
                    }
                }
            }

            if (scoreSyncHelper == null) {
                scoreSyncHelper = new PayOrderQuery(getActivity(), new ScoreSyncListener(this));
            }
            scoreSyncHelper.query();

        }

    }

}

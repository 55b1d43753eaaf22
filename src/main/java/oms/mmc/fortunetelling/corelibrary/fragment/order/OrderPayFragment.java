/*
 * Shows the user's paid orders in a pull-to-refresh list that pages in further results through a
 * load-more footer. loadData first paints whatever the "pay_order" cache holds, then posts
 * AutoRefreshRunnable, whose refresh runs PullRefreshHandler to request page one. PayOrderCallback
 * writes that page to the cache and calls updateView again, or appends later pages. Paging state,
 * the adapter, orders and userInfo are package-private so these helper classes can read and change
 * them directly. Taps go to ItemClickListener, which looks up the order in orders by row.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velviria.core.log.LogUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListViewContainer;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.order.PayOrderAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * 灵机订单（付费）
 */
public class OrderPayFragment extends LoadFragment {

    LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    PayOrderAdapter adapter;
    private HttpApi api;
    UserInfo userInfo;

    /**
     * currentPage 1 with totalPage 0 means no page is known yet, so load-more requests nothing
     * until a response or the cache sets totalPage.
     */
    int currentPage = 1;
    int totalPage = 0;
    private Gson gson;
    /**
     * 控制跳页面
     */
    PluginController pageManager;
    private View reloadLayout;
    private LinearLayout contentLayout;

    /**
     * Kept row for row with the adapter's data, because ItemClickListener reads the tapped order
     * from here.
     */
    protected List<GetOrderEntity.DataEntity> orders;

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.lingji_order_fragment_layout, container, false);
        pageManager = PluginController.getInstance();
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
        reload.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public final void logPageName() {
        LogUtil.log("Lingji", "OrderPayFragment");
    }

    @Override
    protected final void loadData() {
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));

        api = RequestManager.getHttpApi();
        // Null when signed out; the requests then send an empty user name.
        userInfo = UserManager.getInstance().getUserInfo();

        adapter = new PayOrderAdapter(getActivity(), R.layout.lingji_pay_order_listview_item);

        updateView(true, false);

        listView.setAdapter(adapter);

        //下拉刷新
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the pull is released rather than as
        // soon as it passes 1.2 times the header height.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Posted with a 100 ms delay rather than called directly, so it runs after this setup
        // finishes on the UI thread.
        refreshLayout.postDelayed(new AutoRefreshRunnable(this), 100);

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Renders from the cache, not from a response, so callers must save "pay_order" first. A
     * non-empty cache replaces the paging state, the adapter rows and orders, and shows the list.
     * With an empty cache, first=true leaves visibility untouched; otherwise error picks the
     * reload layout (true) or contentLayout (false). For example, a page-one reply with total_page
     * 0 is cached as "", so updateView(false, false) shows contentLayout.
     */
    void updateView(boolean first, boolean error) {
        String json = ConfigHelper.getCache("pay_order");
        if (!SdkVersionUtils.isEmpty(json)) {
            GetOrderEntity entity = getGson().fromJson(json, GetOrderEntity.class);
            currentPage = entity.getCurrent_page();
            totalPage = entity.getTotal_page();
            adapter.setData(entity.getLists());

            // Created lazily and cleared before refilling, so a refresh replaces the rows that
            // later pages were added to instead of duplicating them.
            if (orders == null) {
                orders = new ArrayList<>();
            }
            orders.clear();
            orders.addAll(entity.getLists());

            adapter.notifyDataSetChanged();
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
}

/*
 * Lists the user's completed wishes. Locally cached ones from LampDataHelper.getCompleteWishes are
 * shown at once, then page 1 is requested through HttpApi.getUserPageList with an IMyHttpCallback.
 * Pull-to-refresh uses ChildItem, load-more uses WishLoadMoreHandler, and item taps go to
 * LoadPersonTask. A local broadcast receiver sets wishChanged. onResume then posts a
 * PersonListAdapter runnable after 500 ms. It also restarts paging from page 1 when the in-memory
 * and cached lists differ in size.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListViewContainer;
import oms.mmc.fortunetelling.pray.qifutai.adapter.CompletedWishAdapter;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 已完成的愿望列表
 */
public class WishCompletedFragment extends BaseLingjiFragment {
    LinearLayout noRecordView;

    ListView listView;
    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;

    List<CompleteWish> completedWishes = new ArrayList<>();

    /**
     * Current page for paging requests, starting at 1. pageSize is the number of items asked for
     * per request.
     */
    int page = 1;
    int loadedCount = 0;
    private int pageSize = 2;

    CompletedWishAdapter adapter;

    private UserManager userSession;
    private long userId;

    private HttpApi dataLoader;

    private QiFuWishChangeBroadcast wishChangeReceiver;

    /**
     * Set by the broadcast receiver and checked in onResume.
     */
    boolean wishChanged = false;


    public class QiFuWishChangeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            wishChanged = true;
        }


    }

    Context context;

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, final Bundle savedInstanceState) {
        return paramLayoutInflater.inflate(R.layout.qifu_activity_pray_progress, null);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate so the adapter and the cache read in onActivityCreated have a
        // Context.
        context = getActivity();
    }


    /**
     * Every page request uses the same userId and pageSize, and a new IMyHttpCallback bound to
     * this fragment.
     */
    private void loadWishes(int currentPage) {
        HttpApi.getUserPageList(userId, currentPage, pageSize, new IMyHttpCallback(this));

    }

    /**
     * Static bridge that lets helper classes such as the load-more handler request a page through
     * the private loadWishes.
     */
    static void requestWishes(WishCompletedFragment fragment, int currentPage) {
        fragment.loadWishes(currentPage);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout = (PtrClassicFrameLayout) findViewById2(R.id.lingji_rotate_header);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById2(R.id.load_more_list_view_container);
        listView = (ListView) findViewById2(R.id.qifu_progress_list);
        noRecordView = (LinearLayout) findViewById2(R.id.qifu_progress_norecord);
        ((TextView) findViewById2(R.id.qifu_no_record)).setText(getString(R.string.qifu_wish_nocomplete_record));

        // Any earlier receiver is unregistered before a new one is registered, so a repeated
        // onActivityCreated does not leave two receivers active.
        if (wishChangeReceiver != null) {
            LocalBroadcastHelper.unregister(getActivity(), wishChangeReceiver);
        }
        wishChangeReceiver = new QiFuWishChangeBroadcast();
        LocalBroadcastHelper.register(getActivity(), wishChangeReceiver);

        userSession = ((BaseLingJiApplication) getActivity().getApplication()).getUserManager();
        // userId stays 0 when no user is logged in, and that value is sent in the requests.
        if (userSession.getUser() != null) {
            userId = userSession.getUser().getId();
        }

        dataLoader = RequestManager.getInstance();

        loadMoreContainer.initFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.setLoadMoreHandler(new WishLoadMoreHandler(this));

        adapter = new CompletedWishAdapter(context, R.layout.qifu_wishcompleted_item);

        // The cached list replaces the field and is shown immediately. When it is null or empty,
        // the no-record view is shown while the network request runs.
        completedWishes = LampDataHelper.getCompleteWishes(context);
        if (completedWishes != null && completedWishes.size() > 0) {
            adapter.setData(completedWishes);
            noRecordView.setVisibility(View.GONE);
        } else {
            noRecordView.setVisibility(View.VISIBLE);
        }

        // First network request, using page, which is 1 unless changed elsewhere before this runs.
        HttpApi.getUserPageList(userId, page, pageSize, new IMyHttpCallback(this));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadPersonTask(this));


        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new ChildItem(this));
        // Pull tuning. Refresh triggers at 1.2 times the header height, and
        // setPullToRefresh(false) refreshes on release rather than while pulling. The header stays
        // visible during the refresh.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (wishChanged) {
            // Deferred by 500 ms through the refresh layout's message queue.
            refreshLayout.postDelayed(new PersonListAdapter(this), 500);
        }
        List<CompleteWish> localCompleteds = LampDataHelper.getCompleteWishes(getActivity());
        // Reloads only when both lists are non-empty and their sizes differ. For example, 4 shown
        // and 5 cached resets page to 1, re-enables load-more and fetches page 1.
        if (completedWishes.size() == 0 || localCompleteds.size() == 0 || (completedWishes.size() == localCompleteds.size())) {
            return;
        } else {
            page = 1;
            loadMoreContainer.setHasMore(true);
            loadWishes(page);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration made in onActivityCreated.
        if (wishChangeReceiver != null) {
            LocalBroadcastHelper.unregister(getActivity(), wishChangeReceiver);
        }
    }
}

/*
 * Shows the paged wish wall. onCreate sets up a thumbnail loader with a cache and requests the
 * current page of wishes. onViewCreated binds the pull-to-refresh list to a WishAdapter built on
 * this fragment. List responses go to wishListCallback and pull gestures go to refreshListener;
 * both are constructed with this fragment, whose page, loading and wishes fields are public. The
 * make-wish button opens a dialog for logged-in users and otherwise starts the login screen. The
 * image loader is paused, resumed and closed along with the fragment lifecycle.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.WishModel;
import oms.mmc.fortunetelling.corelibrary.util.ThumbCacheParams;
import oms.mmc.fortunetelling.corelibrary.util.ThumbImageFetcher;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import oms.mmc.widget.OnRefreshListener;
import oms.mmc.widget.PullListView;

/**
 * @ClassName: WishWallFragment
 * @Description: 许愿墙界面
 */
public class WishWallFragment extends BaseLingJiMMCFragment implements View.OnClickListener {

    /**
     * 公共Context
     */
    public Context context;
    /**
     * 用户信息管理
     */
    UserManager userController;
    /**
     * 加载社区图片的helper类
     */
    ThumbImageFetcher imageLoader;
    /**
     * 许愿墙List view
     */
    public PullListView pullListView;

    public ListView listView;

    /**
     * 当前请求的页数
     */
    public int page = 0;

    /**
     * Opened under the same "wish" name that the wish detail screen uses for its blessed flags.
     */
    SharedPreferences prefs;
    /**
     * 当前是否在加载数据
     */
    public boolean loading = false;
    /**
     * 许愿列表
     */
    public List<WishModel> wishes;

    public Button wishButton;
    /**
     * 许愿列表的Adapter
     */
    public WishAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        userController = UserManager.getInstance();

        prefs = context.getSharedPreferences("wish", Context.MODE_PRIVATE);
        // 声明一个缓存类
        ThumbCacheParams thumbCache = new ThumbCacheParams(getActivity(), "thumbs");
        // The cache parameters are initialised before being handed to the fetcher below.
        thumbCache.init();

        // 实例化图片加载器，实现图片的加载
        imageLoader = new ThumbImageFetcher(getActivity(), 70);
        imageLoader.setLoadingImage(R.drawable.lingji_default_head);
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), thumbCache);

        wishes = new ArrayList<WishModel>();

        // Sent from onCreate with page 0, before onViewCreated creates the adapter.
        loadWishes();
    }

    /**
     * refreshListener and wishListCallback are field initializers, so they already exist when used
     * here and in onCreate(Bundle).
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wishButton = (Button) findViewById2(R.id.wish_i_want_to_wish);

        wishButton.setOnClickListener(this);

        pullListView = (PullListView) findViewById2(R.id.wishwall_listview);
        // 实例化Adapter
        adapter = new WishAdapter(this);

        // 给PullListView设置监听事件
        pullListView.setOnRefreshListener(refreshListener);

        /** 设置列表的Adapter和点击事件 **/
        listView = (ListView) pullListView.getRefreshableView();
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // PullListView itself.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WishItemClickListener(this));

    }

    @Override
    protected final void onTopTextReady(TextView textView) {
        textView.setText(R.string.lingji_wish_appname);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lingji_wish_main, null);
    }

    @Override
    public void onClick(View v) {

        if (v == wishButton) {

            String userId = userController.getValue("userid");
            String password = userController.getValue("password");

            // Only a null user id triggers login; the dialog receives both stored values as they
            // are.
            if (userId == null) {

                Toast.makeText(context, R.string.lingji_wish_login_tips, Toast.LENGTH_SHORT)
                        .show();
                promptLogin();
            } else {

                // The dialog reports its outcome through a WishPostCallback bound to this
                // fragment.
                Dialog dialog = new MakeWishDialog(context,
                        R.style.OMSMMCTransparentDialog,
                        userId, password, new WishPostCallback(this));
                dialog.show();
            }

        }
    }

    public OnRefreshListener refreshListener = new WishRefreshListener(this);

    /**
     * 提示登录
     */
    public final void promptLogin() {
        Toast.makeText(getActivity(), R.string.lingji_community_topic_user_login, Toast.LENGTH_LONG).show();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(i, 2233);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, image work is unpaused so queued tasks are not left waiting. It is then told
        // to exit early, and the cache is flushed.
        imageLoader.setPauseWork(false);
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the early-exit flag set in onPause and notifies the adapter, so the visible rows
        // are bound again.
        imageLoader.setExitTasksEarly(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The cache is closed only here, after onPause has already flushed it.
        imageLoader.closeCache();
    }

    @Override
    public final String getPageName() {
        return "wish_main";
    }

    /**
     * 加载数据
     */
    public final void loadWishes() {
        // 向服务器请求数据
        HttpRequests.getWishList(page, wishListCallback);
    }

    /**
     * 许愿列表回调
     */
    public ResultCallback<ApiResult> wishListCallback = new WishListCallback(this);

}

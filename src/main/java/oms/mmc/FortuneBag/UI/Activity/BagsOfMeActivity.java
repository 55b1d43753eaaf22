/*
 * Lists the user's bags in a three-column grid and reloads them when a screen started from here
 * returns. onCreate loads the bags from BagOrderHelper into BagRecyclerAdapter and shows the
 * no-data view when the list is empty. onActivityResult reloads for request 100 only when the
 * result code is 2, and for request 200 always, then refreshes the adapter. The recover button is
 * what starts request 200.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import java.util.List;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.adapter.BagRecyclerAdapter;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.lingji.plug.R;

/**
 * <p>Function:显示我的新年袋集合的Activity</p>
 * <p/>
 * Detail:从其他页面返回时重新读取数据并刷新列表<br>
 */
public class BagsOfMeActivity extends BagBaseActivity implements View.OnClickListener {
    //相关的控件
    private View backButton, recoverButton;
    private BagRecyclerAdapter adapter;
    List<FBag> bags;
    private RecyclerView bagList;

    /**
     * 将数据为空的界面放入Activity
     */
    private void showNoDataView() {
        // The stub replaces itself when inflated, so the id lookup no longer finds it afterwards;
        // later calls show the already inflated view again.
        ViewStub stub = (ViewStub) findViewById(R.id.noDataView);
        if (stub != null) {
            stub.inflate();
        }
        // tv_nodata exists only after the stub has inflated; clicking it closes this screen.
        View tvNoData = findViewById(R.id.tv_nodata);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100 the no-data view is shown when the reloaded list is empty, but it is not
        // hidden when the list is not empty.
        if (requestCode == 100) {
            //回传有改变时更新对应的数据源
            if (resultCode == 2) {
                bags = BagOrderHelper.getBags(getApplication());
                adapter.bags = bags;
                if (bags.size() == 0) {
                    showNoDataView();
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 200) {
            // Reloads whatever the resultCode is. The no-data text is hidden only when bags
            // remain, and it is absent if the stub was never inflated, hence the null check.
            bags = BagOrderHelper.getBags(getApplication());
            adapter.bags = bags;
            if (bags.size() != 0) {
                View view = findViewById(R.id.tv_nodata);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_recover) {
            Intent i = new Intent();
            // The order screen is started by class name; the try block keeps a missing or
            // unstartable activity from crashing this one.
            i.setClassName(BagsOfMeActivity.this, "oms.mmc.fortunetelling.corelibrary.activity.UserOrderAcitvity");
            try {
                startActivityForResult(i, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_nodata) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_bag_of_me);
        //自定义的简单的Adapter初始化
        bags = BagOrderHelper.getBags(getApplication());
        bagList = (RecyclerView) findViewById(R.id.recycler_mybags);
        adapter = new BagRecyclerAdapter(this);
        adapter.bags = bags;
        if (bags.size() == 0) {
            showNoDataView();
        }
        adapter.listener = new BagsOfMeItemClickListener(BagsOfMeActivity.this);
        bagList.setLayoutManager(new GridLayoutManager(this, 3));
        bagList.setAdapter(adapter);
        backButton = findViewById(R.id.btn_back);
        recoverButton = findViewById(R.id.btn_recover);
        backButton.setOnClickListener(this);
        recoverButton.setOnClickListener(this);
    }
}

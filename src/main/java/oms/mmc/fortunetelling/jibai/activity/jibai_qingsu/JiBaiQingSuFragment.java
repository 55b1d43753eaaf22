/*
 * Shows the QingSu list for one wish and acts as the view that the presenter drives. It reads the
 * wish name and miss id from its arguments and starts the list load once its view exists. It
 * updates the adapter's list in place when results arrive, when an item is deleted and when the
 * publish screen returns a new item. The loading dialog is shown before each request and dismissed
 * by whichever view callback answers it, and the package's click listeners read and write its
 * package-private fields directly.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.jibai.adapter.QingSuAdapter;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.fortunetelling.jibai.dialog.DeleteDialog;
import oms.mmc.lingji.plug.R;

/**
 * Function: 清诉祭拜列表Fragment
 */

public class JiBaiQingSuFragment extends BaseLingJiMMCFragment implements QingSuView {

    /**
     * Set by the presenter's constructor through setPresenter; onViewCreated uses it without a
     * null check, so it must be attached before the view is built.
     */
    QingSuPresenter presenter;

    String wishName;
    /**
     * Stays 0 until onCreate reads the arguments; whichever of onCreate and setPresenter runs
     * second passes the final value to the presenter.
     */
    long missId;

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    QingSuAdapter adapter;
    LoadingDialog progressDialog;
    DeleteDialog confirmDialog;
    /**
     * Set in QingSuItemClickListener; showDeleteSuccess removes this same object, so it must still
     * be the item being deleted when the reply arrives.
     */
    JiBaiQingSu selectedQingSu;
    private TextView rightButton;

    public static JiBaiQingSuFragment newInstance(String name, long missId) {
        JiBaiQingSuFragment fragment = new JiBaiQingSuFragment();
        Bundle args = new Bundle();
        args.putString("param1", name);
        args.putLong("param2", missId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDeleteSuccess() {
        // remove(Object) drops the first element equal to the selected item, and removes nothing
        // if that item is no longer in the list.
        adapter.dataList.remove(selectedQingSu);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        progressDialog.dismiss();
        Toast.makeText(getActivity(), getString(R.string.jibai_main_delete_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one PublishClickListener uses; result code 1 is treated as a
        // publish that carries the new item under the key JiBaiQingSu.
        if (requestCode == 1 && resultCode == 1) {
            //returned from publish activity
            JiBaiQingSu qingSu = (JiBaiQingSu) data.getSerializableExtra("JiBaiQingSu");
            // The new item is appended, which needs a dataList that accepts additions; the copy
            // made in showQingSuList is one.
            adapter.dataList.add(qingSu);
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wishName = getArguments().getString("param1");
            missId = getArguments().getLong("param2");
        }

        // presenter may be attached later through setPresenter, which passes missId on. missId
        // stays 0 when no arguments were given.
        if (presenter != null) {
            presenter.setMissId(missId);
        }
    }
    
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.jibai_qingshu_fragment, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(QingSuPresenter presenter) {
        this.presenter = presenter;
        presenter.setMissId(missId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //隐藏基类布局中的视图
        setTopBarVisible(false);

        //使用Activity顶部右侧按钮的点击事件
        rightButton = (TextView) getActivity().findViewById(R.id.main_top_right);
        // The publish button is part of the activity's layout, so it is looked up through
        // getActivity and not through this fragment's view.
        rightButton.setOnClickListener(new PublishClickListener(this));

        recyclerView = (RecyclerView) findViewById2(R.id.jibai_qingshu_recyclerView);
        emptyView = (LinearLayout) findViewById2(R.id.jibai_qingsu_list_empty);
        progressDialog = new LoadingDialog(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new QingSuAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        //触发加载
        progressDialog.dialog.show();
        // Starts the list request; the loading dialog shown just before is dismissed in
        // showQingSuList or showError.
        presenter.onComplete();

        adapter.deleteListener = new QingSuItemClickListener(this);
    }


    @Override
    public void showQingSuList(List<JiBaiQingSu> itemList) {

        if (itemList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter keeps its own copy (the store may hand back a list that cannot grow), and
        // later add and remove calls change it directly. itemList must not be null.
        adapter.dataList = new ArrayList<>(itemList);
        adapter.notifyDataSetChanged();
        progressDialog.dismiss();
    }

    @Override
    public void showError(String info) {
        progressDialog.dismiss();
        // Serves both list and delete errors, so it only closes the dialog and shows the message,
        // leaving the list unchanged.
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Main list screen for miss persons, shown in a two-column grid. Dialog fields are package-private
 * so the listener classes in this package create, fill and dismiss them. The presenter must arrive
 * through setPresenter before onActivityCreated, which calls onComplete and shows the loading
 * dialog. onResume loads the list again. The add and delete results come back through the view
 * methods, which dismiss loading, show a toast and reload.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.jibai.adapter.MissPersonActionListener;
import oms.mmc.fortunetelling.jibai.adapter.MissPersonAdapter;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.dialog.AddMissPersonDialog;
import oms.mmc.fortunetelling.jibai.dialog.DeleteDialog;
import oms.mmc.fortunetelling.jibai.dialog.LoginDialog;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;
import oms.mmc.lingji.plug.R;

public class JiBaiMainFragment extends BaseLingjiFragment
        implements JiBaiMainView {
    // Presenter
    JiBaiMainPresenter presenter;

    private RecyclerView recyclerView;
    private MissPersonAdapter adapter;
    /**
     * Given to the adapter in onCreate, so item delete and select actions go to MissItemListener.
     */
    MissPersonActionListener itemListener
            = new MissItemListener(this);

    // Dialog
    CommonDialog introDialog;
    /**
     * Created on first use by CreateClickListener and reused. onAddSuccess dismisses it, which
     * relies on an add having started from this dialog.
     */
    AddMissPersonDialog inputDialog;
    /**
     * Replaced by showAddDialog each time, so dismissLoading closes only the latest instance.
     */
    LoadingDialog loadingDialog;
    DeleteDialog deleteDialog;
    LoginDialog loginDialog;

    // Refresh
    private SwipeRefreshLayout swipeRefresh;

    private void showToast(int resId) {
        // The toast shows only while attached, since getActivity() is null otherwise.
        if (isAdded()) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static JiBaiMainFragment newInstance() {
        return new JiBaiMainFragment();
    }

    // ******************** Life Circle ********************
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with an empty list; showMisses swaps in the real one.
        adapter = new MissPersonAdapter(new ArrayList<>(0), itemListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.jibai_main_fragment, container, false);

        // RecyclerView
        recyclerView = (RecyclerView) root.findViewById(R.id.jibai_main_recyclerView);

        // Title 控制
        ((ImageView) getActivity().findViewById(R.id.main_top_left)).setOnClickListener(new BackClickListener(this));
        ((TextView) getActivity().findViewById(R.id.main_top_right))
                .setOnClickListener(new IntroClickListener(this));

        // Loading Dialog
        loadingDialog = new LoadingDialog(getActivity());

        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Button
        Button createButton = (Button) getActivity().findViewById(R.id.siniantang_create);
        // The create button lives in the activity's layout, so it is looked up here, once the
        // activity view exists.
        createButton.setOnClickListener(new CreateClickListener(this));

        // RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Refresh
        swipeRefresh = (SwipeRefreshLayout) findViewById2(R.id.jibai_main_swipeRefreshLayout);
        // Pull-to-refresh is turned off; reloads come from onResume and the result callbacks.
        swipeRefresh.setEnabled(false);

        // Adapter
        recyclerView.setAdapter(adapter);
        // The presenter must already be set here, and onComplete runs before the loading dialog
        // below is shown.
        presenter.onComplete();

        // 显示"加载对话框"
        showAddDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so on first display both onComplete and
        // this load run.
        presenter.loadMisses(false);
    }

    @Override
    public void onDeleteSuccess() {
        dismissLoading();
        showToast(R.string.jibai_main_delete_success);
        // After a delete the list is reloaded through the presenter, not edited in place.
        presenter.reloadMisses();
    }

    // ******************** JiBaiMainView ********************
    @Override
    public void setPresenter(JiBaiMainPresenter presenter) {
        this.presenter = CommonUtil.requireNonNull((JiBaiMainPresenter) presenter);
    }

    /**
     * The previous list is cleared before the new one replaces it, so any holder of the old list
     * sees it emptied. A null list is rejected by requireNonNull.
     */
    @Override
    public void showMisses(List<JiBaiMissPerson> persons) {
        // Any list result closes the loading dialog started by showAddDialog or
        // ConfirmDeleteListener.
        dismissLoading();
        // The adapter list may be null on first use, so clear is guarded.
        if (adapter.persons != null) {
            adapter.persons.clear();
        }
        adapter.persons = CommonUtil.requireNonNull(persons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFail() {
        dismissLoading();
        showToast(R.string.jibai_main_delete_fail);
    }

    @Override
    public void onAddSuccess() {
        MobclickAgent.onEvent(getActivity(), EventKeys.JIBAI_ADD_RESULT, "success");

        dismissLoading();
        showToast(R.string.jibai_main_add_success);
        // The list reloads first, then the input dialog closes. That dialog exists because only
        // SubmitWishListener starts an add.
        presenter.reloadMisses();

        /* 关闭“输入弹框” */
        inputDialog.dismiss();
    }

    @Override
    public void onAddFail() {
        MobclickAgent.onEvent(getActivity(), EventKeys.JIBAI_ADD_RESULT, "fail");
        dismissLoading();
        showToast(R.string.jibai_main_add_fail);
    }

    @Override
    public void dismissLoading() {
        // Null until onCreateView creates the first instance.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    // ******************** 弹框显示 ********************

    /**
     * 显示"加载对话框"，每次都重新生成
     */
    public void showAddDialog() {
        /* 重新生成"加载对话框" */
        loadingDialog = null;
        // A fresh dialog is shown on every call; the field is not reused across calls.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.dialog.show();

    }

}

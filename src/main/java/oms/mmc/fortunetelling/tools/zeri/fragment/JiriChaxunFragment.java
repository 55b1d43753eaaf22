/*
 * Hosts the auspicious-day query screen, which has a start date, a cycle choice, a yi/ji matter
 * choice, a query button and a result list. createContentView inflates the layout, builds the two
 * picker dialogs and the date popup, and wires each button to a small listener class in this
 * package. Those listeners and the dialog callbacks write the user's choices into the
 * package-private fields here. The query listener later reads those fields to fill the result
 * list. The fields can only be used after createContentView has run, because every view, dialog
 * and the adapter are created there.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.tools.zeri.adapter.ResultAdapter;
import oms.mmc.fortunetelling.tools.zeri.dialog.DayDetailDialog;
import oms.mmc.fortunetelling.tools.zeri.dialog.ShixiangPickerDialog;
import oms.mmc.fortunetelling.tools.zeri.dialog.YiJiSelectListener;
import oms.mmc.fortunetelling.tools.zeri.dialog.ZhouqiPickerDialog;
import oms.mmc.fortunetelling.tools.zeri.dialog.ZhouqiSelectListener;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.DateTimePickerPopup;

public class JiriChaxunFragment extends BaseLingJiMMCFragment implements ZhouqiSelectListener, YiJiSelectListener {
    Button zhouqiButton;//周期选择
    private ListView resultListView;// 结果ListView
    private View rootView;
    Button dateButton;
    DateTimePickerPopup popupWindow;
    ZhouqiPickerDialog zhouqiDialog;
    ShixiangPickerDialog shixiangDialog;
    Button shixiangButton;
    private Button queryButton;

    /**
     * Start date, set by DateSetListener. It stays null until a date has been picked.
     */
    Calendar calendar;
    /**
     * Index into the zeri_chaxun_zhouqi string array. It stays 0 until a cycle is chosen.
     */
    int zhouqiIndex;
    /**
     * True when the chosen matter is a yi item and false for a ji item. onYiJiSelected sets it
     * together with shixiang.
     */
    boolean isYi;
    String shixiang;
    List<Long> dayList;
    ResultAdapter adapter;
    DayDetailDialog detailDialog;

    //=============================== 触摸事件 ===============================

    /**
     * 周几触摸后事件
     */
    @Override
    public final void onZhouqiSelected(int position) {
        // The position must fall inside the zeri_chaxun_zhouqi array, or the lookup throws. The
        // dialog is closed only after the label and the index are stored.
        zhouqiButton.setText(getActivity().getResources().getStringArray(R.array.zeri_chaxun_zhouqi)[position]);
        this.zhouqiIndex = position;
        zhouqiDialog.dismiss();
    }

    /**
     * 事项选择触摸后事件
     */
    @Override
    public final void onYiJiSelected(boolean isYi, String shixiangStr) {
        // The button label joins the yi or ji resource string and the chosen matter with an
        // underscore, so the same matter reads differently for the two choices.
        String msg;
        if (isYi) {
            msg = getActivity().getResources().getString(R.string.zeri_yi) + "_" + shixiangStr;
        } else {
            msg = getActivity().getResources().getString(R.string.zeri_ji) + "_" + shixiangStr;
        }
        this.isYi = isYi;
        this.shixiang = shixiangStr;
        shixiangButton.setText(msg);
        shixiangDialog.dismiss();
    }

    @Override
    public final String getPageName() {
        return "ZeRi_JiriChaxun";
    }

    @Override
    protected final void onTopTextReady(TextView mTitle) {
        super.onTopTextReady(mTitle);
        mTitle.setText(getActivity().getResources().getString(R.string.zeri_jiri_chaxun));
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zeri_chaxun_fragment_layout, null);
        zhouqiDialog = new ZhouqiPickerDialog(getActivity());
        // Each dialog reports back through its listener field. Both fields are set right after
        // construction, before any button can open the dialogs.
        zhouqiDialog.listener = this;
        shixiangDialog = new ShixiangPickerDialog(getActivity());
        shixiangDialog.listener = this;
        dateButton = (Button) rootView.findViewById(R.id.zeri_kaishi_riqi_button_zeri);
        zhouqiButton = (Button) rootView.findViewById(R.id.zeri_chaxun_zhouqi_button_zeri);
        shixiangButton = (Button) rootView.findViewById(R.id.zeri_chaxun_shixiang_button_zeri);
        queryButton = (Button) rootView.findViewById(R.id.zeri_kaishi_chaxun_button_zeri);
        resultListView = (ListView) rootView.findViewById(R.id.zeri_yiji_time_result_listView_zeri);

        dayList = new ArrayList<>();
        // The adapter is built over dayList. QueryClickListener later refills adapter.dataList and
        // notifies the adapter.
        adapter = new ResultAdapter(getActivity(), dayList);
        resultListView.setAdapter(adapter);

        // The popup is created once and reused. Every confirmed date reaches this fragment through
        // DateSetListener.
        popupWindow = new DateTimePickerPopup(getActivity(), new DateSetListener(this));
        dateButton.setOnClickListener(new PopupClickListener(this));
        zhouqiButton.setOnClickListener(new ZhouqiClickListener(this));
        shixiangButton.setOnClickListener(new ShixiangClickListener(this));
        queryButton.setOnClickListener(new QueryClickListener(this));
        resultListView.setOnItemClickListener(new ResultItemClickListener(this));
        return rootView;
    }
}

/*
 * Paid detail page for one zodiac's monthly reading, set up like the yearly page: the price comes
 * from online config, the zodiac id and year flag from the arguments, and payment goes through the
 * ShengXiaoInfo of the ShengXiaoResultYearFragment2017 parent. onViewCreated binds the list and
 * the pay prompt and starts a LiuYueLoadTask, kept in refreshTask. setUserVisibleHint cancels that
 * task once the page is no longer visible to the user. A pay success calls updatePayView, which
 * swaps the pay prompt for the list when the reading counts as paid.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.ShengXiaoInfo;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter.ShengXiaoListAdapter;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.view.ExpendListView;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.OnPayListener;
import oms.mmc.util.AppConfig;
import oms.mmc.util.OnlineConfig;

/*
 * 生肖运程流月
 *      生肖界面
 */
public class ShengXiaoLiuYueFragment2017 extends BaseFragment
        implements View.OnClickListener, OnPayListener {

    /**
     * Set from the arguments; true marks the 2016 reading, and the helper calls receive its
     * negation.
     */
    boolean is2016Year;
    private TextView payHint;
    private LinearLayout payButton;
    ExpendListView expendListView;
    ShengXiaoListAdapter resultDetail;
    List<String> pageTitles = new ArrayList<String>();
    List<String> pageContents = new ArrayList<String>();
    int zodiacId;
    /**
     * Used unchanged unless online config supplies a non-empty value.
     */
    private float price = 12f;
    private LinearLayout payTipsView;
    /**
     * Kept so setUserVisibleHint can cancel the load; it stays null until onViewCreated runs.
     */
    private LiuYueLoadTask refreshTask;

    /**
     * Works only while the parent fragment is a ShengXiaoResultYearFragment2017; any other parent
     * makes the cast throw.
     */
    private ShengXiaoInfo getResultHelper() {
        return ((ShengXiaoResultYearFragment2017) getParentFragment()).getShengxiaoInfo();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root keeps its layout
        // attributes and the fragment manager adds the view itself.
        return inflater.inflate(R.layout.sxyc_fragment_shengxiao_2017, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String s = OnlineConfig.getValue(getActivity(), "lingji_shengxiao_price_cn");
        // The text is parsed as a whole number, so a non-integer value such as "12.5" throws
        // NumberFormatException.
        if (!s.equals("")) {
            price = Integer.valueOf(s);
        }
        if (arguments != null) {
            is2016Year = arguments.getBoolean("IS2016YEAR");
            zodiacId = arguments.getInt("SEHGXIAOID");
        }
        if (AppConfig.DEBUG) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("生肖运程index:");
            stringbuilder.append(zodiacId);

        }
        // The parent must be attached here, because the helper is reached through
        // getParentFragment.
        getResultHelper().addPayListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expendListView = (ExpendListView) findViewById2(R.id.expend_listview);
        payTipsView = (LinearLayout) findViewById2(R.id.sxyc_pay_tips_view);
        payHint = (TextView) findViewById2(R.id.pay_hint);
        payButton = (LinearLayout) findViewById2(R.id.pay_button_pay);
        payButton.setOnClickListener(this);

        LayoutInflater l = getActivity().getLayoutInflater();
        // 加载ExpendListView的HeaderView
        View header = l.inflate(R.layout.sxyc_list_group_expend, null);
        expendListView.setHeaderView(header);
        getResultHelper().addPayListener(this);

        // Stored in the field before execute so setUserVisibleHint can cancel this same task.
        refreshTask = new LiuYueLoadTask(this);
        refreshTask.execute();
    }

    @Override
    public final void onPayStart(String orderNo) {
    }

    @Override
    public final void onPaySuccess(String orderNo) {
        // Skips the view refresh once the fragment has been detached.
        if (!isDetached()) {
            updatePayView();
        }
    }

    @Override
    public final void onPayFailure(String orderNo) {
    }

    @Override
    public final void onPayRefresh() {
    }

    @Override
    public void onClick(View v) {
        if (v == payButton) {
            // Debug builds charge 0.01, and that value stays in price for later taps.
            if (AppConfig.DEBUG)
                price = 0.01f;
            getResultHelper().pay(getActivity(), zodiacId, price, !is2016Year);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated, when no task exists yet, hence the null check.
        // Cancelling allows interruption, and a later true hint does not restart the load, since
        // only onViewCreated starts it.
        if (!getUserVisibleHint() && refreshTask != null)
            refreshTask.cancel(true);
    }

    public final void updatePayView() {
        // Both branches follow the same visibility rule; only the hint text differs by year. The
        // list is shown only when hasPaid is true for this zodiac and year.
        if (!is2016Year) {
            payHint.setText(getString(R.string.sxyc_2017_pay_message_2017));
            if (getResultHelper().hasPaid(zodiacId, !is2016Year)) {
                expendListView.setVisibility(View.VISIBLE);
                payTipsView.setVisibility(View.GONE);
            } else {
                expendListView.setVisibility(View.GONE);
                payTipsView.setVisibility(View.VISIBLE);
            }
        } else {
            payHint.setText(getString(R.string.sxyc_2017_pay_message_2016));
            if (getResultHelper().hasPaid(zodiacId, !is2016Year)) {
                expendListView.setVisibility(View.VISIBLE);
                payTipsView.setVisibility(View.GONE);
            } else {
                expendListView.setVisibility(View.GONE);
                payTipsView.setVisibility(View.VISIBLE);
            }
        }
    }
}

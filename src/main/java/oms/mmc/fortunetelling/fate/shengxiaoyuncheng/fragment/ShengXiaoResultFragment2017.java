/*
 * Result screen for one zodiac, with a 2016 tab and a 2017 tab, each backed by a
 * ShengXiaoResultYearFragment2017 child in the fragment_center container. onViewCreated binds the
 * tabs, reads the zodiac id and year flag from the arguments, and opens the 2017 tab. Tapping a
 * tab recolours it, logs an analytics event and calls showYearFragment, which creates each year's
 * child on first use and afterwards only hides and shows them. onCreate builds the ShengXiaoInfo,
 * and onActivityResult passes results from the pay screen on to that helper's listeners. The top
 * bar title names the zodiac from its numeric id.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.ShengXiaoInfo;
import oms.mmc.app.WebBrowserActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.OnPayListener;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.util.AppConfig;

/*
 * 生肖运程流年
 *      生肖界面
 */
public class ShengXiaoResultFragment2017 extends BaseLingJiMMCFragment
    implements android.view.View.OnClickListener {
    // 2016界面
    LinearLayout layout2016;
    LinearLayout layout2017;
    TextView text2016;
    TextView text2017;
    TextView moreText;

    /**
     * Child fragment manager set in onViewCreated; the year fragments live only inside it.
     */
    FragmentManager fragmentManager;
    FrameLayout fragmentContainer;
    /**
     * Created lazily by showYearFragment and then kept, so switching back to a tab reuses the same
     * instance and its state.
     */
    ShengXiaoResultYearFragment2017 year2016Fragment;
    ShengXiaoResultYearFragment2017 year2017Fragment;
    /**
     * Zodiac id from the arguments, 1 to 12, or 0 when absent.
     */
    int zodiacId;
    ShengXiaoInfo resultHelper;
    View view2016Indicator;
    View view2017Indicator;
    /**
     * Tracks the visible tab so a tap on the tab already selected does nothing. It starts true to
     * match the initial showYearFragment(2017).
     */
    boolean is2017Selected = true;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not applied.
        View view = inflater.inflate(R.layout.sxyc_result_2017, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == layout2016) {
            // The selected tab's text uses 0xFFEEC78C and the other tab's 0xFFFFF2E5, and only the
            // selected tab's indicator is visible.
            if (is2017Selected) {
                text2017.setTextColor(0xFFFFF2E5);
                view2016Indicator.setVisibility(View.VISIBLE);
                view2017Indicator.setVisibility(View.INVISIBLE);
                text2016.setTextColor(0xFFEEC78C);
                // Set before showYearFragment so that a 2016 child created now receives IS2016YEAR
                // true in its arguments.
                is2016Year = true;
                MobclickAgent.onEvent(getActivity(), "用户流向", "2016年生肖运程");
                showYearFragment(2016);
                is2017Selected = false;
            }
        } else if (v == layout2017) {
            if (!is2017Selected) {
                text2017.setTextColor(0xFFEEC78C);
                view2016Indicator.setVisibility(View.INVISIBLE);
                view2017Indicator.setVisibility(View.VISIBLE);
                text2016.setTextColor(0xFFFFF2E5);
                // Likewise set to false before a first 2017 child is created; a child created
                // earlier keeps the flag it was given.
                is2016Year = false;
                MobclickAgent.onEvent(getActivity(), "用户流向", "2017年生肖运程");
                showYearFragment(2017);
                is2017Selected = true;
            }
        } else if (v == moreText) {
            // Opens a web page in WebBrowserActivity with the app's channel from AppSettings
            // appended to the address, titled from a string resource.
            WebBrowserActivity.startWithUrlAndTitle(getActivity(), "http://shop.fortune.example/special/single2015/1611.html?channel=android_"
                + AppSettings.getInstance().channel, getString(R.string.sxyc_2017_mlcs));
        }
    }

    private void showYearFragment(int nian) {
        // Both children are hidden in the same transaction that shows or adds the chosen one, so
        // one commit leaves only that year visible. For example, on the first tap on 2016 the 2017
        // child is hidden and a new child with arguments (zodiacId, true) is added to
        // fragment_center.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (year2016Fragment != null)
            transaction.hide(year2016Fragment);
        if (year2017Fragment != null)
            transaction.hide(year2017Fragment);
        // Any year other than 2016 or 2017 only hides both children.
        switch (nian) {
            case 2016:
                if (year2016Fragment == null) {
                    year2016Fragment = new ShengXiaoResultYearFragment2017();
                    Bundle b = new Bundle();
                    b.putInt("SEHGXIAOID", zodiacId);
                    b.putBoolean("IS2016YEAR", is2016Year);
                    year2016Fragment.setArguments(b);
                    transaction.add(R.id.fragment_center, year2016Fragment);
                } else {
                    transaction.show(year2016Fragment);
                }
                break;
            case 2017:
                if (year2017Fragment == null) {
                    year2017Fragment = new ShengXiaoResultYearFragment2017();
                    Bundle b = new Bundle();
                    b.putInt("SEHGXIAOID", zodiacId);
                    b.putBoolean("IS2016YEAR", is2016Year);
                    year2017Fragment.setArguments(b);
                    transaction.add(R.id.fragment_center, year2017Fragment);
                } else {
                    transaction.show(year2017Fragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
        if (getActivity().getSupportFragmentManager().getFragments() != null) {
            System.out.println(getActivity().getSupportFragmentManager().getFragments().size());
        }
    }

    /**
     * Year flag given to each child when it is created; the tab taps update it before calling
     * showYearFragment.
     */
    boolean is2016Year;

    @Override
    public final String getPageName() {
        return "ShengXiaoYunCheng_Result";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentManager = getChildFragmentManager();
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_center);
        layout2016 = (LinearLayout) view.findViewById(R.id.linearLayout_2016);
        layout2017 = (LinearLayout) view.findViewById(R.id.linearLayout_2017);
        text2016 = (TextView) view.findViewById(R.id.textView_2016);
        text2017 = (TextView) view.findViewById(R.id.textView_2017);
        moreText = (TextView) view.findViewById(R.id.more_cesu);
        view2016Indicator = view.findViewById(R.id.view_2016);
        view2017Indicator = view.findViewById(R.id.view_2017);
        layout2016.setOnClickListener(this);
        layout2017.setOnClickListener(this);
        moreText.setOnClickListener(this);
        Bundle arguments = getArguments();
        // getArguments is read without a null check, so arguments must be set. Missing keys fall
        // back to id 0 and the 2017 side.
        zodiacId = arguments.getInt("SEHGXIAOID", 0);
        is2016Year = arguments.getBoolean("IS2016YEAR", false);
        // Only a fresh start builds the first tab; when re-created from saved state, the hosting
        // activity is finished instead of restoring the tabs.
        if (savedInstanceState == null) {
            showYearFragment(2017);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view exists, so it is ready whenever onActivityResult
        // runs.
        resultHelper = new ShengXiaoInfo(getActivity());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShengXiaoInfo helper = this.resultHelper;
        // Only request code 1023 with at least one registered listener is forwarded. 1001 is the
        // pay screen's "paid", and any other result code counts as a failure. Every listener
        // receives the service id of the pay screen's params (none when it gave no data).
        if (requestCode == 1023 && helper.payListeners != null && !helper.payListeners.isEmpty()) {
            PayIntentParams params = data != null ? (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params") : null;
            String serviceId = params != null ? params.serverId : null;
            boolean debug = AppConfig.DEBUG;
            if (resultCode == 1001) {
                for (OnPayListener listener : helper.payListeners) {
                    listener.onPaySuccess(serviceId);
                }
            } else {
                for (OnPayListener listener : helper.payListeners) {
                    listener.onPayFailure(serviceId);
                }
            }
        }
    }

    @Override
    protected final void onTopTextReady(TextView textView) {
        super.onTopTextReady(textView);
        Bundle b = getArguments();
        // Arguments must be present here. A missing id reads as 0 and falls through to the default
        // title, and the numbering matches the ids set by EntryFragment2017.
        int id = b.getInt("SEHGXIAOID");
        switch (id) {
            case 1:
                // 猴
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_monkey)));
                break;
            case 2:
                // 羊
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_sheep)));
                break;
            case 3:
                // 马
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_horse)));
                break;
            case 4:
                // 蛇
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_snake)));
                break;
            case 5:
                // 龙
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_dragon)));
                break;
            case 6:
                // 兔
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_rabbit)));
                break;
            case 7:
                // 虎
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_tiger)));
                break;
            case 8:
                // 牛
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_cow)));
                break;
            case 9:
                // 鼠
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_mouse)));
                break;
            case 10:
                // 猪
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_pig)));
                break;
            case 11:
                // 狗
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_dog)));
                break;
            case 12:
                // 鸡
                textView.setText(getString(R.string.sxyc_2017_title, getString(R.string.sxyc_2017_chicken)));
                break;
            // Ids outside 1 to 12 fall back to the app name.
            default:
                textView.setText(getString(R.string.app_name));
                break;
        }
    }


}

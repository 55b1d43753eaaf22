/*
 * Hosts three result pages for one zodiac sign in a ViewPager, with a radio group and three
 * indicator images to switch between them. onCreateView reads the sign id and year flag from its
 * arguments and passes them on to each page. onViewCreated shows a modal loading dialog, and each
 * page's load task calls onDataLoaded when done; the third call closes the dialog. Page order is
 * fixed: index 0 is the zhengti page, 1 liunian and 2 liuyue, and onCheckedChanged and
 * showResultImage rely on that order.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.ShengXiaoInfo;
import oms.mmc.lingji.plug.R;

/**
 * "生肖运程"、"2017生肖运程"结果Fragment
 */
public class ShengXiaoResultYearFragment2017 extends Fragment implements OnCheckedChangeListener {

    RadioGroup radioGroup;
    RadioButton liunianButton;
    RadioButton zhengtiButton;
    RadioButton liuyueButton;

    ImageView imageOne, imageTwo, imageThree;

    ViewPager viewPager;
    ResultPagerAdapter pagerAdapter;

    /**
     * Child pages in index order 0 to 2, filled once in onCreateView.
     */
    List<Fragment> pages = new ArrayList<Fragment>();

    int shengxiaoId;

    boolean is2016Year;
    /**
     * Number of pages that have reported their data loaded; the dialog closes when it reaches 3.
     */
    int loadedCount = 0;

    AlertDialog loadingDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sxyc_year_result, null);
        viewPager = (ViewPager) view.findViewById(R.id.sxyc_result_viewpager);
        // A limit of 2 with three pages keeps every page created from the start, so all three load
        // tasks run without the user swiping; otherwise the third page would not load and the
        // count would not reach 3 while the non-cancelable dialog stays up.
        viewPager.setOffscreenPageLimit(2);

        Bundle bundle = getArguments();
        shengxiaoId = bundle.getInt("SEHGXIAOID");
        is2016Year = bundle.getBoolean("IS2016YEAR");

        pagerAdapter = new ResultPagerAdapter(this, getChildFragmentManager());

        // One Bundle instance is shared by all three pages as their arguments.
        Bundle data = new Bundle();
        data.putInt("SEHGXIAOID", shengxiaoId);
        data.putBoolean("IS2016YEAR", is2016Year);

        ShengXiaoLiuNianFragment2017 liunianFragemnt = new ShengXiaoLiuNianFragment2017();
        liunianFragemnt.setArguments(data);

        ShengXiaoZhengtiFragment2017 zhengtiFragment = new ShengXiaoZhengtiFragment2017();
        zhengtiFragment.setArguments(data);

        ShengXiaoLiuYueFragment2017 liuyueFragment = new ShengXiaoLiuYueFragment2017();
        liuyueFragment.setArguments(data);

        // The add order fixes each page's index, which must match the indices used in
        // onCheckedChanged and showResultImage.
        pages.add(zhengtiFragment);
        pages.add(liunianFragemnt);
        pages.add(liuyueFragment);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pagerAdapter);

        radioGroup = (RadioGroup) view.findViewById(R.id.rg_shengxiao_result);
        liunianButton = (RadioButton) view.findViewById(R.id.sxyc_btn_shengxiao_liunian);
        zhengtiButton = (RadioButton) view.findViewById(R.id.sxyc_btn_shengxiao_zhengti);
        liuyueButton = (RadioButton) view.findViewById(R.id.sxyc_btn_shengxiao_liuyue);

        imageOne = (ImageView) view.findViewById(R.id.image_reslut_one);
        imageTwo = (ImageView) view.findViewById(R.id.image_reslut_two);
        imageThree = (ImageView) view.findViewById(R.id.image_reslut_three);

        String zhengtiTile = getString(R.string.sxyc_2017_shengxiao_yuncheng);
        if (is2016Year) {
            zhengtiTile = getString(R.string.sxyc_2017_shengxiao_yuncheng_2016);
        }
        zhengtiButton.setText(zhengtiTile);
        radioGroup.setOnCheckedChangeListener(this);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // While loading, the cancel button is the user's only way out: it closes the dialog and
        // finishes the activity, since back presses and outside touches are turned off below.
        builder.setNegativeButton("取消", new ExitOnClickListener(this));
        loadingDialog = builder.create();
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle("温馨提示");
        loadingDialog.setMessage("数据加载中，请稍后");
        loadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view when the view is
        // torn down before all pages load.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 三个页面的数据都加载完后关闭加载对话框
     */
    public final void onDataLoaded() {
        loadedCount++;
        // Exactly 3 triggers dismissal; calls past 3 do nothing.
        if (loadedCount == 3) {
            System.out.println("yes i am do it");
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示与选中页对应的指示图片
     */
    public final void showResultImage(int index) {
        switch (index) {
        case 0:
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
            imageThree.setVisibility(View.INVISIBLE);
            break;
        case 1:
            imageOne.setVisibility(View.INVISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
            imageThree.setVisibility(View.INVISIBLE);
            break;
        case 2:
            imageOne.setVisibility(View.INVISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
            imageThree.setVisibility(View.VISIBLE);
            break;
        // Any other index leaves the indicators as they were.
        default:
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation, the hidden or shown state that onSaveInstanceState stored under the same
        // key is reapplied through a transaction.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    public final ShengXiaoInfo getShengxiaoInfo() {
        // The parent must be a ShengXiaoResultFragment2017, or the cast throws ClassCastException.
        ShengXiaoResultFragment2017 f = (ShengXiaoResultFragment2017) getParentFragment();
        return f.resultHelper;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Checking a button moves the pager and the indicator to the same index; an id matching no
        // button changes nothing.
        if (id == zhengtiButton.getId()) {
            viewPager.setCurrentItem(0);
            showResultImage(0);
        } else if (id == liunianButton.getId()) {
            viewPager.setCurrentItem(1);
            showResultImage(1);
        } else if (id == liuyueButton.getId()) {
            viewPager.setCurrentItem(2);
            showResultImage(2);
        }
    }

}

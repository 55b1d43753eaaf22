/*
 * Shows a cast hexagram and its changed form. onActivityCreated reads the yao list from the "6yao"
 * argument and draws it on one page. It then derives a second list in which the values 3 are
 * replaced, draws that on another page, and puts both pages in a ViewFlipper. A touch overlay
 * drives the flipper through ResultFlipperController. addYaoLines draws each yao as a custom View,
 * fills the recommendation grid when the config string is not empty, and starts a ResultLoader for
 * its page's list.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.AppRecommendAdapter;
import oms.mmc.fortunetelling.baselibrary.bean.AppTuiJianEntity;
import oms.mmc.fortunetelling.baselibrary.util.ActivityUtils;
import oms.mmc.fortunetelling.baselibrary.util.AppRecommendManager;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.GridViewForScrollView;
import oms.mmc.lingji.plug.R;

/**
 * 结果界面
 */
public class ResultFragment extends BaseFragment {
    ResultFlipperController flipperController;
    ArrayList<int[]> yaoList;//6位数的一卦的数据
    private ArrayList<int[]> reversedYaoList;//变幻之后卦
    private ViewFlipper flipper;
    Bundle shareParams = new Bundle();
    private AppRecommendAdapter recommendAdapter;
    private GridViewForScrollView recommendGrid;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zyyc_main_2, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomBarVisible(true);
        ActivityUtils.update(getActivity());
    }

    @Override
    public final void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        shareParams.putString("weiboText", "");
        flipper = (ViewFlipper) findViewById2(R.id.vf_main2);
        ViewGroup group = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.zyyc_item_main_2, null);
        // Each int[] is read at indexes 0 and 1, both in the loop below and in the drawing code.
        yaoList = (ArrayList<int[]>) getArguments().getSerializable("6yao");


        addYaoLines(group, yaoList);


        reversedYaoList = new ArrayList<int[]>();
        // Slot 1 equal to 3 gives {1,2}, slot 0 equal to 3 gives {2,1}, and anything else is
        // copied. For example, {0,3} becomes {1,2}, {3,0} becomes {2,1}, and {3,3} becomes {1,2}
        // because slot 1 is checked first. New arrays are made, so yaoList is unchanged.
        for (int i = 0; i < yaoList.size(); i++) {
            int[] newDate = new int[2];
            if (yaoList.get(i)[1] == 3) {
                newDate[1] = 2;
                newDate[0] = 1;
            } else if (yaoList.get(i)[0] == 3) {
                newDate[0] = 2;
                newDate[1] = 1;
            } else {
                newDate[0] = yaoList.get(i)[0];
                newDate[1] = yaoList.get(i)[1];
            }
            reversedYaoList.add(newDate);
        }

        // A second inflation is needed because one view can belong to only one parent.
        ViewGroup mTemplyGroup2 = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.zyyc_item_main_2, null);
        addYaoLines(mTemplyGroup2, reversedYaoList);
        // Page 0 holds the original hexagram and page 1 the changed one.
        flipper.addView(group);
        flipper.addView(mTemplyGroup2);
        flipper.setTag(findViewById2(R.id.rg_result));
        flipperController = new ResultFlipperController(getActivity(), flipper);
        findViewById2(R.id.zyyc_touch_control).setOnTouchListener(new ResultTouchListener(this));
        //友盟统计
        MobclickAgent.onEvent(getActivity(), "highincome_zhouyiyucedashi_analyse", "预测结果页");
    }


    /**
     * Runs once per page. Each call replaces recommendGrid and recommendAdapter with those found
     * in the given group, so afterwards the fields point at the second page's grid.
     */
    private void addYaoLines(ViewGroup group, ArrayList<int[]> list) {
        LinearLayout gua = (LinearLayout) group.findViewById(R.id.ll_gua);

        //大师联盟推荐
        if (!StringUtils.isEmpty(ConfigHelper.getString("main_app_tuijian"))) {
            recommendGrid = (GridViewForScrollView) group.findViewById(R.id.grid_view_recent_main);
            recommendAdapter = new AppRecommendAdapter(getActivity(), R.layout.lingji_tuijian_item);
            recommendGrid.setAdapter(recommendAdapter);

            List<AppTuiJianEntity.DataBean.AppData> datas = AppRecommendManager.getInstance().getRecommendApps("oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi");
            recommendAdapter.setData(datas);
            recommendGrid.setOnItemClickListener(new AppItemClickListener(this, datas));
        }

        for (int i = 0; i < list.size(); i++) {
            final int[] yao = list.get(i);
            View linView = new View(getActivity()) {

                @Override
                protected void onDraw(Canvas canvas) {

                    Paint paint = new Paint();
                    // The bars stop 20 px short of the right edge, which leaves room for the sign
                    // text drawn at x = width − 20 on the bottom baseline.
                    int mRectWidth = getWidth() - 20;
                    paint.setAntiAlias(true);
                    Resources res = getResources();
                    paint.setColor(res.getColor(R.color.zyyc_result_main));
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    // Integer math: a 70 px tall view gets 70 * 10 / 7 = 100 px text.
                    paint.setTextSize(getHeight() * 10 / 7);
                    // Draws two bars with a 10 px gap. With a width of 220, mRectWidth is 200, so
                    // the bars span 0–95 and 105–200.
                    if (yao[0] == 1 || yao[0] == 3) {

                        // 第一个矩形
                        RectF rectF1 = new RectF(0, 0, mRectWidth / 2 - 5, getHeight());
                        // 绘制矩形一
                        canvas.drawRect(rectF1, paint);
                        RectF rectF2 = new RectF(mRectWidth / 2 + 5, 0, mRectWidth, getHeight());
                        // 绘制矩形二
                        canvas.drawRect(rectF2, paint);

                        if (yao[0] == 1) {

                            // getApplication3() is already set because onCreate runs before any
                            // drawing.
                            canvas.drawText(getApplication3().getString(R.string.zyyc_yao_sign1), getWidth() - 20, getHeight(), paint);
                        } else {
                            canvas.drawText(getApplication3().getString(R.string.zyyc_yao_sign3), getWidth() - 20, getHeight(), paint);
                        }

                    } else {
                        // 矩形一
                        RectF rectF1 = new RectF(0, 0, mRectWidth, getHeight());
                        // 绘制矩形一
                        canvas.drawRect(rectF1, paint);

                        // The single full-width bar is signed with sign1 when slot 1 is 1, and
                        // sign2 for any other value.
                        if (yao[1] == 1) {

                            canvas.drawText(getApplication3().getString(R.string.zyyc_yao_sign1), getWidth() - 20, getHeight(), paint);
                        } else {
                            canvas.drawText(getApplication3().getString(R.string.zyyc_yao_sign2), getWidth() - 20, getHeight(), paint);
                        }

                    }
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                }
            };
            // Rows fill from the bottom up. With six yao, item 0 goes into child 5 and item 5 into
            // child 0. ll_gua needs at least list.size() FrameLayout children.
            FrameLayout frameLayout = (FrameLayout) gua.getChildAt(list.size() - 1 - i);
            frameLayout.addView(linView);
        }
        // One ResultLoader is started per page, with that page's list and group.
        new ResultLoader(this, list, group).execute();
    }

    @Override
    public final String getPageName() {
        return "ZhouYiYuCeDaShi_Result";
    }

}

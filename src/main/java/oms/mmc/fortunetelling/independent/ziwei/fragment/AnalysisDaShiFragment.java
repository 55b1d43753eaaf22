/*
 * Shows the master-edition chart analysis for one stored person, whose id and title come from the
 * arguments that newArguments builds. onCreate loads the person, builds the chart and decides
 * whether the gift reading is unlocked. That happens when the person has paid for "dashi_zengyan"
 * or is a VIP. onViewCreated then does one of two things: it shows the pay view with its tips, or
 * it hides that view and fills the page. The page is filled from a restored DaShiZhenYan, or from
 * one the host activity loads and hands to DaShiZhenYanCallback. showDaShiZhenYan adds one item
 * per palace reading, then the optional luck-improving item, and hides the progress bar.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiFragment;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.model.DaShiGongInfo;
import oms.mmc.fortunetelling.independent.ziwei.model.DaShiZhenYan;
import oms.mmc.fortunetelling.independent.ziwei.model.GongWeiInfo;
import oms.mmc.fortunetelling.independent.ziwei.model.KaiYunInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.lingji.plug.R;
import oms.mmc.lingji.plug.R.drawable;
import oms.mmc.lingji.plug.R.id;
import oms.mmc.lingji.plug.R.layout;
import oms.mmc.util.SdkVersionUtils;

public class AnalysisDaShiFragment extends BaseZiWeiFragment {

    /**
     * Icons for the palace items, taken by position in showDaShiZhenYan: item i gets menuIcons[i].
     * The array has 13 entries, so a reading list longer than 13 would index past its end.
     */
    private int[] menuIcons = {
            drawable.ziwei_plug_menu_00, drawable.ziwei_plug_menu_10,
            drawable.ziwei_plug_menu_02, drawable.ziwei_plug_menu_03,
            drawable.ziwei_plug_menu_11, drawable.ziwei_plug_menu_09,
            drawable.ziwei_plug_menu_01, drawable.ziwei_plug_menu_08,
            drawable.ziwei_plug_menu_04, drawable.ziwei_plug_menu_07,
            drawable.ziwei_plug_menu_05, drawable.ziwei_plug_menu_06,
            drawable.ziwei_plug_menu_06,
    };

    //    优化方式一，false表示的是正常的大师版没有购买赠言，true表示：vip版已经赠送赠言
    private boolean isZengYan = false;
    /**
     * 传递Activity参数给Fragment
     */
    public static Bundle newArguments(String personId, String title) {
        // person_id_key and hidetopview are read back in onCreate(Bundle), so the top view is always
        // hidden for fragments built from these arguments.
        Bundle argParm = new Bundle();
        argParm.putString("person_id_key", personId);
        argParm.putString("menu_title", title);
        argParm.putBoolean("hidetopview", true);
        return argParm;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout.ziwei_plug_activity_mingpan_dashi, null);
    }

    /**
     * Chart built in onCreate from the person's birthday and sex.
     */
    MingPan mingPan;
    PersonInfo dataProvider;
    /**
     * Reading restored from the saved state; when it is set, onViewCreated shows it without asking
     * the activity to load it again.
     */
    DaShiZhenYan savedZhenYan;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String personId = bundle.getString("person_id_key");

        hideTopView = bundle.getBoolean("hidetopview");
        if (savedInstanceState != null) {
            // The saved reading is looked up under the person id as a string; a null id gives the
            // key "null", because String.valueOf(Object) turns null into that text.
            savedZhenYan = (DaShiZhenYan) savedInstanceState.getSerializable(String.valueOf(personId));
        }

        Context context = this.getActivity();

        dataProvider = PersonRepository.getPerson(getActivity(), personId);

        LiuyueOwner.prepare(dataProvider);

        // Paying for the gift reading unlocks it, and being a VIP unlocks it as well. A VIP who
        // never paid still ends up with isZengYan true.
        isZengYan = dataProvider.hasPaid("dashi_zengyan");

        if (dataProvider.isVip) {
            isZengYan = true;
        }

        mingPan = MingGongFactory.getInstance(context).createMingPan(dataProvider.birthday, dataProvider.sex); // 获取命盘内容.

        MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_ANALYSIS_DASHI); //大师版分析的友盟统计
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View payView = view.findViewById(id.ziwei_plug_pay_view_id);
        // The host activity must be a MingPanAnalysisDetailActivity, or this cast throws
        // ClassCastException.
        final MingPanAnalysisDetailActivity activity = (MingPanAnalysisDetailActivity) getActivity();
        Button payBtn = (Button) view.findViewById(id.ziwei_plug_analysis_pay);
        // The pay button gets its listener in both branches, including when the pay view is
        // hidden.
        payBtn.setOnClickListener(new DaShiPayClickListener(this, activity));
//        优化方式一，true表示的是vip版已经购买赠言，false表示：正常的大师版，可以没有赠送赠言
        if (!isZengYan) {
            LinearLayout tipContainer =
                    (LinearLayout) payView.findViewById(id.ziwei_pay_tip_container);
            // The loop runs over contents.length and reads titles at the same index, so titles
            // needs at least as many entries as contents.
            String[] titles = activity.getPayTipTitles(4);
            String[] contents = activity.getPayTipContents(4);
            for (int i = 0; i < contents.length; i++) {
                View item = LayoutInflater.from(getActivity()).inflate(
                        layout.ziwei_plug_pay_tips_item, null);
                TextView title = (TextView) item.findViewById(id.ziwei_pay_tips_title);
                TextView content = (TextView) item.findViewById(id.ziwei_pay_tips_content);
                title.setText(titles[i]);
                content.setText(contents[i]);
                tipContainer.addView(item);
            }
            payView.setVisibility(View.VISIBLE);
        } else {
            payView.setVisibility(View.GONE);
            // The progress bar stays visible until showDaShiZhenYan hides it as its last step.
            findViewById(id.progressBar1).setVisibility(View.VISIBLE);
            // The reading is loaded only when no restored copy exists. Otherwise the restored copy
            // is drawn at once, on the same thread.
            if (savedZhenYan == null) {
                ((MingPanAnalysisDetailActivity) getActivity()).loadDaShiZhenYan(new DaShiZhenYanCallback(this));
            } else {
                showDaShiZhenYan(savedZhenYan);
            }
        }
    }

    private boolean hideTopView = false;

    public Handler handler = new DaShiHandler(this);

    /**
     * Inflates one item per DaShiGongInfo into the container, in list order. Then it adds the
     * luck-improving item if there is one. Each call appends to the container, so calling it twice
     * shows every item twice.
     */
    public final void showDaShiZhenYan(DaShiZhenYan zhenYan) {
        LinearLayout mainView = (LinearLayout) findViewById(id.ziwei_plug_dashi_container);
        List<DaShiGongInfo> fayanlist = zhenYan.getAllDaShiInfo();
        Activity context = getActivity();
        LayoutInflater inflater = context.getLayoutInflater();
        Resources resources = getResources();
        for (int i = 0; i < fayanlist.size(); i++) {
            DaShiGongInfo result = fayanlist.get(i);
            View view = inflater.inflate(layout.ziwei_plug_dashi_zhenyan_item, null);

            ImageView imgicon = (ImageView) view.findViewById(id.ziwei_plug_dashi_title_img);
            TextView title = (TextView) view.findViewById(id.ziwei_plug_dashi_title);
            TextView content = (TextView) view.findViewById(id.ziwei_plug_dashi_content);

            TextView tiedianContent = (TextView) view.findViewById(id.ziwei_plug_tiedian_content);
            TextView jianyiContent = (TextView) view.findViewById(id.ziwei_plug_dashi_jianyi_content);

            imgicon.setImageResource(menuIcons[i]);
            title.setText(result.getTitile());

            GongWeiInfo gongWeiInfo = result.getGongWei();

            // The summary text has three parts on separate lines: the main-star line, then a line
            // joining the ji star and the xiong star with "、", then the overall score. For ji star
            // A and xiong star B, the middle line is formatted from "A、B".
            String fayan = resources.getString(R.string.ziwei_plug_dashi_zhuxing, gongWeiInfo.getMainStar()) + "\n";

            fayan += resources.getString(R.string.ziwei_plug_dashi_fuxing, gongWeiInfo.getJiStar()
                    + "、" + gongWeiInfo.getXiongStar()) + "\n";

            fayan += result.getZhonghefen();

            content.setText(fayan);
            // The stored texts mark line breaks with the two characters "/n", and these are turned
            // into real newlines. The suggestion text is also trimmed first.
            String tiedian = result.getContent().toString().replace("/n", "\n");
            tiedianContent.setText(tiedian);
            String jianyi = result.getJianyi().trim().replace("/n", "\n");
            jianyiContent.setText(jianyi);

            // A section whose text is empty is hidden, so an item shows only the parts it has.
            if (SdkVersionUtils.isEmpty((CharSequence) tiedian)) {
                view.findViewById(R.id.ziwei_plug_dashitedian).setVisibility(View.GONE);
            }

            if (SdkVersionUtils.isEmpty((CharSequence) jianyi)) {
                view.findViewById(R.id.ziwei_plug_dashijianyi).setVisibility(View.GONE);
            }

            mainView.addView(view);
        }

        // The luck-improving item is optional; when it is null, only the palace items are shown.
        KaiYunInfo fangfa = zhenYan.getKaiYunFangFa();
        if (fangfa != null) {
            View childView = inflater.inflate(layout.ziwei_plug_dashi_kaiyun_item, null);
            TextView name = (TextView) childView.findViewById(id.ziwei_plug_dashi_name);
            TextView title = (TextView) childView.findViewById(id.ziwei_plug_dashi_title);
            TextView content = (TextView) childView.findViewById(id.ziwei_plug_dashi_content);
            name.setText(fangfa.getName());
            title.setText(fangfa.getTitle());
            String fayan = fangfa.getContent();
            fayan = fayan.replace("/n", "\n");
            content.setText(fayan);
            mainView.addView(childView);
        }

        findViewById(id.progressBar1).setVisibility(View.GONE);
    }



    @Override
    public final String getStatName() {
        return "ziwei_analysis_dashi";
    }
}

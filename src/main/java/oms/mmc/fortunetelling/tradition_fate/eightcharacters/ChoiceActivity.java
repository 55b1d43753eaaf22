/*
 * Main entry screen of the eight-characters module, with a grid of feature buttons, a card for the
 * current person and a button to add or switch people. createContentView builds the view and, on
 * first use, shows a highlight guide around the switch-user button. onResume calls
 * refreshPersonInfo, which fills the card from the cached person and may ask, at most once per
 * process, for details to be added. onClick routes every tap to a target activity and forwards the
 * prize extra read in refreshPersonInfo. onCreate may jump straight to a feature chosen earlier
 * and stored under bazi_pushtype. Page analytics start in onCreate and end in onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.push.core.PushManager;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.bean.PrizeTrans;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.helper.analytics.PageAnalytics;
import oms.mmc.fortunetelling.baselibrary.helper.highlight.HighLightDialog;
import oms.mmc.fortunetelling.baselibrary.helper.highlight.HighLightListener;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BaseBaziActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BaziMingyunActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.CaiYunFenXiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.HunLianJianYiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.JiankangYangshengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.JinriYunchengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.LiuyueYunchengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.ShiNianDayunActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.ShiyeFenxiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.XiantianMingPanActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.XingGeTeZhengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.YunchengNextActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.PersonListMainFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.helper.InitTask;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.TimeFormatter;
import oms.mmc.lib_highlight.HighLightView;
import oms.mmc.lingji.plug.R;
import oms.mmc.push.RemindReceiver;
import oms.mmc.user.PersonMap;

/**
 * 八字页面主入口
 *
 */
public class ChoiceActivity extends BaseBaziActivity implements View.OnClickListener, HighLightListener {
    /**
     * Card widgets filled by refreshPersonInfo: the status label, the name, the gender icon and
     * the formatted birth time.
     */
    private TextView exampleText, nameText, gongliText;
    private ImageView genderIcon;
    private Button changeUserButton;

    private CardView personInfoCard;
    private ImageButton addPersonButton;

    /**
     * Extra read from the launching intent in refreshPersonInfo and passed on to every activity
     * started from here. It is null when the intent carries no such extra.
     */
    private PrizeTrans prizeTrans;
    private PageAnalytics pageAnalytics;

    /**
     * Reports a feature tap to the analytics service under the module click event, with the
     * feature key as the value.
     */
    private void logEvent(String result) {
        MobclickAgent.onEvent(ChoiceActivity.this,
                EventKeys.BAZI_MODULE_CLICK, result);
    }

    /**
     * The cached person id decides the whole screen state. An empty id means no person is
     * selected, which hides the card and sends every tap to person setup.
     */
    private Boolean isPersonInfoEmpty() {
        return TextUtils.isEmpty(CacheWriter.getPersonId(this));
    }

    @Override
    protected final View createContentView() {
        View view = getLayoutInflater().inflate(
                R.layout.eightcharacters_bazi_main_activity_layout, null);

        // 找到各个点击事件的按钮，并添加上点击事件
        Button mButton1 = (Button) view
                .findViewById(R.id.xingge_tezheng_layout_main);
        // All eleven feature buttons use this activity as their click listener, and onClick tells
        // them apart by view id.
        mButton1.setOnClickListener(this);
        Button mButton2 = (Button) view
                .findViewById(R.id.hunlian_jianyi_layout_main);
        mButton2.setOnClickListener(this);
        Button mButton3 = (Button) view
                .findViewById(R.id.shiye_fenxi_layout_main);
        mButton3.setOnClickListener(this);
        Button mButton4 = (Button) view
                .findViewById(R.id.jiankang_yangsheng_layout_main);
        mButton4.setOnClickListener(this);
        Button mButton5 = (Button) view
                .findViewById(R.id.caiyun_fenxi_layout_main);
        mButton5.setOnClickListener(this);
        Button mButton6 = (Button) view
                .findViewById(R.id.xiantian_mingpan_layout_main);
        mButton6.setOnClickListener(this);
        Button mButton7 = (Button) view
                .findViewById(R.id.bazi_mingyun_layout_main);
        mButton7.setOnClickListener(this);
        Button mButton8 = (Button) view
                .findViewById(R.id.meiri_yuncheng_layout_main);
        mButton8.setOnClickListener(this);
        Button mButton9 = (Button) view
                .findViewById(R.id.benyue_yuncheng_layout_main);
        mButton9.setOnClickListener(this);
        Button mButton10 = (Button) view
                .findViewById(R.id.meinian_yunshi_layout_main);
        mButton10.setOnClickListener(this);
        Button mButton11 = (Button) view
                .findViewById(R.id.dayun_liunian_layout_main);
        mButton11.setOnClickListener(this);

        exampleText = (TextView) view
                .findViewById(R.id.main_bottom_example_text);
        nameText = (TextView) view.findViewById(R.id.main_bottom_name_text);
        genderIcon = (ImageView) view.findViewById(R.id.main_bottom_gender_icon_img);
        gongliText = (TextView) view.findViewById(R.id.main_bottom__gongli_text);

        changeUserButton = (Button) view
                .findViewById(R.id.main_bottom_change_user_btn);

        // The switch-user and add-person buttons also go through onClick. The add-person button is
        // visible only when no person is cached.
        changeUserButton.setOnClickListener(this);

        personInfoCard = (CardView) view.findViewById(R.id.person_info_layout);
        addPersonButton = (ImageButton) view
                .findViewById(R.id.guide_to_add_person_imgbtn);

        addPersonButton.setOnClickListener(this);

        // 判断是否引导过
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ChoiceActivity.this);
        // The guide is shown only while this default-preference key is false. GuideDismissCallback
        // is given the same preferences object when the highlight is set up.
        boolean isHasGuide = sharedPreferences.getBoolean("Key_bazipaipan_user_guide", false);
        if (!isHasGuide) {// 弹出引导
            //假dialog，用来获得正确位置
            LinearLayout guideLayout = (LinearLayout) LayoutInflater.from(ChoiceActivity.this).inflate(R.layout.lingji_bazi_guide, null);
            // 通知view组件重绘，获取view的尺寸
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED specs gives both views their natural measured sizes
            // before layout. The horizontal offset below depends on those sizes.
            guideLayout.measure(w, h);
            changeUserButton.measure(w, h);

            HighLightView highLightview = new HighLightView(this);
            highLightview.targetView = changeUserButton;
            highLightview.intercept = true;// 设置其他地方不能点击
            highLightview = highLightview.setTipView(guideLayout);
            highLightview.locationType = HighLightView.LOCATIONTYPE.TOP;
            highLightview.maskType = HighLightView.MASK_TYPE.CIRCLE;
            // The horizontal offset takes the width difference between the guide and the button,
            // passes it through dip2px, negates it and adds 20. For example, if dip2px returned
            // 200, the offset would be -180. The vertical offset is a fixed 180, the tip sits
            // above the target and the mask is a circle.
            highLightview = highLightview.setOffsetY(180)
                    .setOffsetX(-HighLightView.dip2px(this, guideLayout.getMeasuredWidth() - changeUserButton
                            .getMeasuredWidth()) + 20)
                    .build();
            highLightview.callback = new GuideDismissCallback(this, sharedPreferences);
            // 因为需要背景透明所以直接对布局进行点击
            guideLayout.setOnClickListener(new GuideClickListener(this, highLightview));
            // 显示引导
            HighLightDialog mHightLightDialog = new HighLightDialog(ChoiceActivity.this);
            mHightLightDialog.show(highLightview);
        }
        return view;
    }

    @Override
    public final void refreshPersonInfo() {

        // get prizetrans
        Intent intent = getIntent();
        // The extra is read again on every refresh, so the forwarded extra always matches the
        // intent the activity currently holds.
        prizeTrans = intent.getParcelableExtra("LINGJI_ACTIVITY_GO_EXTRA");

        // Only one of the card and the add-person button is visible at a time, switched each time
        // this runs.
        if (isPersonInfoEmpty()) {
            personInfoCard.setVisibility(View.GONE);
            addPersonButton.setVisibility(View.VISIBLE);
        } else {
            personInfoCard.setVisibility(View.VISIBLE);
            addPersonButton.setVisibility(View.GONE);
            PersonMap personMap = PersonHelper.getCurrentPerson(this);

            String name = personMap.getName();
            int gender = personMap.getGender();
            long datetime = personMap.getDateTime();
            // 是默认填入的example用户
            boolean isExample = personMap.getBoolean(
                    "key_person_is_example", false);

            // The label first checks for the example person. Otherwise it shows paid or unpaid,
            // based on a purchase object built from this person.
            if (isExample) {
                exampleText.setText(R.string.eightcharacters_text_example);
                exampleText
                        .setBackgroundResource(R.color.eightcharacters_color_example);
            } else {
                if (BaziPayHelper.buildPersonPurchase(personMap).isPaid()) {
                    // 已经购买
                    exampleText.setText(R.string.eightcharacters_text_buy);
                    exampleText
                            .setBackgroundResource(R.color.eightcharacters_color_buy);
                } else {
                    // 没有购买
                    exampleText.setText(R.string.eightcharacters_text_not_buy);
                    exampleText
                            .setBackgroundResource(R.color.eightcharacters_color_notbuy);
                }
            }
            nameText.setText(name);
            // Gender 1 shows the male icon and 0 shows the female icon. -1 or any other value
            // leaves whatever icon was set before.
            if (gender != -1) // 性别
            {
                if (gender == 1) {
                    genderIcon.setImageResource(R.drawable.lingji_vip_male);
                } else if (gender == 0) {
                    genderIcon.setImageResource(R.drawable.lingji_vip_female);
                }
            }

            // The stored unknown-time flag is passed to TimeFormatter along with the date-time, so
            // the shown text depends on both.
            boolean isUnknowntime = personMap.getBoolean("isUnknownTime");
            gongliText.setText(TimeFormatter.formatDateTime(this, datetime,
                    isUnknowntime));
        }

        // The add-info dialog appears at most once per process. The static flag in BaseApplication
        // is set as soon as the dialog is shown, before either button is pressed.
        if (isPersonInfoEmpty() && !BaseApplication.hasShownAddInfoTip) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this);
            builder.setTitle(R.string.eightcharacters_addinfo_tishi);
            builder.setMessage(R.string.eightcharacters_addinfo_tishi_msg);
            // Cancel and confirm are handled by separate listener classes, each given this
            // activity.
            builder.setNegativeButton(R.string.eightcharacters_addinfo_quxiao,
                    new AddInfoCancelListener(this));
            builder.setPositiveButton(R.string.eightcharacters_addinfo_qianwang,
                    new AddInfoConfirmListener(this));
            builder.create().show();
            BaseApplication.hasShownAddInfoTip = true;
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is built per tap. Each branch only sets the target class, and the prize extra
        // is added at the end.
        Intent intent = new Intent();
        int id = v.getId();
        // 如果没有信息，就跳转去添加个人信息
        if (isPersonInfoEmpty()) {
            MobclickAgent.onEvent(ChoiceActivity.this,
                    EventKeys.ADD_PERSON_CLICK,
                    EventKeys.ADD_PERSON_GUIDE);
            Toast.makeText(this, "请先添加个人信息!", Toast.LENGTH_SHORT).show();
            CacheWriter.put(this, PersonListMainFragment.SWITCH_PERSON_KEY,
                    true);
            intent.setClass(this, MainActivity.class);

        } else if (id == R.id.guide_to_add_person_imgbtn) {
            MobclickAgent.onEvent(ChoiceActivity.this,
                    EventKeys.ADD_PERSON_CLICK,
                    EventKeys.ADD_PERSON_GUIDE);
            CacheWriter.put(this, PersonListMainFragment.SWITCH_PERSON_KEY,
                    true);
            intent.setClass(this, MainActivity.class);
        } else if (id == R.id.xingge_tezheng_layout_main) {
            logEvent(EventKeys.XINGGE_TEZHENG);
            intent.setClass(this, XingGeTeZhengActivity.class);
        } else if (id == R.id.hunlian_jianyi_layout_main) {
            logEvent(EventKeys.HUNLIAN_JIANYI);
            intent.setClass(this, HunLianJianYiActivity.class);
        } else if (id == R.id.shiye_fenxi_layout_main) {
            logEvent(EventKeys.SHIYE_FENXI);
            intent.setClass(this, ShiyeFenxiActivity.class);
        } else if (id == R.id.jiankang_yangsheng_layout_main) {
            logEvent(EventKeys.JIANKANG_YANGSHENG);
            intent.setClass(this, JiankangYangshengActivity.class);
        } else if (id == R.id.caiyun_fenxi_layout_main) {
            logEvent(EventKeys.CAIYUN_FENXI);
            intent.setClass(this, CaiYunFenXiActivity.class);
        } else if (id == R.id.xiantian_mingpan_layout_main) {
            logEvent(EventKeys.XIANTIAN_MINGPAN);
            intent.setClass(this, XiantianMingPanActivity.class);
        } else if (id == R.id.bazi_mingyun_layout_main) {
            logEvent(EventKeys.BAZI_MINGYUN);
            intent.setClass(this, BaziMingyunActivity.class);
        } else if (id == R.id.meiri_yuncheng_layout_main) {
            logEvent(EventKeys.MEIRI_YUNCHENG);
            intent.setClass(this, JinriYunchengActivity.class);
        } else if (id == R.id.meinian_yunshi_layout_main) {
            logEvent(EventKeys.MEINIAN_YUNSHI);
            // YunchengNextActivity is the only target that gets this flag, both here and in the
            // onCreate shortcut.
            intent.setFlags(268435456);
            intent.setClass(this, YunchengNextActivity.class);
        } else if (id == R.id.benyue_yuncheng_layout_main) {
            logEvent(EventKeys.BENYUE_YUNCHENG);
            intent.setClass(this, LiuyueYunchengActivity.class);
        } else if (id == R.id.dayun_liunian_layout_main) {
            logEvent(EventKeys.DAYUN_LIUNIAN);
            intent.setClass(this, ShiNianDayunActivity.class);
        } else if (id == R.id.main_bottom_change_user_btn) {
            // Switching user sets the same cache flag as adding a person, then opens MainActivity.
            logEvent(EventKeys.CHANGE_USER);
            CacheWriter.put(this, PersonListMainFragment.SWITCH_PERSON_KEY,
                    true);
            intent.setClass(this, MainActivity.class);

        }

        if (prizeTrans != null) {
            intent.putExtra("LINGJI_ACTIVITY_GO_EXTRA", prizeTrans);
        }
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemindReceiver.remind(this, new Intent());

        BaziState.mainPageOpened = true;

        oms.mmc.activation.ActivationHelper.init(this);

        // 初始化
        new Thread(new InitTask(this)).start();
        // InitTask runs on its own thread, so push service setup on the application context does
        // not wait for it.
        PushManager.getInstance().initServices(getApplicationContext());

        // A stored shortcut type from 0 to 8 opens that feature at once. The default -1, or any
        // value outside that range, skips the jump. For example, 4 opens CaiYunFenXiActivity and 8
        // opens YunchengNextActivity with the extra flag.
        int pushType = (Integer) CacheWriter.get(this, "bazi_pushtype", -1);
        if (pushType >= 0
                && 8 >= pushType) {// 快捷入口
            Intent intent = new Intent();
            // The cases follow the button order, except that JinriYunchengActivity and
            // LiuyueYunchengActivity have no shortcut and ShiNianDayunActivity comes before
            // YunchengNextActivity.
            switch (pushType) {
                case 0:
                    logEvent(EventKeys.XINGGE_TEZHENG);
                    intent.setClass(this, XingGeTeZhengActivity.class);
                    break;
                case 1:
                    logEvent(EventKeys.HUNLIAN_JIANYI);
                    intent.setClass(this, HunLianJianYiActivity.class);
                    break;
                case 2:
                    logEvent(EventKeys.SHIYE_FENXI);
                    intent.setClass(this, ShiyeFenxiActivity.class);
                    break;
                case 3:
                    logEvent(EventKeys.JIANKANG_YANGSHENG);
                    intent.setClass(this, JiankangYangshengActivity.class);
                    break;
                case 4:
                    logEvent(EventKeys.CAIYUN_FENXI);
                    intent.setClass(this, CaiYunFenXiActivity.class);
                    break;
                case 5:
                    logEvent(EventKeys.XIANTIAN_MINGPAN);
                    intent.setClass(this, XiantianMingPanActivity.class);
                    break;
                case 6:
                    logEvent(EventKeys.BAZI_MINGYUN);
                    intent.setClass(this, BaziMingyunActivity.class);
                    break;
                case 7:
                    logEvent(EventKeys.DAYUN_LIUNIAN);
                    intent.setClass(this, ShiNianDayunActivity.class);
                    break;
                case 8:
                    logEvent(EventKeys.MEINIAN_YUNSHI);
                    intent.setFlags(268435456);
                    intent.setClass(this, YunchengNextActivity.class);
                    break;
                default:
                    break;
            }
            if (prizeTrans != null) {
                intent.putExtra("LINGJI_ACTIVITY_GO_EXTRA", prizeTrans);
            }
            // Every shortcut launch carries bazi_newyear_type set to true. Launches from onClick
            // do not carry it.
            intent.putExtra("bazi_newyear_type", true);
            startActivity(intent);
            // The type is reset to -1 after the launch, so a stored value triggers the shortcut
            // only once.
            CacheWriter.put(this, "bazi_pushtype", -1);
        }
        // Paired with onPageEnd in onDestroy under the same page key.
        pageAnalytics = new PageAnalytics(this);
        pageAnalytics.onPageStart(EventKeys.BAZI_MAIN_PAGE);
    }

    @Override
    protected boolean canShare() {
        return false;
    }

    @Override
    public final void onHighLightClick(HighLightView highLightView) {
        // Tapping the highlight only closes it.
        highLightView.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageAnalytics.onPageEnd(EventKeys.BAZI_MAIN_PAGE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the card in step with the cached person id after the
        // user returns from another screen, such as MainActivity.
        refreshPersonInfo();
    }
}

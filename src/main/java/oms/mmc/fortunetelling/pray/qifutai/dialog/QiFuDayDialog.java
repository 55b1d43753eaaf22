/*
 * Builds and shows the daily prayer-completion dialog for one user-god, and the constructor does
 * all of its work in a fixed order. It inflates the layout and sets the progress bar and milestone
 * line from the consecutive-day count. It then builds the highlighted summary text, picks a
 * god-specific blessing string and hands it to a MessageTask on a background pool. Next it lets
 * updateButtons choose button labels and listeners, and last it plays the score animation on the
 * activity when a user is logged in. The listeners in this package read the package-private
 * activity and userGod fields, and show() starts the progress animation.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import oms.mmc.fortunetelling.pray.qifutai.MainActivity;
import oms.mmc.fortunetelling.pray.qifutai.ScoreAnimationListener;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.util.HighlightSpan;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.pray.qifutai.modul.BigGiftUrlManager;
import oms.mmc.fortunetelling.pray.qifutai.widget.QiFuRoundProgressBar;
import oms.mmc.lingji.plug.R;

public final class QiFuDayDialog extends CommonDialog {
    /**
     * Cast from the constructor argument, so the dialog must be built from a MainActivity or a
     * ClassCastException is thrown; it is package-private so the listeners can page its ViewPager
     * and call back into it.
     */
    MainActivity activity;
    UserGod userGod;
    Handler handler;
    private HttpApi appConfig;
    private UserManager userManager;
    /**
     * Remains 0 when no user is logged in at construction.
     */
    private long userId;
    BigGiftUrlManager urlManager;
    private QiFuRoundProgressBar progressBar;
    TextView infoText;
    private God god;
    /**
     * score appears in the summary text, while score plus bonusScore is the total animated onto
     * the activity.
     */
    private int score;
    private int bonusScore;

    public QiFuDayDialog(Activity activity, int theme, UserGod userGod, int score, int bonusScore) {
        super(activity, theme);
        this.activity = (MainActivity) activity;
        this.userGod = userGod;
        this.score = score;
        this.bonusScore = bonusScore;
        handler = new DialogHandler(this);
        appConfig = RequestManager.getHttpApi();

        userManager = ((BaseLingJiApplication) this.activity.getApplication()).getUserManager();
        if (userManager.getUser() != null) userId = userManager.getUser().getId();

        urlManager = new BigGiftUrlManager(this.activity);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.lingji_qifutai_qifu_day_dialog);

        MobclickAgent.onEvent(activity, "祈福台上供", "每天祈福完成");

        progressBar = (QiFuRoundProgressBar) findViewById(R.id.lingji_qifutai_progress);
        TextView text1 = (TextView) findViewById(R.id.lingji_qifutai_qifuday_dialog_text1);
        TextView text2 = (TextView) findViewById(R.id.lingji_qifutai_qifuday_dialog_text2);
        infoText = (TextView) findViewById(R.id.lingji_qifutai_qifuday_dialog_text3);


        god = LampDataHelper.getGod(this.activity, userGod.getGodid());
        int qifu_days = userGod.getContinue_days();
        // A zero streak counts as day 1, so the bar and texts never show day 0.
        qifu_days = (qifu_days == 0 ? 1 : qifu_days);
        if (progressBar != null) progressBar.setProgress(qifu_days);//设置已进行祈福天数
        // Milestone line: hidden for days 1 to 3, one text for 4 to 7, another for 8 to 13, and a
        // third for 14 or more, which also catches a negative count.
        if ((qifu_days > 0) && (qifu_days < 4)) {
            text1.setVisibility(View.GONE);
        } else if (4 <= qifu_days && qifu_days < 8) {
            text1.setText(R.string.qifu_gongfeng_dialog_text8);
        } else if (8 <= qifu_days && qifu_days < 14) {
            text1.setText(R.string.qifu_gongfeng_dialog_text9);
        } else {
            text1.setText(R.string.qifu_gongfeng_dialog_text10);
        }

        String godName = god.getName();
        // Days left in the current seven-day cycle: 10 days gives 7 - 3 = 4, while 7 or 14 days
        // give 7, which selects the text without a countdown.
        int qiDays = 7 - qifu_days % 7;
        String showGiftName = "";
        String flash = activity.getString(R.string.qifu_gongfeng_dialog_text2_1);
        String zhuLi = activity.getString(R.string.qifu_gongfeng_dialog_text2_2);
        String string;
        // At the end of a cycle the countdown is dropped, so only the day count and score are
        // highlighted; otherwise qiDays is highlighted as well.
        if (qiDays == 7) {
            string = activity.getString(R.string.qifu_gongfeng_dialog_text5, godName, showGiftName, qifu_days, zhuLi, score);
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            int startIndex;//开始角标
            int length;
            startIndex = string.indexOf(godName);
            length = startIndex + godName.length();
            // The day count is assumed to follow the god name directly, so its span starts where
            // the first occurrence of godName ends; a name at index 3 with length 2 and 12 days
            // gives the span [5, 7).
            builder.setSpan(new HighlightSpan(), length, length + String.valueOf(qifu_days).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置助力角标
            startIndex = string.indexOf(zhuLi) + 2;
            // The score span starts two characters past the first occurrence of zhuLi and is as
            // long as the score's decimal digits, e.g. 3 characters for 100.
            builder.setSpan(new HighlightSpan(), startIndex, startIndex + String.valueOf(score).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text2.setText(builder);
        } else {
            // Arguments are positional, so their order must match the placeholders of the string
            // resource.
            string = activity.getString(R.string.qifu_gongfeng_dialog_text2, godName, showGiftName, qifu_days, flash, qiDays, zhuLi, score);
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            int startIndex;//开始角标
            int length;
            startIndex = string.indexOf(godName);
            length = startIndex + godName.length();
            builder.setSpan(new HighlightSpan(), length, length + String.valueOf(qifu_days).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置闪光角标
            startIndex = string.indexOf(flash) + 2;
            // Same pattern for the countdown: it starts two characters past flash and, for a
            // positive day count, is one digit wide since qiDays is then 1 to 6.
            builder.setSpan(new HighlightSpan(), startIndex, startIndex + String.valueOf(qiDays).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置助力角标
            startIndex = string.indexOf(zhuLi) + 2;
            builder.setSpan(new HighlightSpan(), startIndex, startIndex + String.valueOf(score).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text2.setText(builder);
        }

        String string1;
        // Generic blessing formatted with the god's name; the id checks below replace it for
        // listed gods, with ids 25, 23 and 7 sharing one string.
        string1 = this.activity.getString(R.string.qifu_biggift_finish_god_other, god.getName());
        int id = god.getId().intValue();
        String code = id + "：" + god.getName();
        //谁加持不一样
        if (id == 65) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_65);
        } else if (id == 3) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_3);
        } else if (id == 35) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_35);
        } else if (id == 67) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_67);
        } else if (id == 5) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_5);
        } else if (id == 25 || id == 23 || id == 7) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_7);
        } else if (id == 15) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_15);
        } else if (id == 19) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_19);
        } else if (id == 21) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_21);
        } else if (id == 1) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_1);
        } else if (id == 51) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_51);
        } else if (id == 69) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_69);
        } else if (id == 59) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_59);
        } else if (id == 53) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_53);
        } else if (id == 55) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_55);
        } else if (id == 49) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_49);
        } else if (id == 47) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_47);
        } else if (id == 57) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_57);
        } else if (id == 41) {
            string1 = this.activity.getString(R.string.qifu_biggift_finish_god_41);
        }
        // A new cached pool is created on each construction and the chosen text is handed to a
        // MessageTask on it, so that work runs off the calling thread.
        Executors.newCachedThreadPool().execute(new MessageTask(this, string1));

        // Runs after the texts are set; it needs the day count for the milestone-day check.
        updateButtons(qifu_days);

        // Logged-in users see the score animation; everyone else gets a long toast instead.
        if (userManager.getUser() != null) {
            // 加分动画
            MainActivity mainActivity = this.activity;
            // e.g. score 10 and bonusScore 5 show "+15" on the activity's score text, which is
            // made visible before its animation starts.
            int addScore = score + bonusScore;
            Animation scoreAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.qifu_score_anim);
            mainActivity.scoreView.startAnimation(scoreAnimation);
            Animation textAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.qifu_score_anim2);
            textAnimation.setAnimationListener(new ScoreAnimationListener(mainActivity, addScore));
            String scoreString = "+" + addScore;
            mainActivity.scoreText.setText(scoreString);
            mainActivity.scoreText.setVisibility(View.VISIBLE);
            mainActivity.scoreText.startAnimation(textAnimation);
        } else {
            Toast.makeText(activity, this.activity.getString(R.string.qifu_no_login_no_score), Toast.LENGTH_LONG).show();
        }
        // Runs in both login cases, after the animations have been started.
        this.activity.showPage(5);
    }

    /**
     * Picks labels and listeners for the two buttons from the god's completion flag, its wish id
     * and the day count, plus the first page still to be prayed today.
     */
    private void updateButtons(int qifu_days) {
        Button button1 = (Button) findViewById(R.id.lingji_qifutai_qifuday_dialog_button1);
        Button button2 = (Button) findViewById(R.id.lingji_qifutai_qifuday_dialog_button2);
        List<UserGod> mUserGods = LampDataHelper.getUserGods(activity);
        int pageIndex = -1;

        // 找到当前页之后第一个今天还未祈福的神位
        for (int i1 = activity.currentPage; i1 < mUserGods.size(); i1++) {
            // The scan starts at the current page itself; if currentPage is at or past the list
            // size the loop never runs and pageIndex stays -1.
            UserGod userGod = mUserGods.get(i1);
            String nowDate = DateUtils.getToday();
            long update_time = userGod.getUpdate_time();
            // update_time is held in seconds and Date wants milliseconds, e.g. 86400 becomes
            // 86,400,000.
            update_time = update_time * 1000;
            String updateDate = DateUtils.format(new Date(update_time));
            // The day match compares formatted strings, so DateUtils.getToday and DateUtils.format must
            // use the same pattern.
            boolean isEqualToday = nowDate.equals(updateDate);
            // Entries already updated today are skipped, and the first other entry becomes the
            // target page.
            if (isEqualToday) {
                continue;
            } else {
                pageIndex = i1;
                break;
            }
        }

        // A completed god offers a re-wish on button1, while button2 leads to the next page to
        // pray or, if there is none, to the progress action.
        if (userGod.getIs_complete() == 1) {
            button2.setText(R.string.qifu_day_dialog_text7);
            button2.setVisibility(View.VISIBLE);
            button1.setText(R.string.qifu_wish_re);
            button1.setOnClickListener(new ReWishClickListener(this));

            // -1 means no page from the current one on is left for today, so the button triggers
            // the activity's progress action instead of paging.
            if (pageIndex == -1) {
                button2.setText(R.string.qifu_day_dialog_text_button2);
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(new CompletedProgressClickListener(this, button2));
            } else {
                button2.setText(R.string.qifu_day_dialog_text_button3);
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(new CompletedPageSwitchListener(this, pageIndex));
            }
        } else {
            // No wish yet: button1 asks the user to make one.
            if (userGod.getWishid() == 0) {
                button1.setText(R.string.qifu_day_dialog_text6_1);
                button1.setOnClickListener(new WishClickListener(this));

                if (pageIndex == -1) {
                    button2.setText(R.string.qifu_day_dialog_text_button2);
                    button2.setVisibility(View.VISIBLE);
                    button2.setOnClickListener(new UnwishedProgressClickListener(this, button2));
                } else {
                    button2.setText(R.string.qifu_day_dialog_text_button3);
                    button2.setVisibility(View.VISIBLE);
                    button2.setOnClickListener(new UnwishedPageSwitchListener(this, pageIndex));
                }
            } else if (qifu_days == 18 || qifu_days == 29 || (qifu_days / 10 > 2) && (qifu_days % 10 == 8)) {
                button2.setText(R.string.qifu_day_dialog_text7);
                button2.setVisibility(View.VISIBLE);
                button1.setText(R.string.qifu_day_dialog_text6);
                button1.setOnClickListener(new RestoreWishListener(this));

                if (pageIndex == -1) {
                    button2.setText(R.string.qifu_day_dialog_text_button2);
                    button2.setVisibility(View.VISIBLE);
                    button2.setOnClickListener(new FallbackProgressClickListener(this, button2));
                } else {
                    button2.setText(R.string.qifu_day_dialog_text_button3);
                    button2.setVisibility(View.VISIBLE);
                    button2.setOnClickListener(new FallbackPageSwitchListener(this, pageIndex));
                }
            } else {
                // On any other day only button1 is shown, either paging ahead or, with no page
                // left, triggering the progress action.
                if (pageIndex == -1) {
                    button1.setText(R.string.qifu_day_dialog_text_button2);
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.GONE);
                    button1.setOnClickListener(new TodayProgressClickListener(this, button1));
                } else {
                    button1.setText(R.string.qifu_day_dialog_text_button1);
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.GONE);
                    button1.setOnClickListener(new PageSwitchListener(this, pageIndex));
                }
            }
        }
    }

    @Override
    public final void show() {
        // The progress animation is started before super.show() so it plays as the dialog appears.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.qifu_gongfeng_progress_anim);
        progressBar.startAnimation(animation);
        super.show();
    }
}

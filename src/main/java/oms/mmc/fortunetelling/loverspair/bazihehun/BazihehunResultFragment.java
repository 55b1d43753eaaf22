/*
 * Shows the result of a couple-compatibility reading for one stored record: a total score, an
 * assessment line, both names and birth times, and a ViewPager of analysis pages with a row of ten
 * dot indicators. onCreate loads the record, either passed whole or looked up by id, and sorts its
 * persons into a male (gender 1) and a female. It then builds a BazihehunAnalyzer from the
 * record's "webData" JSON and creates the pager adapter with its unlocked flag. onViewCreated
 * reads those fields, so onCreate must finish first. The static build*Item methods take this
 * fragment and turn analyzer values and string resources into AnalysisResult pages.
 * onActivityResult passes payment results (request 1022) to PayHelper's listener and saves the
 * record after request 1007.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.PayRecords;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.independent.ziwei.analysis.AdvantageAnalyzer;
import oms.mmc.fortunetelling.independent.ziwei.analysis.AdvantageResult;
import oms.mmc.fortunetelling.loverspair.bazihehun.core.BaziCalculator;
import oms.mmc.fortunetelling.loverspair.bazihehun.util.BazihehunAnalyzer;
import oms.mmc.fortunetelling.loverspair.bazihehun.util.PayHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.text.SpanParser;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;
import oms.mmc.util.AppConfig;
import oms.mmc.web.PayVersionManager;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.widget.MMCTopBarView;

import org.json.JSONException;

/**
 * 姻缘排盘结果页面，展示结果
 */
public class BazihehunResultFragment extends BaseLingJiMMCFragment implements ViewPager.OnPageChangeListener {
    /**
     * Created in onCreate. Its unlocked flag is set there from the sample flag or PayRecords, and
     * is set again by refreshPayState.
     */
    ResultPagerAdapter pagerAdapter;
    /**
     * Parsed from the record's "webData" JSON. If parsing throws, onCreate finishes the activity
     * and returns, and this field stays null.
     */
    BazihehunAnalyzer analyzer;
    /**
     * Taken from analyzer.getScore() in onCreate. onViewCreated shows it and turns it into an
     * assessment index as (totalScore - 1) / 10.
     */
    int totalScore;//总分
    RecordMap recordMap;
    /**
     * Filled by onCreate: gender 1 goes to malePerson and any other gender to femalePerson. If two
     * persons share a gender, the later one in the list is kept.
     */
    PersonMap malePerson, femalePerson;
    RecordMap savedRecord;
    /**
     * Page to show when the view is built; onCreate restores it from the "bazi_item_position" key
     * written by onSaveInstanceState.
     */
    private int currentItemPosition = 0;
    /**
     * Handles payment for this screen; onActivityResult forwards the request 1022 result to its
     * payListener.
     */
    PayHelper serviceHelper;
    private ViewPager viewPager;
    /**
     * Holds one ImageView dot per page, added in onViewCreated.
     */
    private LinearLayout scrollPoints;

    /**
     * The id is resolved through UserDataHelper.queryRecord in onCreate, but only when no
     * "KEY_RECORD_MAP" entry is present.
     */
    public static Bundle createArgsById(String recordMapId) {
        Bundle args = new Bundle();
        args.putString("KEY_RECORD_MAP_ID", recordMapId);
        return args;
    }

    /**
     * A record passed this way is used as is, and takes precedence over an id in the same bundle.
     */
    public static Bundle createArgs(RecordMap recordMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_RECORD_MAP", recordMap);
        return bundle;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. A birth at 14:xx on 5 March 1990 formats as
     * 1990, 3, 5, 14 after the sarlor prefix. Minutes are dropped.
     */
    private String formatBirthTime(PersonMap person) {
        Calendar calendar = person.getCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return getString(R.string.bazihehun_sarlor)
                + getString(R.string.bazihehun_time_string, year, month, day, hour);
    }

    /**
     * Every line, including the last, is followed by a newline. An empty array gives an empty
     * string, and a null array throws.
     */
    private static String joinLines(String[] lines) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            sb.append(lines[i]).append("\n");
        }
        return sb.toString();
    }

    /**
     * Splits the parallel dayun, sui and nian arrays into groups of four. Each group is written as
     * three rows indented by three ideographic spaces, with a blank line between groups but none
     * after the last. With 8 dayun entries there are two groups, and the second ends without a
     * newline. Entries beyond the last multiple of four are ignored (length 10 writes two groups).
     * sui and nian must be at least as long as dayun, or arraycopy throws.
     */
    private void appendDayun(SpannableStringBuilder sb, int gender) {
        String[] dayun = analyzer.getArray(gender, "dayun");// 大运
        String[] sui = analyzer.getArray(gender, "sui");// 岁
        String[] nian = analyzer.getArray(gender, "nian");// 年
        // These buffers are reused for every group; each pass overwrites all four slots before
        // they are read.
        String[] tdayun = new String[4];
        String[] tsui = new String[4];
        String[] tnian = new String[4];
        for (int i = 0; i < (dayun.length / 4); i++) {
            System.arraycopy(dayun, i * 4, tdayun, 0, 4);
            System.arraycopy(sui, i * 4, tsui, 0, 4);
            System.arraycopy(nian, i * 4, tnian, 0, 4);

            sb.append("\u3000\u3000\u3000");
            sb.append(joinSpaced(tdayun)).append("\n");
            sb.append("\u3000\u3000\u3000");
            sb.append(joinSpaced(tsui)).append("\n");
            sb.append("\u3000\u3000\u3000");
            sb.append(joinSpaced(tnian));
            // dayun.length / 4 - 1 is the index of the last group, which gets no trailing blank
            // line.
            if (i != (dayun.length / 4 - 1)) {
                sb.append("\n");
                sb.append("\n");
            }
        }
    }

    /**
     * Separates items with two spaces and adds none after the last. Null or empty input yields an
     * empty string, so callers can pass analyzer arrays straight in.
     */
    private static String joinSpaced(String[] array) {
        if (array == null || array.length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
            if (i != (array.length - 1)) {
                sb.append("  ");
            }
        }
        return sb.toString();
    }

    /**
     * Resets every dot to the unselected image, then marks the selected one. selectedPosition must
     * be below the dot count, or getChildAt returns null and the cast dot throws.
     */
    private void updateProgressDots(int selectedPosition) {
        for (int i = 0; i < scrollPoints.getChildCount(); i++) {
            ((ImageView) scrollPoints.getChildAt(i))
                    .setImageResource(R.drawable.bazihehun_progress2);
        }
        ImageView dots = (ImageView) scrollPoints.getChildAt(selectedPosition);
        dots.setImageResource(R.drawable.bazihehun_progress1);
    }

    /**
     * Gender 1 reads the male's datetime and every other value reads the female's. The millisecond
     * value is converted to a lunar date.
     */
    private Lunar getLunar(int gender) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((gender == 1)
                ? malePerson.getDateTime()
                : femalePerson.getDateTime());
        return LunarUtils.solarToLunar(calendar);
    }

    /**
     * Same year, month, day and hour extraction as formatBirthTime, with the same zero-based month
     * correction, but formatted with the mingge date string and without the prefix.
     */
    final String formatBirthDate(int gender) {
        PersonMap person = gender == 1
                ? malePerson : femalePerson;
        Calendar calendar = person.getCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return getString(R.string.bazihehun_analysis_mingge_date, year, month, day, hour);
    }

    // 单人命格分析页：八字、十神、大运、喜忌及爱情建议
    static AnalysisResult buildMinggeItem(BazihehunResultFragment fragment, PersonMap person) {
        // The title carries the person's name, and only bottomContent is filled; topContent is
        // left unset for this page.
        String title = fragment.getString(R.string.bazihehun_mingge_title, person.getName());
        int gender = person.getGender();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String birthday = fragment.getString(R.string.bazihehun_analysis_mingge_birthday1,
                fragment.formatBirthDate(gender));
        String shishenFormat = fragment.getString(R.string.bazihehun_analysis_mingge_shisheng);
        String zaoFormat = fragment.getString(gender == 1 ? R.string.bazihehun_analysis_mingge_qianzao
                : R.string.bazihehun_analysis_mingge_kunzao);
        // The qianzao or kunzao format is chosen by gender. shishen, quanzao and zhishishen arrays
        // are each joined with two spaces before formatting.
        String shishen = String.format(shishenFormat, joinSpaced(fragment.analyzer.getArray(gender, "shishen")));
        String zao = String.format(zaoFormat, joinSpaced(fragment.analyzer.getArray(gender, "quanzao")));
        String zhishishen = fragment.getString(R.string.bazihehun_analysis_mingge_zhishisheng,
                joinSpaced(fragment.analyzer.getArray(gender, "zhishishen")));
        String dayunTitle = fragment.getString(R.string.bazihehun_analysis_mingge_dayun);
        Lunar lunar = fragment.getLunar(gender);
        FragmentActivity activity = fragment.getActivity();
        // Element counts come from the lunar birth date and gender. AdvantageAnalyzer turns them
        // into the favourable and unfavourable text shown further down.
        Integer[] elements = BaziCalculator.getElementCounts(activity, lunar, gender);
        AdvantageResult result = new AdvantageAnalyzer(activity).analyze(elements);
        String advantage = result.advantage;
        String disadvantage = result.disadvantage;
        String advantageText = fragment.getString(R.string.bazihehun_advantager, advantage);
        String disadvantageText = fragment.getString(R.string.bazihehun_disadvantager, disadvantage);
        String[] loveLines = BaziCalculator.getLoveAdvice(fragment.getActivity(), lunar, gender);
        String loveText = fragment.getString(R.string.bazihehun_aiqing, joinLines(loveLines));
        // Each span below starts at sb.length() taken just before its section is appended, so it
        // covers the opening characters of that section. This first span bolds characters 0 to 5
        // of the birthday line.
        sb.append(birthday).append("\n\n");
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int shishenStart = sb.length();
        sb.append(shishen).append("\n");
        // Bolds the first two characters of the shishen line. Every span end must fall within the
        // text, or setSpan throws IndexOutOfBoundsException.
        sb.setSpan(new StyleSpan(Typeface.BOLD), shishenStart, shishenStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int zaoStart = sb.length();
        sb.append(zao).append("\n");
        sb.setSpan(new StyleSpan(Typeface.BOLD), zaoStart, zaoStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int zhishishenStart = sb.length();
        sb.append(zhishishen).append("\n");
        sb.setSpan(new StyleSpan(Typeface.BOLD), zhishishenStart, zhishishenStart + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dayunStart = sb.length();
        sb.append(dayunTitle).append("\n");
        sb.setSpan(new StyleSpan(Typeface.BOLD), dayunStart, dayunStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Writes the four-per-group fortune rows directly into sb, after the bold dayun title.
        fragment.appendDayun(sb, gender);
        // The start is taken before the two leading newlines, so the six-character bold span
        // covers those newlines plus the first four characters of advantageText.
        int advantageStart = sb.length();
        sb.append("\n\n").append(advantageText).append("\n");
        sb.append(disadvantageText).append("\n\n");
        sb.setSpan(new StyleSpan(Typeface.BOLD), advantageStart, advantageStart + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int loveStart = sb.length();
        sb.append(loveText);
        // The love advice opening is both red and bold over its first five characters.
        sb.setSpan(new ForegroundColorSpan(Color.RED), loveStart, loveStart + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), loveStart, loveStart + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AnalysisResult item = new AnalysisResult();
        item.title = title;
        item.bottomContent = sb;
        return item;
    }

    /**
     * This re-reads the paid state for the couple's two birth datetimes and notifies the adapter,
     * so the pages redraw with the new unlocked value.
     */
    static void refreshPayState(BazihehunResultFragment fragment) {
        fragment.pagerAdapter.unlocked = PayRecords.isPaid(fragment.malePerson.getDateTime(),
                fragment.femalePerson.getDateTime());
        // unlocked is written before the notify call so the adapter reads the new value when the
        // pages redraw.
        fragment.pagerAdapter.notifyDataSetChanged();
    }

    static void finishActivity(BazihehunResultFragment fragment) {
        // Uses the host activity, so this must only be called while the fragment is attached.
        fragment.getActivity().finish();
    }

    /**
     * Top content reads score line, male line, female line. The score line is inserted at index 0
     * after both person lines are built. Bottom content is entry 0 of jiaju when matched,
     * otherwise entry 1.
     */
    static AnalysisResult buildSimingItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getSimingScore();
        String male = fragment.analyzer.getValue(1, "string");
        String female = fragment.analyzer.getValue(0, "string");
        // Only the first character of each "string" value is shown. An empty value passes null as
        // the format argument instead of throwing on charAt.
        String maleFirst = StringUtils.isEmpty(male) ? null : String.valueOf(male.charAt(0));
        String femaleFirst = !StringUtils.isEmpty(female) ? String.valueOf(female.charAt(0)) : null;
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_siming, maleFirst);
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_siming, femaleFirst);
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = fragment.analyzer.isSimingMatched() ? 0 : 1;
        String text = fragment.getResources().getStringArray(R.array.jiaju)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Same layout as the siming page, using each person's "toutai" value. The text index is 0 when
     * isToutaiMatched is true and 1 otherwise.
     */
    static AnalysisResult buildToutaiItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getToutaiScore();
        String maleToutai = fragment.analyzer.getValue(1, "toutai");
        String femaleToutai = fragment.analyzer.getValue(0, "toutai");
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_toutai, maleToutai);
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_toutai, femaleToutai);
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = !fragment.analyzer.isToutaiMatched() ? 1 : 0;
        String text = fragment.getResources().getStringArray(R.array.toutai)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * The months come from PersonMap.getMonthOfYear rather than from the analyzer. The score and
     * match flag still come from the analyzer and pick entry 0 or 1 of yueheling.
     */
    static AnalysisResult buildYuehelingItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getYuehelingScore();
        int maleMonth = fragment.malePerson.getMonthOfYear();
        int femaleMonth = fragment.femalePerson.getMonthOfYear();
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_month_birth, maleMonth);
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_month_birth, femaleMonth);
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = !fragment.analyzer.isYuehelingMatched() ? 1 : 0;
        String text = fragment.getResources().getStringArray(R.array.yueheling)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Both nayin values share one summary line, with the score inserted above it. The bottom text
     * joins the relation text with each person's nayin description, separated by blank lines.
     */
    static AnalysisResult buildNayinItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getNayinScore();
        String maleNayin = fragment.analyzer.getNayin(1);
        String femaleNayin = fragment.analyzer.getNayin(0);
        summary.append(fragment.getString(R.string.bazihehun_analysis_mingge_nannv, maleNayin, femaleNayin));
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int relation = fragment.analyzer.getNayinRelation();
        // The relation is 1-based: a relation of 1 reads entry 0. A value of 0, or one above the
        // array size, throws.
        String text = fragment.getResources().getStringArray(R.array.nayin_wuxing)[relation - 1];
        // Descriptions are recomputed from each person's lunar date through getNayinInfo rather
        // than taken from the analyzer.
        String maleDescription = BaziCalculator.getNayinInfo(fragment.getActivity(), fragment.getLunar(1), 1)
                .description;
        String femaleDescription = BaziCalculator.getNayinInfo(fragment.getActivity(), fragment.getLunar(0), 0)
                .description;
        StringBuilder detail = new StringBuilder();
        detail.append(text).append("\n\n");
        detail.append(fragment.malePerson.getName()).append(":  ").append(maleDescription).append("\n\n");
        detail.append(fragment.femalePerson.getName()).append(":  ").append(femaleDescription);
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity())
                .parse(detail.toString());
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Each person's heavenly stem is shown as the first character of their first quanzao entry.
     * That entry must be non-empty.
     */
    static AnalysisResult buildTianganItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getTianganScore();
        // Gender 1 is the male and 0 the female, matching getLunar and formatBirthDate.
        String maleTiangan = String.valueOf(fragment.analyzer.getArray(1, "quanzao")[0].charAt(0));
        String femaleTiangan = String.valueOf(fragment.analyzer.getArray(0, "quanzao")[0].charAt(0));
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_tiangan, maleTiangan);
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_tiangan, femaleTiangan);
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = !fragment.analyzer.isTianganMatched() ? 1 : 0;
        String text = fragment.getResources().getStringArray(R.array.tiangan)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Same pattern using each person's "shengxiao" value. Entry 0 of the shengxiao array is shown
     * when matched and entry 1 otherwise.
     */
    static AnalysisResult buildShengxiaoItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getShengxiaoScore();
        String maleShengxiao = fragment.analyzer.getValue(1, "shengxiao");
        String femaleShengxiao = fragment.analyzer.getValue(0, "shengxiao");
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_shengxiao, maleShengxiao);
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_shengxiao, femaleShengxiao);
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = !fragment.analyzer.isShengxiaoMatched() ? 1 : 0;
        String text = fragment.getResources().getStringArray(R.array.shengxiao)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Only the male's quanzao is read, at index 2. The explanatory text is chosen by
     * getRiganzhiIndex and used unchecked against ri_gan_zhi.
     */
    static AnalysisResult buildRiganzhiItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getRiganzhiScore();
        String riganzhi = fragment.analyzer.getArray(1, "quanzao")[2];
        summary.append(fragment.getString(R.string.bazihehun_analysis_mingge_riganzhi, riganzhi));
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        int index = fragment.analyzer.getRiganzhiIndex();
        String text = fragment.getResources().getStringArray(R.array.ri_gan_zhi)[index];
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity()).parse(text);
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * The summary shows both birth dates under the total score. The bottom text joins the dashi
     * comment with each person's suggestions under a heading that names them.
     */
    static AnalysisResult buildDashiItem(BazihehunResultFragment fragment) {
        StringBuilder summary = new StringBuilder();
        int scoreItem = R.string.bazihehun_analysis_score_item;
        int score = fragment.analyzer.getScore();
        String maleText = fragment.getString(R.string.bazihehun_analysis_mingge_birthday2,
                fragment.formatBirthDate(1));
        String femaleText = fragment.getString(R.string.bazihehun_analysis_mingge_birthday2,
                fragment.formatBirthDate(0));
        summary.append(fragment.malePerson.getName()).append(":\u3000").append(maleText).append("\n");
        summary.append(fragment.femalePerson.getName()).append(":\u3000").append(femaleText);
        summary.insert(0, fragment.getString(scoreItem, score) + "\n");
        // Integer division buckets the score by tens: 85 gives 84 / 10 = 8, 100 gives 9, and 0
        // gives -1 / 10 = 0, since Java truncates toward zero.
        int index = (score - 1) / 10;
        String[] dashis = fragment.getResources().getStringArray(R.array.dashis);
        // Clamps to the last entry, so a bucket past the end of dashis still reads valid text.
        String text = dashis[index >= dashis.length ? dashis.length - 1 : index];
        String[] maleSuggestions = BaziCalculator.getSuggestions(fragment.getActivity(), fragment.getLunar(1), 1);
        String[] femaleSuggestions = BaziCalculator.getSuggestions(fragment.getActivity(), fragment.getLunar(0), 0);
        String maleLines = joinLines(maleSuggestions);
        String femaleLines = joinLines(femaleSuggestions);
        StringBuilder detail = new StringBuilder();
        detail.append(text).append("\n\n");
        detail.append(fragment.getString(R.string.bazihehun_dashi_suggestion, fragment.malePerson.getName()))
                .append(maleLines).append("\n");
        detail.append(fragment.getString(R.string.bazihehun_dashi_suggestion, fragment.femalePerson.getName()))
                .append(femaleLines);
        SpannableStringBuilder content = SpanParser.from(fragment.getActivity())
                .parse(detail.toString());
        AnalysisResult item = new AnalysisResult();
        item.topContent = summary;
        item.bottomContent = content;
        return item;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only onPageSelected does any work.
     */
    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 1007 returns OK, the saved record is added through PayHelper if one is
        // set.
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            if (savedRecord != null) {
                serviceHelper.addRecord(getActivity(), savedRecord);
            }
        }
        if (requestCode == 1022) {
            // data can be null, for example when the payment screen is cancelled, so service_id
            // falls back to null.
            String serviceId = data == null ? null : data.getStringExtra("service_id");
            if (resultCode == PayVersionManager.PAY_SUCCESS) {
                // onPayFinished runs in both branches before the listener is told of success or
                // failure. payListener is checked because it may be unset.
                serviceHelper.onPayFinished();
                if (serviceHelper.payListener != null) {
                    serviceHelper.payListener.onPaySuccess(serviceId);
                }
            } else {
                serviceHelper.onPayFinished();
                if (serviceHelper.payListener != null) {
                    serviceHelper.payListener.onPayFailure(serviceId);
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar();
        super.onCreate(savedInstanceState);
        getActivity().getApplication();
        Bundle args = getArguments();
        // A record passed in directly takes precedence over a record id, and the id is only looked
        // up in UserDataHelper when no record is present.
        if (args.containsKey("KEY_RECORD_MAP")) {
            // A record passed whole takes precedence over an id.
            recordMap = (RecordMap) args.getSerializable("KEY_RECORD_MAP");
        } else {
            String recordId = args.getString("KEY_RECORD_MAP_ID");
            recordMap = UserDataHelper.queryRecord(
                    getActivity().getApplicationContext(), recordId);
        }
        // Splits the record's persons by gender. If either side is missing, its field stays null
        // and later calls on it throw.
        for (PersonMap person : recordMap.getPersons()) {
            if (person.getGender() == 1) {
                malePerson = person;
            } else {
                femalePerson = person;
            }
        }
        // A JSONException from webData ends the screen. The fields below are then never set, so
        // later code must not run against this instance.
        try {
            analyzer = new BazihehunAnalyzer(recordMap.getString("webData"), malePerson,
                    femalePerson);
        } catch (JSONException e) {
            AppConfig.logError(e.getMessage(), e);
            getActivity().finish();
            return;
        }
        totalScore = analyzer.getScore();
        // The listener holds this fragment so payment outcomes can call back into it, for example
        // through refreshPayState.
        serviceHelper = new PayHelper(getActivity(), new ResultPayListener(this));
        pagerAdapter = new ResultPagerAdapter(this, getChildFragmentManager());

        {
            // Sample records are always unlocked. Other records are unlocked only if PayRecords
            // holds a payment for this pair of birth datetimes.
            if (recordMap.getBoolean("isSample")) {
                pagerAdapter.unlocked = true;
            } else {
                pagerAdapter.unlocked = PayRecords.isPaid(
                        malePerson.getDateTime(), femalePerson.getDateTime());
            }

        }
        // Restores the page shown before a configuration change, defaulting to the first page.
        if (savedInstanceState != null) {
            currentItemPosition = savedInstanceState.getInt("bazi_item_position", 0);
        }
        // Analytics event marking that the result page was opened.
        MobclickAgent.onEvent(getActivity(), "highincome_bazihehun_analyse", "结果页");
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        return inflater.inflate(R.layout.bazihehun_activity_couples_view, null);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        ((TextView) v.findViewById(R.id.total_scores)).setText(getString(
                R.string.bazihehun_score, totalScore));
        // Unlike the dashi page, this index is not clamped. A total of 100 reads entry 9, so the
        // mark array needs at least ten entries for full scores.
        String[] resultAssess = getResources().getStringArray(R.array.mark);
        ((TextView) v.findViewById(R.id.result_assess)).setText(resultAssess[(totalScore - 1) / 10]);
        TextView myName = (TextView) v.findViewById(R.id.assess_male_name);
        TextView friendName = (TextView) v.findViewById(R.id.assess_female_name);
        TextView male_time = (TextView) v.findViewById(R.id.male_time);
        TextView female_time = (TextView) v.findViewById(R.id.female_time);
        myName.setText(malePerson.getName());
        male_time.setText(formatBirthTime(malePerson));
        friendName.setText(femalePerson.getName());
        female_time.setText(formatBirthTime(femalePerson));
        viewPager = (ViewPager) v.findViewById(R.id.result_viewPager);
        viewPager.setAdapter(pagerAdapter);
        scrollPoints = (LinearLayout) v.findViewById(R.id.view_scrollPoint);
        scrollPoints.setVisibility(View.VISIBLE);
        // Ten dots are added, one per expected page. A selected page at position 10 or above has
        // no dot, and updateProgressDots throws for it.
        int viewPagerSize = 10;
        for (int i = 0; i < viewPagerSize; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Sizes are in pixels, so the dots do not scale with screen density.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
            imageView.setLayoutParams(params);
            scrollPoints.addView(imageView);
        }
        // The page is set and the dots drawn before the listener is registered, so the first
        // update is done by hand rather than by onPageSelected.
        viewPager.setCurrentItem(currentItemPosition);
        updateProgressDots(currentItemPosition);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected final void onTopTextReady(TextView textView) {
        super.onTopTextReady(textView);
        textView.setText(R.string.bazihehun_app_name);
    }

    @Override
    protected final void onTopBarReady(MMCTopBarView topBarView) {
        super.onTopBarReady(topBarView);
        // The share and reload buttons are inserted at index 0, ahead of any views already in the
        // right layout.
        LinearLayout layout = topBarView.getRightLayout();
        View top = LayoutInflater.from(getActivity()).inflate(
                R.layout.bazihehun_result_top_right_layout, null);
        top.findViewById(R.id.bazihehun_share).setOnClickListener(new ShareClickListener(this));
        top.findViewById(R.id.bazihehun_add).setOnClickListener(new ReloadClickListener(this));
        layout.addView(top, 0);
    }

    @Override
    public final void onPageSelected(int arg0) {
        // Keeps the dot row in step with the page the user swiped to.
        updateProgressDots(arg0);
    }

    @Override
    protected final void onRightButtonReady(Button rightButton) {
        // The standard right button is hidden because the custom top-right layout replaces it.
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads. viewPager is set in onViewCreated, so this
        // relies on the view having been created.
        outState.putInt("bazi_item_position", viewPager.getCurrentItem());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears PayHelper's static cache when this screen is destroyed.
        PayHelper.clearCache();
    }

    @Override
    public final String getPageName() {
        // Fixed page name returned to the base fragment.
        return "bazihehun_LookResultFragment";
    }
}

/*
 * Builds the analysis page for one palace of a ZiWei chart, chosen by the menu position passed
 * through createArgs. onCreate takes the chart from the hosting activity, building it there first
 * if needed, and derives mingGongIndex and the payment flag from the position. refreshAnalysis
 * gathers stars from that palace, its opposite palace (+6) and two trine palaces (±4), scores
 * them, and builds styled text from several XML readers. It never touches views itself: each
 * finished piece is posted to messageHandler, and handleMessage fills or inflates the views on the
 * handler's thread. Star objects belong to the shared chart, so their names, display names and
 * paired flags are changed in place on every call.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiFragment;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.model.GeJuPanDuan;
import oms.mmc.fortunetelling.independent.ziwei.model.GeJuResult;
import oms.mmc.fortunetelling.independent.ziwei.model.ResultInfo;
import oms.mmc.fortunetelling.independent.ziwei.model.TextPair;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.score.ScoreCalculator;
import oms.mmc.fortunetelling.independent.ziwei.util.MingPanAdapter;
import oms.mmc.fortunetelling.independent.ziwei.util.ZiWeiUtils;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.AiQingItem;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.AiQingReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.AssistStarReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.FourHuaReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.FourHuaText;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.GeJuItem;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.GeJuReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.GongWeiReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.JueSeItem;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.JueSeReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.MainStarReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.MingGongReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.MingGongText;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.StarComboReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.StarGongReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.StarPairReader;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.StarText;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.XingDiReader;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.AppConfig;
import oms.mmc.util.SdkVersionUtils;

/**
 * Implements Handler.Callback so that messageHandler, created with this fragment as its callback,
 * routes every posted section into handleMessage. Implements OnClickListener so the pay button
 * inflated for MSG_NONE_PAY can call back here.
 */
public class MingPanAnalysisFragment extends BaseZiWeiFragment implements Handler.Callback, View.OnClickListener {
    /**
     * The three argument keys are written by createArgs and read back in onCreate, so both sides
     * must keep using the same constants.
     */
    private static final String KEY_PERSON_ID = "person_id_key";
    private static final String KEY_POSITION = "menu_position";
    private static final String KEY_TITLE = "menu_title";
    /**
     * Number of mini-chart views that the MSG_MINGPANS branch inflates. That branch calls
     * items.get(i) for each of them, so the posted list needs at least this many entries;
     * createMingPanItems supplies exactly four.
     */
    private static final int ITEM_NUM = 4;

    private LinearLayout analysisTextLayout;
    private TextView dataText;
    private TextView resultPart2Text;
    private TextView tipsPart2Text;
    private TextView gongWeiText;
    private TextView zuXingText;

    private TextView jiXingText;
    private TextView xiongXingText;
    private TextView gongWeiJiXongText;
    private TextView yinDaoText;
    /**
     * The three colours are loaded from resources in onCreate. titleColor is used for warnings and
     * section labels, tipsColor for the guide line and the JueSe labels, and titleFontColor for
     * every headline built by boldColorText.
     */
    private int titleColor;
    private int tipsColor;
    private int titleFontColor;
    private MingPan mingPan;
    PersonInfo infoProvider;
    private MingPanAnalysisDetailActivity detailActivity;
    /**
     * Starts true and is changed only in onCreate for index 2, 4, 5 and 8. Every other page
     * therefore skips the pay gate in refreshAnalysis and always gets its detail sections.
     */
    private boolean isPaid = true;
    /**
     * Set to 0–3 together with isPaid for the four paid indexes. It selects which titles and
     * contents detailActivity returns for the pay-tip rows built in handleMessage.
     */
    private int payType;
    /**
     * Filled by splitting the activity's menu title for this index on '#'. titles[0] is the page
     * heading set in onViewCreated, and titles[1] heads the second result part in
     * MSG_GEJU_CONTENT, so each such title needs at least one '#'.
     */
    private String[] titles;
    private View rootView;
    private String menuTitle;
    /**
     * The palace this page analyses, counted back from the chart's ming palace by the menu
     * position and kept in 0..11. For example, with the chart's ming palace at 3 and position 5, 3
     * - 5 = -2 becomes 10.
     */
    int mingGongIndex;
    /**
     * Created on the first refreshAnalysis call and reused afterwards. Each call overwrites its
     * fields and posts it with MSG_REFRESH_TOP.
     */
    private ResultInfo resultInfo;
    /**
     * Set by refreshAnalysis when the analysed palace has no category 0/1 star. From then on, the
     * opposite palace's stars are analysed as if they sat in the palace, and decorateStarName tags
     * them with the palace name.
     */
    private boolean isEmptyMingGong = false;
    Handler messageHandler;
    /**
     * Maps each menu entry string to a MenuItemListener carrying its section id and position. It
     * is filled in onCreate and cleared and dropped in onDestroy.
     */
    HashMap<String, MenuItemListener> pageMap = null;

    /**
     * Packs the person id, menu position and menu title under the keys onCreate reads. The
     * position becomes both the palace offset and the index that selects the page's sections.
     */
    public static Bundle createArgs(String personId, int i, String menuTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERSON_ID, personId);
        bundle.putInt(KEY_POSITION, i);
        bundle.putString(KEY_TITLE, menuTitle);
        return bundle;
    }

    /**
     * Counts palaces forward from start to check around the 12-palace ring. For example, check 1
     * and start 10 give 1 - 10 = -9, plus 12, which is 3. The result lies in 0..11 only when both
     * inputs already do.
     */
    public static int distanceInZodiac(int palaceIndexToCheck, int palaceIndexStart) {
        int delta = palaceIndexToCheck - palaceIndexStart;
        if (delta < 0) {
            delta += 12;
        }
        return delta;
    }

    /**
     * Wraps mingGongIndex through the shared normaliser so it compares with star gong indexes the
     * same way the neighbour lookups below do.
     */
    private int getMingIndex() {
        return ZiWeiUtils.normalizeGongIndex(mingGongIndex);
    }

    /**
     * 获取对宫索引
     */
    private int getDuiGongIndex() {
        return ZiWeiUtils.normalizeGongIndex(mingGongIndex + 6);
    }

    /**
     * 获取左夹索引
     */
    private int getLeftJiaIndex() {
        // The raw offset can be negative (mingGongIndex 2 gives 2 - 4 = -2), so it goes through
        // normalizeGongIndex like the opposite and right-trine lookups.
        return ZiWeiUtils.normalizeGongIndex(mingGongIndex - 4);
    }

    /**
     * 获取右夹索引
     */
    private int getRightJiaIndex() {
        return ZiWeiUtils.normalizeGongIndex(mingGongIndex + 4);
    }

    /**
     * Runs on the handler thread for MSG_MARRIAGE. It inflates one result item into the shared
     * other-container and fills it with one AiQingReader entry per category 0/1 star. The entries
     * are read from the chart's own ming palace, not from mingGongIndex.
     */
    private void showMarriageAnalysis() {
        String yinDaoTitle = getString(R.string.ziwei_plug_analysis_info_tips);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_result_item_one, null);
        LinearLayout marriageContainer = (LinearLayout) findViewById2(R.id.ziwei_plug_other_contair);
        marriageContainer.setVisibility(View.VISIBLE);
        TextView txtTitle1 = (TextView) ll.findViewById(R.id.ziwei_plug_title_1);
        TextView txtYinDao = (TextView) ll.findViewById(R.id.ziwei_tv_yindao);
        TextView txtContent = (TextView) ll.findViewById(R.id.analysis_info_data_txt);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtYinDao.setText(yinDaoTitle);
        txtTitle1.setText(R.string.ziwei_plug_fuqi_fenxi);
        List<Star> mainStars = filterByBrightness(mingPan.getGong(mingPan.getMingGongIndex()).stars);
        // An empty ming palace falls back to the stars of its opposite palace, the same fallback
        // refreshAnalysis uses for isEmptyMingGong.
        if (mainStars.isEmpty()) {
            int dui = ZiWeiUtils.normalizeGongIndex(mingPan.getMingGongIndex() + 6);
            mainStars = filterByBrightness(mingPan.getGong(dui).stars);
        }
        List<String> starIds = new ArrayList<String>();
        for (Star star : mainStars) {
            starIds.add(String.valueOf(star.id));
        }
        colorText(getString(R.string.ziwei_plug_analysis_info_warning), titleColor);
        Iterator<AiQingItem> it = new AiQingReader(getActivity()).read(starIds).iterator();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Resources res = getResources();
        while (it.hasNext()) {
            AiQingItem temp = it.next();
            sb.append(imageTitle(res));
            sb.append(boldColorText(temp.title, titleFontColor));
            sb.append("\n");
            sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_aiqingguan), titleColor));
            appendParagraph(sb, temp.loveView);
            // The type of the palace named by the entry picks its text: types 0 and 1 get
            // mainText, and every other type gets otherText. Each text is followed by a blank line
            // either way.
            int type = mingPan.getGong(temp.gongIndex).type;
            if (type != 0 && type != 1) {
                sb.append(temp.otherText);
                sb.append("\n\n");
            } else {
                sb.append(temp.mainText);
                sb.append("\n\n");
            }
            sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_jianyi), titleColor));
            appendParagraph(sb, temp.advice);
            sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_duixiang), titleColor));
            appendParagraph(sb, temp.partner);
            // The tips block is appended once, after the last entry. If the reader returns
            // nothing, the item is still added, with empty content and no tips.
            if (!it.hasNext()) {
                appendTips(sb);
            }
        }
        txtContent.setText(sb);
        marriageContainer.addView(ll);
    }

    /**
     * The placeholder is eight characters: "[image]" plus a trailing space. The span covers only
     * the first seven, so the drawable replaces the bracketed word and the space stays as a gap
     * before the headline. setBounds gives the drawable its intrinsic size, which ImageSpan needs
     * in order to lay it out.
     */
    public static SpannableString imageTitle(Resources res) {
        // 前 7 个字符由图片替换
        SpannableString sb = new SpannableString("[image] ");
        Drawable drawable = res.getDrawable(R.drawable.ziwei_plug_icon_huahua);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        sb.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Applies Typeface.BOLD_ITALIC over the whole string.
     */
    public static SpannableString italicText(String text) {
        SpannableString ss = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD_ITALIC);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Wraps the whole text in a single foreground colour span. The returned string has to be
     * appended somewhere to have any effect.
     */
    public static SpannableString colorText(String text, int color) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 添加友情提示
     */
    private SpannableStringBuilder appendTips(SpannableStringBuilder sb) {
        // Builds the closing tip: everything but the last seven characters is red, and the last
        // seven carry a GoLiuRiSpan tied to this fragment. The resource string must therefore be
        // at least seven characters long, or setSpan gets a negative start and throws. The
        // TextViews that show this text set LinkMovementMethod so that such spans can take taps.
        String tipsGoLiu = getString(R.string.ziwei_plug_analysis_tips_goLiuRi);
        SpannableString ss = new SpannableString(tipsGoLiu);
        // 最后 7 个字符是可点击的链接
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, tipsGoLiu.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new GoLiuRiSpan(this, (byte) 0), tipsGoLiu.length() - 7, tipsGoLiu.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);
        sb.append("\n\n");
        sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_warning), titleColor));
        sb.append("\n\n");
        return sb;
    }

    /**
     * Tags a star's name by where it sits relative to mingGongIndex. A star in the palace, or a
     * category 0/1 star in the opposite palace while the palace is empty, gets the in-palace
     * format with the palace name. Any other star in the opposite palace gets the opposite-palace
     * tag, but only when the stars list is non-empty. Stars in either trine palace get the trine
     * tag, and stars anywhere else keep their plain name.
     */
    private String decorateStarName(Star star, List<Star> stars, String name) {
        int gongIndex = star.gongIndex;
        int flag = star.category;
        String starName = star.name;
        if (gongIndex == ZiWeiUtils.normalizeGongIndex(mingGongIndex)
                || (gongIndex == getDuiGongIndex() && isEmptyMingGong && (flag == 1 || flag == 0))) {
            starName = getString(R.string.ziwei_plug_analysis_info_title_in_minggong, new Object[] { starName, name });
        } else if (gongIndex == getDuiGongIndex() && !stars.isEmpty()) {
            starName = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { starName });
        } else if (gongIndex == getLeftJiaIndex() || gongIndex == getRightJiaIndex()) {
            starName = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { starName });
        }
        return starName;
    }

    /**
     * Keeps the stars that carry an attached star whose id is not 31. Stars with no attached star,
     * or with attached id 31, are left out.
     */
    public static List<Star> filterStarsWithSub(List<Star> stars) {
        List<Star> starLists = new ArrayList<Star>();
        for (Star star : stars) {
            Star subStar = star.attachedStar;
            if (subStar != null && subStar.id != 31) {
                starLists.add(star);
            }
        }
        return starLists;
    }

    private static void appendParagraph(SpannableStringBuilder sb, String text) {
        // The pattern matches a literal backslash followed by n, as stored in the XML text. The
        // replacement "\\\n" escapes the newline character, so each two-character sequence becomes
        // a real line break. A blank line is then appended to separate paragraphs.
        String content = text.replaceAll("\\\\n", "\\\n");
        SpannableString starShaTip = new SpannableString(content);
        sb.append(starShaTip);
        sb.append("\n\n");
    }

    /**
     * With an empty list, the star is named and added. Otherwise it is added on the first element
     * whose id differs from it and whose partnerId is not its id. For example, with [A id 5,
     * partner 6], adding id 6 is refused, while adding id 7 succeeds. The loop stops right after
     * adding, so the new element is never compared against itself.
     */
    private static void addStarIfUnique(List<Star> stars, Star starToAdd, String name) {
        if (!stars.isEmpty()) {
            for (int i = 0; i < stars.size(); i++) {
                Star star = stars.get(i);
                if (starToAdd.id != star.partnerId && star.id != starToAdd.id) {
                    starToAdd.displayName = name;
                    stars.add(starToAdd);
                    break;
                }
            }
        } else {
            starToAdd.displayName = name;
            stars.add(starToAdd);
        }
    }

    /**
     * 对传入的星曜进行分析，构造分析文本
     */
    private void appendStarAnalysis(List<Star> starList, StarComboReader reader, SpannableStringBuilder sb,
                                    Integer[] starIds, Integer... ids) {
        // When ids has two entries, a combined headline from the reader's title is written first;
        // single-star calls rely on the caller's headline. The text is altContent when
        // infoProvider.sex is 0 and the first id is ≤13 or ≥28, and content in every other case.
        // extraContent follows only when it is not empty.
        StarText starComboText = reader.read(ids);
        if (ids.length == 2) {
            sb.append(imageTitle(getResources()));
            sb.append(boldColorText(getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starComboText.title }),
                titleFontColor));
            sb.append("\n");
        }
        if (infoProvider.sex == 0 && (ids[0] <= 13 || 28 <= ids[0])) {
            appendParagraph(sb, starComboText.altContent);
        } else {
            appendParagraph(sb, starComboText.content);
        }
        if (!SdkVersionUtils.isEmpty(starComboText.extraContent)) {
            appendParagraph(sb, starComboText.extraContent);
        }
        // Only in single-star palaces, which starIds measures, the first star's nature picks an
        // extra paragraph. Natures 0 and 1 use mainStarContent, 4 and 7 use otherStarContent, and
        // any other nature adds nothing.
        if (starIds.length == 1) {
            Star cStar = starList.get(0);
            String starJieXing = null;
            int nature = cStar.nature;
            if (nature == 0 || nature == 1) {
                starJieXing = starComboText.mainStarContent;
            } else if (nature == 4 || nature == 7) {
                starJieXing = starComboText.otherStarContent;
            }
            if (!SdkVersionUtils.isEmpty(starJieXing)) {
                appendParagraph(sb, starJieXing);
            }
            String hunheStars = null;
            if (!SdkVersionUtils.isEmpty(hunheStars)) {
                appendParagraph(sb, hunheStars);
            }
        }
    }

    /**
     * 在主星名称后添加副曜名称，再取得副曜文本
     */
    private void appendSubStarAnalysis(Star star, int gongIndex, SpannableStringBuilder sb, GongData gongData) {
        // The attached star first takes the main star's display name. If that name does not
        // already contain the attached star's own name, the two are joined, for example main
        // display name plus attached name. The attached id then picks the reader: 28 is
        // MainStarReader, 29 is AssistStarReader, and 30 is StarGongReader, which also gets
        // gongData.index. Any other id writes nothing, and an empty reading skips the headline as
        // well.
        Star subStar = star.attachedStar;
        int subStarId = subStar.id;
        subStar.displayName = star.displayName;
        String mainStarName = star.displayName;
        String subName = subStar.displayName;
        String subStarName = subStar.name;
        if (subName != null && subStarName != null && !subName.contains(subStarName)) {
            subStar.displayName = mainStarName + subStarName;
        }
        String subText;
        if (subStarId == 28) {
            MainStarReader reader = new MainStarReader(getActivity());
            subText = reader.read(gongIndex, String.valueOf(star.id));
            if (!SdkVersionUtils.isEmpty(subText)) {
                String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { subStar.displayName });
                sb.append(imageTitle(getResources()));
                sb.append(boldColorText(title, titleFontColor));
                sb.append("\n");
                appendParagraph(sb, subText);
            }
        }
        if (subStarId == 29) {
            AssistStarReader assisStarReader = new AssistStarReader(getActivity());
            subText = assisStarReader.read(gongIndex, String.valueOf(star.id));
            if (!SdkVersionUtils.isEmpty(subText)) {
                String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { subStar.displayName });
                sb.append(imageTitle(getResources()));
                sb.append(boldColorText(title, titleFontColor));
                sb.append("\n");
                appendParagraph(sb, subText);
            }
        }
        if (subStarId == 30) {
            StarGongReader starGongReader = new StarGongReader(getActivity());
            subText = starGongReader.read(gongIndex, String.valueOf(star.id), gongData.index);
            if (!SdkVersionUtils.isEmpty(subText)) {
                sb.append(imageTitle(getResources()));
                sb.append(boldColorText(getString(R.string.ziwei_plug_analysis_info_data_title,
                    new Object[] { subStar.displayName }), titleFontColor));
                sb.append("\n");
                appendParagraph(sb, subText);
            }
        }
    }

    /**
     * 创建菜单项
     */
    private void createMenuItems(String[] arrays, int sectionId) {
        // Each entry is keyed by its own string, so a string repeated within or across sections
        // keeps only the last listener put. j is the entry's position inside its array.
        for (int j = 0; j < arrays.length; j++) {
            pageMap.put(arrays[j], new MenuItemListener(this, arrays[j], sectionId, j));
        }
    }

    /**
     * 是否包含对星
     *
     * @param star 需要检测的星
     * @param com  被检测组
     */
    public static boolean containsPartner(Star star, List<Star> com) {
        // Returns true as soon as any star in com has the id this star lists as its partner.
        // Because a star's own id is compared with its own partnerId, a star lists itself only if
        // it names itself as its partner.
        boolean isContain = false;
        for (Star s : com) {
            if (s.id == star.partnerId) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * 设置字体颜色和字号
     */
    public static SpannableString boldColorText(String text, int color) {
        // Despite the name, no bold style is set. The text gets titleFontColor-style colouring
        // plus an AbsoluteSizeSpan of 20 in dip units (the true flag), so headlines keep the same
        // size across screen densities.
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(20, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Converts star ids to strings in list order, the key form that AiQingReader and JueSeReader
     * take.
     */
    public static List<String> toStarIdStrings(List<Star> starList) {
        List<String> starIds = new ArrayList<String>();
        for (Star s : starList) {
            starIds.add(String.valueOf(s.id));
        }
        return starIds;
    }

    /**
     * 本宫、对宫和两个三合宫的命盘项，对宫与三合宫带标记图
     */
    static List<MingGongItem> createMingPanItems(MingPanAnalysisFragment fragment) {
        // Returns exactly four items in a fixed order: the palace itself with mark -1, the
        // opposite palace with the zhao drawable, then the left and right trine palaces with the
        // hui drawable. handleMessage inflates them in this order.
        int mingIndex = fragment.mingGongIndex;
        int duiIndex = ZiWeiUtils.normalizeGongIndex(fragment.mingGongIndex + 6);
        int leftIndex = ZiWeiUtils.normalizeGongIndex(fragment.mingGongIndex - 4);
        int rightIndex = ZiWeiUtils.normalizeGongIndex(fragment.mingGongIndex + 4);
        List<MingGongItem> items = new ArrayList<MingGongItem>();
        items.add(new MingGongItem(fragment, mingIndex, -1));
        items.add(new MingGongItem(fragment, duiIndex, R.drawable.ziwei_plug_zhao));
        items.add(new MingGongItem(fragment, leftIndex, R.drawable.ziwei_plug_hui));
        items.add(new MingGongItem(fragment, rightIndex, R.drawable.ziwei_plug_hui));
        return items;
    }

    /**
     * 筛选出主星
     */
    public static List<Star> filterByBrightness(List<Star> ciList) {
        // Keeps stars of category 0 or 1, in the input order. An empty input gives an empty list,
        // which refreshAnalysis treats as an empty palace.
        List<Star> mainStars = new ArrayList<Star>();
        for (Star star : ciList) {
            if (star.category == 0 || star.category == 1) {
                mainStars.add(star);
            }
        }
        return mainStars;
    }

    /**
     * 查询挂附在星曜上的星
     */
    public static List<Star> collectAttachedStars(List<Star> stars) {
        // A star is taken when its id is below 32 and its attached star exists and is not id 31.
        // As a side effect, both the star and its attached star get the display name "star name +
        // attached name". A category 3, level 6 star without such an attachment is also taken.
        // Each star is added at most once.
        Iterator<Star> iterator = stars.iterator();
        List<Star> attachedStarList = new ArrayList<Star>();
        while (iterator.hasNext()) {
            Star s = iterator.next();
            Star subStar = s.attachedStar;
            int category = s.category;
            int level = s.level;
            boolean isAttached = false;
            if (subStar != null && s.id < 32 && subStar.id != 31) {
                isAttached = true;
                subStar.displayName = s.name + subStar.name;
                s.displayName = s.name + subStar.name;
                attachedStarList.add(s);
            }
            if (category == 3 && level == 6 && !isAttached) {
                attachedStarList.add(s);
            }
        }
        return attachedStarList;
    }

    /**
     * Collects category 3, level 7 stars, plus every attached star whose id is 31. Such an
     * attached star is added after its host, and the host is added only if it meets the category
     * and level rule itself.
     */
    public static List<Star> collectSpecialStars(List<Star> stars) {
        Iterator<Star> iterator2 = stars.iterator();
        List<Star> specialStars = new ArrayList<Star>();
        while (iterator2.hasNext()) {
            Star s = iterator2.next();
            int category = s.category;
            int level = s.level;
            if (category == 3 && level == 7) {
                specialStars.add(s);
            }
            Star subStar = s.attachedStar;
            if (subStar != null && subStar.id == 31) {
                specialStars.add(subStar);
            }
        }
        return specialStars;
    }

    /**
     * Copies ids in list order, so callers can rely on starIds[i] matching starList.get(i).
     */
    public static Integer[] toStarIds(List<Star> starList) {
        Integer[] starIds = new Integer[starList.size()];
        for (int i = 0; i < starList.size(); i++) {
            Star s = starList.get(i);
            starIds[i] = s.id;
        }
        return starIds;
    }

    /**
     * 取带附星的星或主星
     */
    private static List<Star> filterMainOrBright(List<Star> mingStars) {
        // Drops only the stars that have no attached star and are outside category 0/1. Anything
        // with an attached star is kept, whatever its category.
        List<Star> temp = new ArrayList<Star>();
        for (Star s : mingStars) {
            if (s.attachedStar == null && s.category != 0 && s.category != 1) {
                continue;
            }
            temp.add(s);
        }
        return temp;
    }

    /**
     * 取不带附星的星
     */
    private static List<Star> filterWithoutSub(List<Star> mainStars) {
        // Returns the stars with no attached star, keeping their order.
        List<Star> temp = new ArrayList<Star>();
        for (Star s : mainStars) {
            if (s.attachedStar == null) {
                temp.add(s);
            }
        }
        return temp;
    }

    /**
     * Attached-star picks come before special-star picks, so headlines built from this list follow
     * that order.
     */
    private static List<Star> collectAllSpecialStars(List<Star> stars) {
        List<Star> temp = new ArrayList<Star>();
        temp.addAll(collectAttachedStars(stars));
        temp.addAll(collectSpecialStars(stars));
        return temp;
    }

    /**
     * Keeps stars of level 6 or 7, whatever their category.
     */
    private static List<Star> filterByLevel(List<Star> specialMainStars) {
        Iterator<Star> iterator = specialMainStars.iterator();
        List<Star> specialStars = new ArrayList<Star>();
        while (iterator.hasNext()) {
            Star s = iterator.next();
            int level = s.level;
            if (level == 6 || level == 7) {
                specialStars.add(s);
            }
        }
        return specialStars;
    }

    /**
     * Builds every section for the current page and posts each to messageHandler in a fixed order:
     * the top summary, the patterns for index 0, the pay gate, the detail text, and then the
     * index-specific sections. The reader instances are opened here and closed here.
     * starPairReader is closed on both the unpaid return path and the normal path.
     */
    final void refreshAnalysis() {
        // The first call creates the summary holder. A later call posts the existing one right
        // away, so the top views show the previous values until the new MSG_REFRESH_TOP arrives.
        if (resultInfo == null) {
            resultInfo = new ResultInfo();
        } else {
            messageHandler.obtainMessage(MSG_REFRESH_TOP, resultInfo).sendToTarget();
        }
        Resources res = getResources();
        String[] yinDaoArrays = res.getStringArray(R.array.zeiwei_yindao);
        SpannableStringBuilder contentSb = new SpannableStringBuilder();
        SpannableStringBuilder contentAddi = new SpannableStringBuilder();
        GongData mingData = mingPan.getGong(mingGongIndex);
        // Equals the menu position modulo 12, because mingGongIndex was counted back from the
        // chart's ming palace by that position. For example, ming 3 and mingGongIndex 10 give -7 +
        // 12 = 5.
        int index = distanceInZodiac(mingPan.getMingGongIndex(), mingGongIndex);
        GongData pairData = mingPan.getGong(getDuiGongIndex());
        GongData jiahuiData = mingPan.getGong(getLeftJiaIndex());
        GongData jiahui2Data = mingPan.getGong(getRightJiaIndex());
        List<Star> tianMingAll = mingData.getStars();
        List<Star> pairStars = pairData.getStars();
        List<Star> jiahuiStars = jiahuiData.getStars();
        List<Star> jiahui2Stars = jiahui2Data.getStars();
        String name = mingData.getName();
        List<Star> mainStars = filterByBrightness(tianMingAll);
        StringBuffer sb = new StringBuffer();
        // If the palace has no category 0/1 star, the opposite palace's stars stand in for them. A
        // notice naming both palaces opens the text.
        if (mainStars.isEmpty()) {
            isEmptyMingGong = true;
            int duiIndex = ZiWeiUtils.normalizeGongIndex(mingGongIndex + 6);
            GongData duiData = mingPan.getGong(duiIndex);
            mainStars = filterByBrightness(pairStars);
            String tiny = getString(R.string.ziwei_plug_analysis_info_tip, new Object[] { mingData.getName(), duiData.getName() });
            contentSb.append(imageTitle(res));
            contentSb.append(boldColorText(tiny, titleFontColor));
            contentSb.append("\n\n");
        }
        Integer[] starIds = toStarIds(mainStars);
        // Only index 0 gets the MingGongReader headline, keyed by the category 0/1 star ids,
        // followed by its advantage and disadvantage lines.
        if (index == 0) {
            MingGongReader reader = new MingGongReader(getActivity());
            MingGongText mingGongText = reader.read(starIds);
            contentSb.append(imageTitle(res));
            contentSb.append(boldColorText(res.getString(R.string.ziwei_plug_analysis_info_data_minggong_title,
                mingGongText.getTitle()), titleFontColor)).append("\n");
            contentSb.append(res.getString(R.string.ziwei_plug_analysis_info_title_advantage));
            contentSb.append(mingGongText.getAdvantage()).append("\n");
            contentSb.append(res.getString(R.string.ziwei_plug_analysis_info_title_disadvantage));
            contentSb.append(mingGongText.getDisadvantage()).append("\n\n");
        }
        // 宫位
        String[] gongweiArray = getResources().getStringArray(R.array.oms_mmc_di_zhi);
        // getIndex is used as a position in the di-zhi name array, so it must stay inside that
        // array's bounds.
        int paramInfo = mingData.getIndex();
        GongWeiReader gongWeiReader = new GongWeiReader(getActivity());
        String gongWeiIntro = gongWeiReader.read(index, paramInfo);
        String gongWei = getString(R.string.ziwei_plug_analysis_info_title_gongwei, new Object[] { mingData.getName(),
                gongweiArray[paramInfo] });
        resultInfo.setGongWei(gongWei + gongWeiIntro);
        Iterator<Star> iterator = mainStars.iterator();
        StarPairReader starPairReader = new StarPairReader(getActivity());
        List<Star> currentGongMainStars = new ArrayList<Star>();
        // Gathers attachment-bearing and level-6 stars from the palace, the opposite palace and
        // both trine palaces. The list drives the name summary, the pair bonus, the four-hua count
        // and the remaining star score below.
        currentGongMainStars.addAll(collectAttachedStars(tianMingAll));
        currentGongMainStars.addAll(collectAttachedStars(pairStars));
        currentGongMainStars.addAll(collectAttachedStars(jiahuiStars));
        currentGongMainStars.addAll(collectAttachedStars(jiahui2Stars));
        StringBuffer jiBuffer = new StringBuffer();
        for (Iterator<Star> stars = currentGongMainStars.iterator(); stars.hasNext();) {
            Star star = stars.next();
            int gongIndex = star.getGongIndex();
            String sName = star.getName();
            Star subStar = star.getAttachedStar();
            if (subStar != null && subStar.getId() != 31) {
                sName = star.getDisplayName();
            }
            // Tagging goes by mingGongIndex directly, not by the normalised getMingIndex used in
            // the scoring loops.
            if (gongIndex == mingGongIndex) {
                sName = getString(R.string.ziwei_plug_analysis_info_title_in_minggong, new Object[] { sName, name });
            } else if (gongIndex == getDuiGongIndex()) {
                sName = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { sName });
            } else if (gongIndex == getLeftJiaIndex() || gongIndex == getRightJiaIndex()) {
                sName = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { sName });
            }
            jiBuffer.append(sName);
            // The separator is written only between names, so three stars give "A、B、C" with no
            // trailing mark. An empty list falls back to the "no main star" string.
            if (stars.hasNext()) {
                jiBuffer.append("、");
            }
        }
        if (jiBuffer.length() == 0) {
            jiBuffer.append(getString(R.string.ziwei_plug_analysis_wu_mainstar));
        }
        resultInfo.setJiXing(getString(R.string.ziwei_plug_analysis_jixing, new Object[] { jiBuffer }));
        // Reuses the iterator created before the summary loops. mainStars is not modified in
        // between, so it still walks the full list.
        Iterator<Star> tianMingIterator = iterator;
        // 解析主星
        while (tianMingIterator.hasNext()) {
            Star star = tianMingIterator.next();
            sb.append(star.getName());
            if (tianMingIterator.hasNext()) {
                sb.append("、");
            }
        }
        // An empty palace reports the borrowed opposite-palace stars under the jiexing format
        // instead of the main-star format.
        if (isEmptyMingGong) {
            resultInfo.setZhuXing(getString(R.string.ziwei_plug_analysis_jiexing, new Object[] { sb }));
        } else {
            resultInfo.setZhuXing(getString(R.string.ziwei_plug_analysis_mainstar, new Object[] { sb }));
        }
        int xiongxingScore = 0;
        sb = new StringBuffer();
        // Special stars from all four palaces make up both the xiong name list and the xiong
        // score.
        List<Star> xiongStars = new ArrayList<Star>();
        xiongStars.addAll(collectSpecialStars(tianMingAll));
        xiongStars.addAll(collectSpecialStars(pairStars));
        xiongStars.addAll(collectSpecialStars(jiahuiStars));
        xiongStars.addAll(collectSpecialStars(jiahui2Stars));
        for (Iterator<Star> stars = xiongStars.iterator(); stars.hasNext();) {
            Star star = stars.next();
            String sName = star.getName();
            int gongIndex = star.getGongIndex();
            Star subStar = star.getAttachedStar();
            if (subStar != null && subStar.getId() == 31) {
                sName = sName + subStar.getDisplayName();
            }
            if (gongIndex == mingGongIndex) {
                sName = getString(R.string.ziwei_plug_analysis_info_title_in_minggong, new Object[] { sName, name });
            } else if (gongIndex == getDuiGongIndex()) {
                sName = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { sName });
            } else if (gongIndex == getLeftJiaIndex() || gongIndex == getRightJiaIndex()) {
                sName = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { sName });
            }
            sb.append(sName);
            if (stars.hasNext()) {
                sb.append("、");
            }
        }
        List<Star> xiongStarHasPartnerList = new ArrayList<Star>();
        // Each star's paired flag is reset before it is tested, so flags left from a previous pass
        // or list do not leak in. A star counts as paired when its partner is anywhere in the same
        // list.
        for (int i = 0; i < xiongStars.size(); i++) {
            Star s = xiongStars.get(i);
            s.setPaired(false);
            boolean isContain = containsPartner(s, xiongStars);
            if (isContain) {
                s.setPaired(true);
                xiongStarHasPartnerList.add(s);
            }
        }
        // Integer division counts whole pairs, and each pair is worth 3. Two paired stars give 2 /
        // 2 * 3 = 3, and three give 3 / 2 * 3 = 3.
        int zuheXiong = xiongStarHasPartnerList.size() / 2 * 3;
        int tempXiong = 0;
        int duiXiong = 0;
        // Unpaired stars in the analysed palace count 2 and all others count 1. For example, one
        // pair plus one lone star in the palace gives 0 + 1 * 2 + 3 = 5.
        for (int i = 0; i < xiongStars.size(); i++) {
            Star s = xiongStars.get(i);
            if (!s.isPaired()) {
                int gongIndex = s.getGongIndex();
                if (gongIndex == getMingIndex()) {
                    tempXiong++;
                } else {
                    duiXiong++;
                }
            }
        }
        // 同宫凶星算 2 分，其余算 1 分
        xiongxingScore = duiXiong + tempXiong * 2 + zuheXiong;
        if (sb.length() == 0) {
            sb.append(getString(R.string.ziwei_plug_analysis_wu_shaxing));
        }
        resultInfo.setXiongXing(getString(R.string.ziwei_plug_analysis_xongxing, new Object[] { sb }));
        List<Star> geJuPartnerList = new ArrayList<Star>();
        // The same reset-and-test pairing is applied to the attachment list. Its flags are what
        // the unpaired-star loop below reads.
        for (int i = 0; i < currentGongMainStars.size(); i++) {
            Star s = currentGongMainStars.get(i);
            s.setPaired(false);
            boolean isContain = containsPartner(s, currentGongMainStars);
            if (isContain) {
                s.setPaired(true);
                geJuPartnerList.add(s);
            }
        }
        int geJuScore = geJuPartnerList.size() / 2 * 3;
        // 四化得分
        int fourHuaScore;
        // The score goes by how many stars carry a non-31 attached star. One such star scores 2 if
        // it sits in the analysed palace and 1 otherwise, two score 3, and three score 6. Zero, or
        // four and more, score 0.
        List<Star> withSubStars = filterStarsWithSub(currentGongMainStars);
        int withSubCount = withSubStars.size();
        if (withSubCount == 1) {
            if (withSubStars.get(0).getGongIndex() == getMingIndex()) {
                fourHuaScore = 2;
            } else {
                fourHuaScore = 1;
            }
        } else if (withSubCount == 2) {
            fourHuaScore = 3;
        } else if (withSubCount == 3) {
            fourHuaScore = 6;
        } else {
            fourHuaScore = 0;
        }
        int tempStar = 0;
        int duizhaoStar = 0;
        // Counts the unpaired stars outside category 0/1, skipping id 15. Those in the analysed
        // palace go to tempStar and the rest to duizhaoStar.
        for (int i = 0; i < currentGongMainStars.size(); i++) {
            Star s = currentGongMainStars.get(i);
            int gongIndex = s.getGongIndex();
            int flag = s.getCategory();
            if (flag != 1 && flag != 0 && s.getId() != 15 && !s.isPaired()) {
                if (gongIndex == getMingIndex()) {
                    tempStar++;
                } else {
                    duizhaoStar++;
                }
            }
        }
        // For example, one such star in the palace, one elsewhere, two attached-star stars and one
        // pair give 1 * 2 + 3 + 1 + 3 = 9.
        int totalScore = tempStar * 2 + fourHuaScore + duizhaoStar + geJuScore;
        String[] xingxiangArray = res.getStringArray(R.array.ziwei_plug_xingxiang);
        // results[0] is the percentage shown in the summary, and results[1] is cast to an index
        // into the xingxiang array.
        float[] results = ScoreCalculator.calculateScore(totalScore, xiongxingScore);
        // Multiplying by 100, rounding and dividing keeps two decimals. For example, 72.456
        // becomes 7245.6, rounds to 7246, and gives 72.46.
        float score = Math.round(results[0] * 100.0F) / 100.0F; // 保留两位小数
        int geJuCount = 0;
        // 格局判断
        if (index == 0) {
            long start = System.currentTimeMillis();
            GeJuPanDuan geJuPanDuan = new GeJuPanDuan(mingPan);
            // Pattern detection runs only for index 0. It looks at the whole chart and takes the
            // rounded score.
            List<Integer> gejuIndex = geJuPanDuan.getGeJuIndex(score);
            GeJuReader geJuReader = new GeJuReader(getActivity());
            List<GeJuItem> geJuItems = geJuReader.read(gejuIndex);
            geJuCount = geJuItems.size();
            if (geJuCount != 0) {
                String[] geJuArray = res.getStringArray(R.array.ziwei_plug_geju);
                SpannableStringBuilder contentSBForGeJu = new SpannableStringBuilder();
                StringBuilder jiBufferForGeJu = new StringBuilder();
                StringBuilder xiongBufferForGeJu = new StringBuilder();
                GeJuResult geJuResult = new GeJuResult();
                for (int i = 0; i < geJuCount; i++) {
                    GeJuItem item = geJuItems.get(i);
                    // Items with level up to 50 join the ji list, and higher levels join the xiong
                    // list. Each list is joined with "、" and falls back to the "wu" string when
                    // empty.
                    if (item.level <= 50) {
                        if (jiBufferForGeJu.length() != 0) {
                            jiBufferForGeJu.append("、");
                        }
                        jiBufferForGeJu.append(item.name);
                    } else {
                        if (xiongBufferForGeJu.length() != 0) {
                            xiongBufferForGeJu.append("、");
                        }
                        xiongBufferForGeJu.append(item.name);
                    }
                    String impTitle = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { item.name });
                    contentSBForGeJu.append(imageTitle(res));
                    contentSBForGeJu.append(boldColorText(impTitle, titleFontColor)).append("\n");
                    contentSBForGeJu.append(item.content).append("\n\n");
                }
                appendTips(contentSBForGeJu);
                String wu = getString(R.string.ziwei_plug_geju_wu);
                String jijuStr = jiBufferForGeJu.length() == 0 ? getString(R.string.ziwei_plug_geju_jiju, new Object[] { wu })
                        : getString(R.string.ziwei_plug_geju_jiju, new Object[] { jiBufferForGeJu });

                geJuResult.setContent(contentSBForGeJu);
                String xiongStrForGeJu = xiongBufferForGeJu.length() == 0 ? getString(R.string.ziwei_plug_geju_xiong, new Object[] { wu })
                        : getString(R.string.ziwei_plug_geju_xiong, new Object[] { xiongBufferForGeJu });
                geJuResult.setContent(contentSBForGeJu);

                geJuResult.setJiJu(jijuStr);
                geJuResult.setXiongJu(xiongStrForGeJu);
                // The tips line comes from the geju array at the level index computed from the
                // same two scores.
                geJuResult.setTips(geJuArray[ScoreCalculator.getLevelIndex(totalScore, xiongxingScore)]);
                // MSG_GEJU is posted only when at least one pattern is found. Otherwise the
                // pattern views are never made visible.
                messageHandler.obtainMessage(MSG_GEJU, geJuResult).sendToTarget();
            }
            if (AppConfig.DEBUG) {
                for (GeJuItem item : geJuItems) {
                    StringBuilder geJuBuffer = new StringBuilder();
                    geJuBuffer.append("格局类型：").append(item.type).append("\n");
                    geJuBuffer.append("格局名：").append(item.name).append("\n");
                    geJuBuffer.append("格局内容：").append(item.content).append("\n");
                }
            }
            long end = System.currentTimeMillis();
        }
        // 星象
        resultInfo.setGongweiJixong(getString(R.string.ziwei_plug_analysis_gongwei_jixong, new Object[] { score + "%",
                xingxiangArray[(int) results[1]] }));
        // 引导语
        resultInfo.setYinDaoYu(colorText(yinDaoArrays[index], tipsColor));
        // The guide line is taken from yinDaoArrays[index], so that array needs an entry for every
        // index a menu can produce. Posting here delivers all the summary fields set above in one
        // update.
        messageHandler.obtainMessage(MSG_REFRESH_TOP, resultInfo).sendToTarget();
        // MSG_HIDE_PAY clears the shared other-container. It is posted before MSG_FOUR_HUA_OTHER,
        // MSG_MARRIAGE and MSG_JUESE, which add to that container, and the handler runs messages
        // in order, so those sections survive the clear.
        if (isPaid) {
            messageHandler.sendEmptyMessage(MSG_HIDE_PAY);
        } else {
            // payViewShown is set by the handler once the pay view is inflated. This check keeps a
            // repeated refresh from adding a second pay view.
            if (!payViewShown) {
                messageHandler.sendEmptyMessage(MSG_NONE_PAY);
            }
            // Unpaid pages stop here after the summary and any pattern section, so no detail text
            // is posted. The reader opened above must be closed on this path too.
            starPairReader.close();
            return;
        }
        currentGongMainStars.addAll(filterWithoutSub(mainStars));
        currentGongMainStars.addAll(xiongStars);
        List<Star> detailStars = new ArrayList<Star>();
        // For an empty palace, the opposite palace's filterMainOrBright stars lead and the
        // palace's own attachment-bearing stars follow. Otherwise the roles are swapped. Both
        // trine palaces add only their attachment-bearing stars.
        if (isEmptyMingGong) {
            detailStars.addAll(filterMainOrBright(pairStars));
            detailStars.addAll(filterStarsWithSub(tianMingAll));
        } else {
            detailStars.addAll(filterMainOrBright(tianMingAll));
            detailStars.addAll(filterStarsWithSub(pairStars));
        }
        detailStars.addAll(filterStarsWithSub(jiahuiStars));
        detailStars.addAll(filterStarsWithSub(jiahui2Stars));
        // Level 6 and level 7 stars from all four palaces feed the paired and single special-star
        // headlines built below.
        List<Star> bigSpecialStars = new ArrayList<Star>();
        bigSpecialStars.addAll(filterByLevel(tianMingAll));
        bigSpecialStars.addAll(filterByLevel(pairStars));
        bigSpecialStars.addAll(filterByLevel(jiahuiStars));
        bigSpecialStars.addAll(filterByLevel(jiahui2Stars));
        // Indexes 10 and 4 have their own branches further down, and every other index takes this
        // generic StarPairReader path.
        if (index != 10 && index != 4) {
            for (Star currStar : detailStars) {
                int gongIndex = currStar.getGongIndex();
                String starName = currStar.getName();
                int flag = currStar.getCategory();
                Star subStar = currStar.getAttachedStar();
                // Names persist on the chart's Star objects, so the endsWith check keeps repeated
                // refreshes from appending the attached name twice.
                if (subStar != null && subStar.getId() != 31 && !currStar.getName().endsWith(subStar.getName())) {
                    currStar.setName(currStar.getName() + subStar.getName());
                }
                if (gongIndex != mingGongIndex && !(isEmptyMingGong && gongIndex == getDuiGongIndex() && (flag == 1 || flag == 0))) {
                    if (gongIndex == getDuiGongIndex()) {
                        starName = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { starName });
                    } else if (gongIndex == getLeftJiaIndex() || gongIndex == getRightJiaIndex()) {
                        starName = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { starName });
                    }
                } else {
                    starName = getString(R.string.ziwei_plug_analysis_info_title_in_minggong, new Object[] { starName, name });
                }
                // Only stars counted as inside the palace get a StarPairReader paragraph, and an
                // empty reading skips the whole headline. Attached-star text is still written for
                // stars outside the palace.
                if (gongIndex == mingGongIndex || isEmptyMingGong
                    && gongIndex == getDuiGongIndex() && (flag == 1 || flag == 0)) {
                    String afterAnalysis = starPairReader.read(index, infoProvider.sex,
                            String.valueOf(currStar.getId()));
                    if (SdkVersionUtils.isEmpty(afterAnalysis)) {
                        continue;
                    }
                    String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starName });
                    contentSb.append(imageTitle(getResources()));
                    contentSb.append(boldColorText(title, titleFontColor));
                    contentSb.append("\n");
                    appendParagraph(contentSb, afterAnalysis);
                }
                if (subStar != null) {
                    appendSubStarAnalysis(currStar, index, contentSb, mingData);
                }
            }
            List<Star> containLists = new ArrayList<Star>();
            for (Star currStar : bigSpecialStars) {
                int flag = currStar.getCategory();
                int level = currStar.getLevel();
                String nameWithMark = decorateStarName(currStar, tianMingAll, name);
                // Stars whose partner is in the list are held back in containLists. When a later
                // star is the partner of a held star, one combined "held、current" headline is
                // written using the current star's reading.
                if (containsPartner(currStar, bigSpecialStars)) {
                    addStarIfUnique(containLists, currStar, nameWithMark);
                } else if (level == 6 || level == 7 || flag == 1 || flag == 0) {
                    String afterAnalysis = starPairReader.read(index, infoProvider.sex,
                            String.valueOf(currStar.getId()));
                    if (SdkVersionUtils.isEmpty(afterAnalysis)) {
                        continue;
                    }
                    String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { nameWithMark });
                    contentAddi.append(imageTitle(getResources()));
                    contentAddi.append(boldColorText(title, titleFontColor));
                    contentAddi.append("\n");
                    contentAddi.append(afterAnalysis);
                    contentAddi.append("\n\n");
                }
                for (Star containStar : containLists) {
                    if (containStar.getPartnerId() == currStar.getId()) {
                        String afterAnalysis = starPairReader.read(index, infoProvider.sex,
                                String.valueOf(currStar.getId()));
                        if (!SdkVersionUtils.isEmpty(afterAnalysis)) {
                            nameWithMark = containStar.getDisplayName() + "、" + nameWithMark;
                            String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { nameWithMark });
                            contentAddi.append(imageTitle(getResources()));
                            contentAddi.append(boldColorText(title, titleFontColor));
                            contentAddi.append("\n");
                            appendParagraph(contentAddi, afterAnalysis);
                        }
                    }
                }
            }
            // The closing tip is added here only when no pattern section already carries one, and
            // not for indexes 8 and 2, whose JueSe and marriage sections add their own.
            if (geJuCount == 0 && index != 8 && index != 2) {
                appendTips(contentAddi);
            }
            messageHandler.obtainMessage(MSG_GEJU_CONTENT, contentAddi).sendToTarget();
        }
        starPairReader.close();
        if (index == 0) {
            // Distance from the shen palace to the ming palace, wrapped to 0..11. For example,
            // ming 2 and shen 7 give -5 + 12 = 7. It is added to contentSb before
            // MSG_ANALYSIS_CONTENT is posted below, so it shows in the same text.
            int shenIndex = mingPan.getMingGongIndex() - mingPan.getShenGongIndex();
            if (shenIndex < 0) shenIndex += 12;
            XingDiReader xingDiReader = new XingDiReader(getActivity());
            String xingDiIntro = xingDiReader.getXingDiText(shenIndex);
            if (!SdkVersionUtils.isEmpty(xingDiIntro)) {
                GongData shenGongData = mingPan.getGong(mingPan.getShenGongIndex());
                contentSb.append(colorText(getString(R.string.ziwei_plug_analysis_info_data_dot,
                        new Object[] { shenGongData.getName() }), titleColor));
                contentSb.append(xingDiIntro).append("\n\n");
            }
        }
        // Index 10 writes per-star StarComboReader text for stars inside the palace, or borrowed
        // from the opposite palace when it is empty, and then a combined reading when the palace
        // has exactly two category 0/1 stars.
        if (index == 10) {
            StarComboReader starComboReader = new StarComboReader(getActivity());
            for (Star currStar : detailStars) {
                Star subStar = currStar.getAttachedStar();
                int gongIndex = currStar.getGongIndex();
                if (subStar != null && !currStar.getName().endsWith(subStar.getName())) {
                    currStar.setName(currStar.getName() + subStar.getName());
                }
                if (gongIndex == getMingIndex() || (isEmptyMingGong && gongIndex == getDuiGongIndex())) {
                    String starNameWithTag = decorateStarName(currStar, tianMingAll, name);
                    contentSb.append(imageTitle(res));
                    contentSb.append(boldColorText(
                        getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starNameWithTag }),
                        titleFontColor));
                    contentSb.append("\n");
                    // mainStars and starIds are passed so appendStarAnalysis can add the
                    // nature-based paragraph when the palace holds a single category 0/1 star.
                    appendStarAnalysis(mainStars, starComboReader, contentSb, starIds, new Integer[] { currStar.getId() });
                }
                if (currStar.getAttachedStar() != null) {
                    appendSubStarAnalysis(currStar, index, contentSb, mingData);
                }
            }
            if (starIds.length == 2) {
                appendStarAnalysis(mainStars, starComboReader, contentSb, starIds, starIds);
            }
            // This branch posts MSG_STAR_COMBINE instead of MSG_ANALYSIS_CONTENT, which is sent
            // only for the generic indexes. Both message types fill dataText.
            messageHandler.obtainMessage(MSG_STAR_COMBINE, contentSb).sendToTarget();
            List<Star> containLists = new ArrayList<Star>();
            for (Star currStar : bigSpecialStars) {
                int level = currStar.getLevel();
                int flag = currStar.getCategory();
                String starNameWithTag = decorateStarName(currStar, tianMingAll, name);
                if (containsPartner(currStar, bigSpecialStars)) {
                    addStarIfUnique(containLists, currStar, starNameWithTag);
                } else if (level == 6 || level == 7 || flag == 1 || flag == 0) {
                    String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starNameWithTag });
                    contentAddi.append(imageTitle(res));
                    starNameWithTag = title;
                    contentAddi.append(boldColorText(starNameWithTag, titleFontColor));
                    contentAddi.append("\n");
                    appendStarAnalysis(mainStars, starComboReader, contentAddi, starIds,
                            new Integer[] { currStar.getId() });
                }
                for (Star containStar : containLists) {
                    if (containStar.getPartnerId() == currStar.getId()) {
                        String name2 = containStar.getDisplayName() + "、" + starNameWithTag;
                        String str = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { name2 });
                        contentAddi.append(imageTitle(res));
                        starNameWithTag = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { str });
                        contentAddi.append(boldColorText(starNameWithTag, titleFontColor));
                        contentAddi.append("\n");
                        appendStarAnalysis(mainStars, starComboReader, contentAddi, starIds,
                                new Integer[] { currStar.getId() });
                    }
                }
            }
            appendTips(contentAddi);
            messageHandler.obtainMessage(MSG_GEJU_CONTENT, contentAddi).sendToTarget();
        }
        // Index 4 uses FourHuaReader type 1 for its own palace. It then builds two more palace
        // groups, reading type 3 for the right trine palace and type 2 for the palace three steps
        // after the ming palace.
        if (index == 4) {
            FourHuaReader fourHuaReader = new FourHuaReader(getActivity());
            for (Star currStar : detailStars) {
                Star subStar = currStar.getAttachedStar();
                int gongIndex = currStar.getGongIndex();
                if (subStar != null && !currStar.getName().endsWith(subStar.getName())) {
                    currStar.setName(currStar.getName() + subStar.getName());
                }
                if (gongIndex == getMingIndex() || (isEmptyMingGong && gongIndex == getDuiGongIndex())) {
                    String starName = decorateStarName(currStar, tianMingAll, name);
                    contentSb.append(imageTitle(res));
                    contentSb.append(boldColorText(
                        getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starName }),
                        titleFontColor));
                    contentSb.append("\n");
                    contentSb.append(fourHuaReader.read(1, new Integer[] { currStar.getId() }).getContent());
                    contentSb.append("\n\n");
                }
                if (currStar.getAttachedStar() != null) {
                    appendSubStarAnalysis(currStar, index, contentSb, mingData);
                }
            }
            // The combined reading is requested only when starIds holds exactly two ids, the same
            // rule the index 10 branch uses.
            if (starIds.length == 2) {
                contentSb.append(imageTitle(res));
                FourHuaText fourHuaText = fourHuaReader.read(1, starIds);
                contentSb.append(boldColorText(getString(R.string.ziwei_plug_analysis_info_data_title,
                    new Object[] { fourHuaText.getTitle() }), titleFontColor));
                contentSb.append("\n");
                contentSb.append(fourHuaText.getContent());
                contentSb.append("\n\n");
            }
            messageHandler.obtainMessage(MSG_ANALYSIS_CONTENT, contentSb).sendToTarget();
            List<Star> containLists = new ArrayList<Star>();
            for (Star currStar : bigSpecialStars) {
                int level = currStar.getLevel();
                int flag = currStar.getCategory();
                String starNameWithTag = decorateStarName(currStar, tianMingAll, name);
                if (containsPartner(currStar, bigSpecialStars)) {
                    addStarIfUnique(containLists, currStar, starNameWithTag);
                } else if ((level == 6 || level == 7) && flag != 1 && flag != 0) {
                    String title = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { starNameWithTag });
                    contentAddi.append(imageTitle(res));
                    starNameWithTag = title;
                    contentAddi.append(boldColorText(starNameWithTag, titleFontColor));
                    contentAddi.append("\n");
                    contentAddi.append(fourHuaReader.read(1, new Integer[] { currStar.getId() }).getContent());
                    contentAddi.append("\n\n");
                }
                for (Star containStar : containLists) {
                    if (containStar.getPartnerId() == currStar.getId()) {
                        String name2 = containStar.getDisplayName() + "、" + starNameWithTag;
                        String str = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { name2 });
                        contentAddi.append(imageTitle(res));
                        starNameWithTag = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { str });
                        contentAddi.append(boldColorText(starNameWithTag, titleFontColor));
                        contentAddi.append("\n");
                        contentAddi.append(fourHuaReader.read(1, new Integer[] { currStar.getId() }).getContent());
                        contentAddi.append("\n\n");
                    }
                }
            }
            messageHandler.obtainMessage(MSG_GEJU_CONTENT, contentAddi).sendToTarget();

            // 以右三合宫为本宫的三方四正
            List<Star> sanHeStars = new ArrayList<Star>();
            List<Star> sanHeSpecialStars = new ArrayList<Star>();
            // The centre for this group is derived from the right trine palace's position,
            // measured from the chart's ming palace. Its opposite and ±4 neighbours then form the
            // group.
            int sanHeIndex = distanceInZodiac(mingPan.getMingGongIndex(), jiahui2Data.getPosition());
            int sanHeDuiIndex = ZiWeiUtils.normalizeGongIndex(sanHeIndex + 6);
            int sanHeJia1Index = ZiWeiUtils.normalizeGongIndex(sanHeIndex + 4);
            int sanHeJia2Index = ZiWeiUtils.normalizeGongIndex(sanHeIndex - 4);
            GongData sanHeDuiData = mingPan.getGong(sanHeDuiIndex);
            GongData sanHeJia1Data = mingPan.getGong(sanHeJia1Index);
            GongData sanHeJia2Data = mingPan.getGong(sanHeJia2Index);
            List<Star> sanHeMainStars = filterByBrightness(jiahui2Data.getStars());
            List<Star> tempDuiZhaoList = new ArrayList<Star>();
            tempDuiZhaoList.addAll(sanHeMainStars);
            // If the trine palace has no category 0/1 star, its opposite palace supplies them,
            // just as refreshAnalysis does for the analysed palace.
            if (sanHeMainStars.isEmpty()) {
                filterByBrightness(sanHeDuiData.getStars());
                sanHeStars.addAll(filterMainOrBright(sanHeDuiData.getStars()));
                sanHeStars.addAll(filterStarsWithSub(jiahui2Data.getStars()));
            } else {
                sanHeStars.addAll(filterMainOrBright(jiahui2Data.getStars()));
                sanHeStars.addAll(filterStarsWithSub(sanHeDuiData.getStars()));
            }
            sanHeStars.addAll(filterStarsWithSub(sanHeJia1Data.getStars()));
            sanHeStars.addAll(filterStarsWithSub(sanHeJia2Data.getStars()));
            sanHeSpecialStars.addAll(collectAllSpecialStars(jiahui2Data.getStars()));
            sanHeSpecialStars.addAll(collectAllSpecialStars(sanHeJia1Data.getStars()));
            sanHeSpecialStars.addAll(collectAllSpecialStars(sanHeJia2Data.getStars()));
            sanHeSpecialStars.addAll(collectAllSpecialStars(sanHeDuiData.getStars()));

            SpannableStringBuilder tongGongSb = new SpannableStringBuilder();
            SpannableStringBuilder duizhaoXiuyaoSb = new SpannableStringBuilder();
            List<TextPair> contentList = new ArrayList<TextPair>();
            for (Star star : sanHeStars) {
                Star subStar = star.getAttachedStar();
                int gongIndex = star.getGongIndex();
                int flag = star.getCategory();
                if (subStar != null && !star.getName().endsWith(subStar.getName())) {
                    star.setName(star.getName() + subStar.getName());
                }
                // A category 0/1 star gets an in-palace headline when it sits in the trine palace,
                // or in its opposite palace while the trine palace is empty.
                if ((gongIndex == jiahui2Data.getIndex() || tempDuiZhaoList.isEmpty() && gongIndex == sanHeDuiData.getIndex())
                        && (flag == 1 || flag == 0)) {
                    menuTitle = getString(R.string.ziwei_plug_analysis_info_title_in_minggong,
                            new Object[] { star.getName(), jiahui2Data.getName() });
                    tongGongSb.append(imageTitle(res));
                    menuTitle = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { menuTitle });
                    tongGongSb.append(boldColorText(menuTitle, titleFontColor));
                    tongGongSb.append("\n");
                    tongGongSb.append(fourHuaReader.read(3, new Integer[] { star.getId() }).getContent());
                    tongGongSb.append("\n\n");
                }
                if (star.getAttachedStar() != null) {
                    // The attached-star text is read at the position of the palace the star sits
                    // in, but mingData is still passed for the StarGongReader case.
                    appendSubStarAnalysis(star, mingPan.getGong(star.getGongIndex()).getPosition(), tongGongSb, mingData);
                }
            }
            List<Star> tempList = new ArrayList<Star>();
            for (Star star : sanHeSpecialStars) {
                int level = star.getLevel();
                int flag = star.getCategory();
                int gongIndex = star.getGongIndex();
                String name2 = star.getName();
                // Stars outside the trine palace get the opposite or trine tag by their gong
                // index, and stars inside it get the in-palace format with the trine palace's
                // name.
                if (gongIndex != jiahui2Data.getIndex() && (!tempDuiZhaoList.isEmpty() || gongIndex != jiahui2Data.getIndex())) {
                    if (gongIndex == sanHeDuiIndex) {
                        name2 = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { name2 });
                    } else if (gongIndex == sanHeJia1Index || gongIndex == sanHeJia2Index) {
                        name2 = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { name2 });
                    }
                } else {
                    name2 = getString(R.string.ziwei_plug_analysis_info_title_in_minggong,
                            new Object[] { name2, jiahui2Data.getName() });
                }
                if (containsPartner(star, sanHeSpecialStars)) {
                    addStarIfUnique(tempList, star, name2);
                } else if ((level == 6 || level == 7) && flag != 1 && flag != 0) {
                    duizhaoXiuyaoSb.append(imageTitle(res));
                    duizhaoXiuyaoSb.append(boldColorText(name2, titleFontColor));
                    duizhaoXiuyaoSb.append("\n");
                    duizhaoXiuyaoSb.append(fourHuaReader.read(3, new Integer[] { star.getId() }).getContent());
                    duizhaoXiuyaoSb.append("\n\n");
                }
                for (Star s : tempList) {
                    if (s.getPartnerId() == star.getId()) {
                        name2 = s.getDisplayName() + "、" + name2;
                        duizhaoXiuyaoSb.append(imageTitle(res));
                        duizhaoXiuyaoSb.append(boldColorText(name2, titleFontColor));
                        duizhaoXiuyaoSb.append("\n");
                        duizhaoXiuyaoSb.append(fourHuaReader.read(3, new Integer[] { star.getId() }).getContent());
                        duizhaoXiuyaoSb.append("\n\n");
                    }
                }
            }
            // Each TextPair holds upper text and lower text. This pair is first in the list, which
            // handleMessage titles with the caibo strings.
            contentList.add(new TextPair(tongGongSb, duizhaoXiuyaoSb));

            // 以命宫后第三宫为本宫的三方四正
            SpannableStringBuilder aboveContentAdditional = new SpannableStringBuilder();
            SpannableStringBuilder underContentAdditional = new SpannableStringBuilder();
            // The palace three steps after the chart's ming palace is the centre of the second
            // group. tag records whether its category 0/1 stars were borrowed from the opposite
            // palace: 1 means borrowed and 0 means not.
            int additionalIndex = ZiWeiUtils.normalizeGongIndex(mingPan.getMingGongIndex() + 3);
            GongData currGong = mingPan.getGong(ZiWeiUtils.normalizeGongIndex(additionalIndex));
            int duizhaoIndex = ZiWeiUtils.normalizeGongIndex(additionalIndex + 6);
            int jiahui1Index = ZiWeiUtils.normalizeGongIndex(additionalIndex + 4);
            int jiahui2Index = ZiWeiUtils.normalizeGongIndex(additionalIndex - 4);
            GongData duizhaoGong = mingPan.getGong(duizhaoIndex);
            GongData jiahui1Gong = mingPan.getGong(jiahui1Index);
            GongData jiahui2Gong = mingPan.getGong(jiahui2Index);
            List<Star> currGongStars = filterByBrightness(currGong.getStars());
            List<Star> duizhaoStars = new ArrayList<Star>();
            List<Star> additionalSpecialStars = new ArrayList<Star>();
            int tag;
            if (currGongStars.isEmpty()) {
                duizhaoStars.addAll(filterMainOrBright(duizhaoGong.getStars()));
                duizhaoStars.addAll(filterStarsWithSub(currGong.getStars()));
                tag = 1;
            } else {
                duizhaoStars.addAll(filterMainOrBright(currGongStars));
                duizhaoStars.addAll(filterStarsWithSub(duizhaoGong.getStars()));
                tag = 0;
            }
            duizhaoStars.addAll(filterStarsWithSub(jiahui1Gong.getStars()));
            duizhaoStars.addAll(filterStarsWithSub(jiahui2Gong.getStars()));
            additionalSpecialStars.addAll(collectAllSpecialStars(currGong.getStars()));
            additionalSpecialStars.addAll(collectAllSpecialStars(duizhaoGong.getStars()));
            additionalSpecialStars.addAll(collectAllSpecialStars(jiahui1Gong.getStars()));
            additionalSpecialStars.addAll(collectAllSpecialStars(jiahui2Gong.getStars()));
            for (Star star : duizhaoStars) {
                Star subStar = star.getAttachedStar();
                int id = star.getGongIndex();
                int flag = star.getCategory();
                if (subStar != null && !star.getName().endsWith(subStar.getName())) {
                    star.setName(star.getName() + subStar.getName());
                }
                // Headlines are written for stars in the centre palace, or, when the centre palace
                // is empty, for category 0/1 stars in its opposite palace.
                if (id == additionalIndex || tag != 0 && id == duizhaoGong.getIndex() && (flag == 1 || flag == 0)) {
                    String starTitle = getString(R.string.ziwei_plug_analysis_info_title_in_minggong,
                            new Object[] { star.getName(), currGong.getName() });
                    aboveContentAdditional.append(imageTitle(res));
                    aboveContentAdditional.append(boldColorText(getString(R.string.ziwei_plug_analysis_info_data_title,
                            new Object[] { starTitle }), titleFontColor));
                    aboveContentAdditional.append("\n");
                    aboveContentAdditional.append(fourHuaReader.read(2, new Integer[] { star.getId() }).getContent());
                    aboveContentAdditional.append("\n\n");
                }
                if (star.getAttachedStar() != null) {
                    GongData dueGongData = mingPan.getGong(star.getGongIndex());
                    appendSubStarAnalysis(star, dueGongData.getPosition(), aboveContentAdditional, dueGongData);
                }
            }

            Integer[] ids = toStarIds(currGongStars);
            // A combined type-2 reading is added only when the centre palace holds exactly two
            // category 0/1 stars.
            if (ids.length == 2) {
                FourHuaText text = fourHuaReader.read(2, ids);
                aboveContentAdditional.append(imageTitle(res));
                aboveContentAdditional.append(boldColorText(
                        getString(R.string.ziwei_plug_analysis_info_data_title,
                                new Object[] { text.getTitle() }), titleFontColor));
                aboveContentAdditional.append("\n");
                aboveContentAdditional.append(text.getContent());
                aboveContentAdditional.append("\n\n");
            }

            List<Star> jiahuiList2 = new ArrayList<Star>();
            for (Star star : additionalSpecialStars) {
                int level = star.getLevel();
                int flag = star.getCategory();
                String jiahuiName = star.getName();
                int id = star.getGongIndex();
                // When tag is 1, opposite-palace stars are named as if inside the centre palace.
                // Other stars get the opposite or trine tag by their gong index.
                if (id != additionalIndex && (tag == 0 || id != duizhaoIndex)) {
                    if (id == duizhaoIndex) {
                        jiahuiName = getString(R.string.ziwei_plug_analysis_duizhao, new Object[] { jiahuiName });
                    } else if (id == jiahui1Index || id == jiahui2Index) {
                        jiahuiName = getString(R.string.ziwei_plug_analysis_jiahui, new Object[] { jiahuiName });
                    }
                } else {
                    jiahuiName = getString(R.string.ziwei_plug_analysis_info_title_in_minggong,
                            new Object[] { jiahuiName, currGong.getName() });
                }
                if (containsPartner(star, additionalSpecialStars)) {
                    addStarIfUnique(jiahuiList2, star, jiahuiName);
                } else if ((level == 6 || level == 7) && flag != 1 && flag != 0) {
                    underContentAdditional.append(imageTitle(res));
                    underContentAdditional.append(boldColorText(jiahuiName, titleFontColor));
                    underContentAdditional.append("\n");
                    underContentAdditional.append(fourHuaReader.read(2, new Integer[] { star.getId() }).getContent());
                    underContentAdditional.append("\n\n");
                }
                for (Star s : jiahuiList2) {
                    if (s.getPartnerId() == star.getId()) {
                        String name2 = s.getDisplayName() + "、" + jiahuiName;
                        String str = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { name2 });
                        underContentAdditional.append(imageTitle(res));
                        jiahuiName = getString(R.string.ziwei_plug_analysis_info_data_title, new Object[] { str });
                        underContentAdditional.append(boldColorText(jiahuiName, titleFontColor));
                        underContentAdditional.append("\n");
                        underContentAdditional.append(fourHuaReader.read(2, new Integer[] { star.getId() }).getContent());
                        underContentAdditional.append("\n\n");
                    }
                }
            }
            appendTips(underContentAdditional);
            contentList.add(new TextPair(aboveContentAdditional, underContentAdditional));
            // The list goes out with two pairs in order: the trine group, then the +3 group.
            // handleMessage relies on that order for its titles.
            messageHandler.obtainMessage(MSG_FOUR_HUA_OTHER, contentList).sendToTarget();
        }
        // Generic indexes post their detail text only now, after the shen text for index 0 has
        // been appended.
        if (index != 10 && index != 4) {
            messageHandler.obtainMessage(MSG_ANALYSIS_CONTENT, contentSb).sendToTarget();
        }
        // These two messages make the handler build the marriage and JueSe sections in the
        // other-container. Both are queued after MSG_HIDE_PAY.
        if (index == 2) {
            messageHandler.sendEmptyMessage(MSG_MARRIAGE);
        }
        if (index == 8) {
            Message message = messageHandler.obtainMessage(MSG_JUESE, mainStars);
            // arg1 carries the palace's getIndex value, which JueSeReader takes as a string key
            // together with the star ids.
            message.arg1 = mingData.getIndex();
            message.sendToTarget();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations. Detaching it from any previous
        // parent lets the same instance be returned again without an "already has a parent" error.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ziwei_plug_activity_mingpan_analysis, null);
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from createArgs; position and person id drive everything below.
        // The hosting activity is cast, so this fragment only works inside
        // MingPanAnalysisDetailActivity.
        Bundle b = getArguments();
        detailActivity = (MingPanAnalysisDetailActivity) getActivity();
        int position = b.getInt(KEY_POSITION);
        String personId = b.getString(KEY_PERSON_ID);
        menuTitle = b.getString(KEY_TITLE);
        MingPanAnalysisDetailActivity activity = detailActivity;
        // The chart is built once and stored on the activity, so fragments for other palaces share
        // the same MingPan and Star objects.
        if (activity.mingPan == null) {
            activity.mingPan = MingGongFactory.getInstance(activity).createMingPan(activity.currentPerson.birthday,
                    activity.getPersonInfo(activity.currentPersonId).sex);
        }
        mingPan = activity.mingPan;
        mingGongIndex = mingPan.getMingGongIndex() - position;
        if (mingGongIndex < 0) {
            mingGongIndex += 12;
        }
        // Created here in onCreate, so the handler binds to the current thread's looper, normally
        // the main thread's, and handleMessage runs there.
        messageHandler = new Handler(this);
        titleColor = getResources().getColor(R.color.ziwei_analyse_detail_text_color);
        tipsColor = getResources().getColor(R.color.ziwei_plug_result_tips_color);
        titleFontColor = getResources().getColor(R.color.ziwei_plug_result_title_font);
        pageMap = new HashMap<String, MenuItemListener>();
        Resources res = getResources();
        String[] baseArrays = res.getStringArray(R.array.ziwei_plug_xuetang_child_base);
        String[] xingArray = res.getStringArray(R.array.ziwei_plug_xuetang_child_zhuxing);
        String[] fuxingArray = res.getStringArray(R.array.ziwei_plug_xuetang_child_fuxing);
        String[] yixingArray = res.getStringArray(R.array.ziwei_plug_xuetang_child_yixing);
        createMenuItems(baseArrays, 0);
        // Entries 14 and 17 of the base array get no listener, so that array must have at least 18
        // entries.
        pageMap.remove(baseArrays[14]);
        pageMap.remove(baseArrays[17]);
        createMenuItems(xingArray, 1);
        createMenuItems(fuxingArray, 2);
        createMenuItems(yixingArray, 3);
        int index = distanceInZodiac(mingPan.getMingGongIndex(), mingGongIndex);
        titles = detailActivity.menuTitles[index].split("#");
        infoProvider = null;

        infoProvider = detailActivity.getPersonInfo(personId);

        // Only these four indexes check a purchase, each by its own key string, and set the
        // matching payType used for the pay tips.
        if (index == 2) {
            isPaid = infoProvider.hasPaid("hunyin_ganqing");
            payType = 0;
        } else if (index == 8) {
            isPaid = infoProvider.hasPaid("shiye_fazhan");
            payType = 1;
        } else if (index == 4) {
            isPaid = infoProvider.hasPaid("caiyun_zhuangkuang");
            payType = 2;
        } else if (index == 5) {
            isPaid = infoProvider.hasPaid("jiankang_zhuyi");
            payType = 3;
        }
        // 统计次数
        MobclickAgent.onEvent(getActivity(), EventKeys.ANALYSIS_EVENT_ID, EventKeys.ANALYSIS_EVENT_LABEL);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Text views that show spans placed by appendTips use LinkMovementMethod so those spans
        // can react to taps.
        dataText = (TextView) view.findViewById(R.id.analysis_info_data_txt);
        dataText.setMovementMethod(LinkMovementMethod.getInstance());
        analysisTextLayout = (LinearLayout) view.findViewById(R.id.analysis_text_layout);
        gongWeiText = (TextView) findViewById2(R.id.ziwei_tv_analysis_gongwei);
        zuXingText = (TextView) findViewById2(R.id.ziwei_tv_analysis_zuxing);
        jiXingText = (TextView) findViewById2(R.id.ziwei_tv_plug_analysis_jixing);
        xiongXingText = (TextView) findViewById2(R.id.ziwei_tv_plug_analysis_xongxing);
        gongWeiJiXongText = (TextView) findViewById2(R.id.ziwei_tv_plug_analysis_gongweijixong);
        yinDaoText = (TextView) findViewById2(R.id.ziwei_tv_yindao);
        resultPart2Text = (TextView) findViewById2(R.id.ziwei_plug_result_part2);
        resultPart2Text.setMovementMethod(LinkMovementMethod.getInstance());
        tipsPart2Text = (TextView) findViewById2(R.id.ziwei_plug_tips_part2);

        TextView tvTitle = (TextView) findViewById2(R.id.title_txt);
        tvTitle.setText(titles[0]);
        // Registers this fragment's callback with the host activity. The last fragment to reach
        // onViewCreated is the one the activity holds.
        DetailCallback callback = new DetailCallback(this);
        ((MingPanAnalysisDetailActivity) getActivity()).setDetailCallback(callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages can arrive after the fragment has been removed. Returning early keeps view
        // lookups from running without a host, and true marks the message as handled.
        if (!isAdded() || isDetached()) {
            return true;
        }
        // Fills the second result part and sets its heading to titles[1].
        if (msg.what == MSG_GEJU_CONTENT) {
            SpannableStringBuilder contentSb = (SpannableStringBuilder) msg.obj;
            TextView textView = (TextView) findViewById2(R.id.ziwei_plug_result_part2);
            TextView sd = (TextView) findViewById2(R.id.ziwei_plug_yingxiang_title);
            sd.setText(titles[1]);
            textView.setText(contentSb);
        } else if (msg.what == MSG_GEJU_TIPS) {
            tipsPart2Text.setText(msg.obj.toString());
        } else if (msg.what == MSG_REFRESH_TOP) {
            ResultInfo info = (ResultInfo) msg.obj;
            gongWeiText.setText(info.getGongWei());
            gongWeiJiXongText.setText(info.getGongweiJixong());
            jiXingText.setText(info.getJiXing());
            xiongXingText.setText(info.getXiongXing());
            yinDaoText.setText(info.getYinDaoYu());
            zuXingText.setText(info.getZhuXing());
        } else if (msg.what == MSG_JUESE) {
            List<Star> starList = (List<Star>) msg.obj;
            int gongIndex = msg.arg1;
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            List<String> starIds = toStarIdStrings(starList);
            JueSeReader jueSeReader = new JueSeReader(getActivity());
            List<JueSeItem> jueSeList = jueSeReader.read(starIds, String.valueOf(gongIndex));
            Iterator<JueSeItem> jueSeItems = jueSeList.iterator();
            colorText(getString(R.string.ziwei_plug_analysis_info_warning), titleColor);
            final LinearLayout other = (LinearLayout) findViewById2(R.id.ziwei_plug_other_contair);
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.ziwei_plug_result_item_one, null);
            other.setVisibility(View.VISIBLE);
            ll.findViewById(R.id.ziwei_plug_tips_view).setVisibility(View.GONE);
            TextView txtTitle1 = (TextView) ll.findViewById(R.id.ziwei_plug_title_1);
            txtTitle1.setText(R.string.ziwei_plug_shiyue_fenxi);
            TextView txtContent = (TextView) ll.findViewById(R.id.analysis_info_data_txt);
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            while (jueSeItems.hasNext()) {
                JueSeItem item = jueSeItems.next();
                sb.append(imageTitle(getResources()));
                sb.append(boldColorText(item.title, titleFontColor)).append("\n");
                sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_juese), tipsColor));
                sb.append(item.role).append("\n");
                sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_zhiye), tipsColor));
                sb.append(item.career).append("\n\n");
                sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_zongping), tipsColor));
                sb.append(item.summary).append("\n\n");
                sb.append(colorText(getString(R.string.ziwei_plug_analysis_info_title_jianyi), tipsColor));
                sb.append(item.advice).append("\n\n");
                if (!jueSeItems.hasNext()) {
                    String mijue = jueSeList.get(0).secret;
                    if (mijue != null) {
                        sb.append(colorText(getString(R.string.ziwei_plug_analysis_mijui), tipsColor));
                        sb.append(mijue).append("\n\n");
                    }
                    appendTips(sb);
                }
            }
            txtContent.setText(sb);
            other.addView(ll);
        } else if (msg.what == MSG_MARRIAGE) {
            showMarriageAnalysis();
        } else if (msg.what == MSG_GEJU) {
            GeJuResult geJuResult = (GeJuResult) msg.obj;
            findViewById2(R.id.ziwei_plug_geju).setVisibility(View.VISIBLE);
            findViewById2(R.id.ziwei_plug_geju_linelayout).setVisibility(View.VISIBLE);
            TextView txtJuji = (TextView) findViewById2(R.id.ziwei_plug_geju_jiju);
            TextView txtXiongju = (TextView) findViewById2(R.id.ziwei_plug_geju_xiongju);
            TextView txtTips = (TextView) findViewById2(R.id.ziwei_plug_geju_tips);
            txtJuji.setText(geJuResult.jiJu);
            txtXiongju.setText(geJuResult.xiongJu);
            txtTips.setText(geJuResult.tips);

            TextView screenTextView = (TextView) findViewById2(R.id.ziwei_plug_geju_text);
            screenTextView.setMovementMethod(LinkMovementMethod.getInstance());
            screenTextView.setText(geJuResult.content);
        } else if (msg.what == MSG_MINGPANS) {
            List<MingGongItem> items = (List<MingGongItem>) msg.obj;
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout contain = (LinearLayout) findViewById2(R.id.contain_view);
            Resources res = getResources();
            for (int i = 0; i < ITEM_NUM; i++) {
                View view = inflater.inflate(R.layout.ziwei_plug_mingpan_layout, null);
                MingPanView mingPanView = (MingPanView) view.findViewById(R.id.minggong_view);
                mingPanView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                MingGongItem item = items.get(i);
                MingPanAdapter adapter = new MingPanAdapter(getActivity(), mingPan, mingPanView, item.gongIndex, item.markDrawable);
                adapter.setCenterBackground(res.getDrawable(R.drawable.ziwei_plug_mingpan_center_bg));
                adapter.setGongNameBgColor(res.getColor(R.color.ziwei_plug_gong_name_bg_color));
                adapter.setGongLineColor(res.getColor(R.color.ziwei_plug_gong_line_color));
                adapter.setSanFangSiZhengLineColor(res.getColor(R.color.ziwei_plug_san_fang_si_zheng_line_color));
                adapter.setGongFocusBgColor(res.getColor(R.color.ziwei_plug_gong_bgfocus_color));
                mingPanView.setMingAdapter(adapter);
                contain.addView(view);
            }
        } else if (msg.what == MSG_FOUR_HUA_OTHER) {
            List<TextPair> contentSb = (List<TextPair>) msg.obj;
            LinearLayout otherContainer = (LinearLayout) findViewById2(R.id.ziwei_plug_other_contair);
            otherContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < contentSb.size(); i++) {
                TextPair pair = contentSb.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_reslut_item, null);
                TextView txtAlways = (TextView) view.findViewById(R.id.analysis_info_data_txt);
                TextView txtTemp = (TextView) view.findViewById(R.id.ziwei_plug_result_part2);
                TextView txt2 = (TextView) view.findViewById(R.id.title_txt);
                TextView txtTips = (TextView) view.findViewById(R.id.ziwei_tv_yindao);
                if (i == 0) {
                    txt2.setText(R.string.ziwei_plug_analysis_titile_sheng_caibo);
                    txtTips.setText(R.string.ziwei_plug_analysis_tips_in_caibo);
                } else {
                    txt2.setText(R.string.ziwei_plug_analysis_titile_sheng_tianzai);
                    txtTips.setText(R.string.ziwei_plug_analysis_tips_in_minggong);
                }
                txtAlways.setText(pair.first);
                txtTemp.setMovementMethod(LinkMovementMethod.getInstance());
                txtTemp.setText(pair.second);
                otherContainer.addView(view);
            }
        } else if (msg.what == MSG_CAIBO) {
            SpannableStringBuilder str = (SpannableStringBuilder) msg.obj;
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_analysis_bar_layout, null);
            analysisTextLayout.addView(itemView);
            TextView txtTitle = (TextView) itemView.findViewById(R.id.title_txt);
            TextView txtContent = (TextView) itemView.findViewById(R.id.data_txt);
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            txtTitle.setText(getString(R.string.ziwei_plug_analysis_titile_sheng_caibo));
            txtContent.setText(str);
        } else if (msg.what == MSG_TIANZAI) {
            SpannableStringBuilder str = (SpannableStringBuilder) msg.obj;
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_analysis_bar_layout, null);
            analysisTextLayout.addView(itemView);
            TextView txtTitle = (TextView) itemView.findViewById(R.id.title_txt);
            TextView txtContent = (TextView) itemView.findViewById(R.id.data_txt);
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            txtTitle.setText(getString(R.string.ziwei_plug_analysis_titile_sheng_tianzai));
            txtContent.setText(str);
        } else if (msg.what == MSG_STAR_COMBINE
                || msg.what == MSG_ANALYSIS_CONTENT) {
            // Index 10 sends MSG_STAR_COMBINE and the other paid pages send MSG_ANALYSIS_CONTENT.
            // Both replace the main data text.
            SpannableStringBuilder contentSb = (SpannableStringBuilder) msg.obj;
            dataText.setText(contentSb);
        } else if (msg.what == MSG_HIDE_PAY) {
            // Removes every child of the shared container, including any pay view, and hides it.
            // Sections queued after this message add their views back.
            final LinearLayout other = (LinearLayout) findViewById2(R.id.ziwei_plug_other_contair);
            other.removeAllViews();
            other.setVisibility(View.GONE);
        } else if (msg.what == MSG_NONE_PAY) {
            // Builds the pay view with one tip row per entry in payTips, titled by the entry at
            // the same position, so payTitles must be at least as long. It hides the analysis
            // title and guide views and records payViewShown.
            final LinearLayout other = (LinearLayout) findViewById2(R.id.ziwei_plug_other_contair);
            other.setVisibility(View.VISIBLE);
            View viewPay = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_pay_view, null);
            ((Button) viewPay.findViewById(R.id.ziwei_plug_analysis_pay)).setOnClickListener(this);
            LinearLayout layout = (LinearLayout) viewPay.findViewById(R.id.ziwei_pay_tip_container);
            String[] payTitles = detailActivity.getPayTipTitles(payType);
            String[] payTips = detailActivity.getPayTipContents(payType);
            for (int i = 0; i < payTips.length; i++) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_pay_tips_item, null);
                TextView txtTitle = (TextView) item.findViewById(R.id.ziwei_pay_tips_title);
                TextView txtContent = (TextView) item.findViewById(R.id.ziwei_pay_tips_content);
                txtTitle.setText(payTitles[i]);
                txtContent.setText(payTips[i]);
                layout.addView(item);
            }
            findViewById2(R.id.analysis_info_title_view).setVisibility(View.GONE);
            findViewById2(R.id.analysis_info_titile_yindao_view).setVisibility(View.GONE);
            other.addView(viewPay);
            payViewShown = true;
        }
        return true;
    }

    /**
     * Set only by the MSG_NONE_PAY branch and read by refreshAnalysis, so at most one pay view is
     * queued once the first one has been built.
     */
    private boolean payViewShown = false;
    /**
     * Message codes shared by refreshAnalysis and handleMessage. Each code must stay unique,
     * because handleMessage dispatches on msg.what alone.
     */
    private static final int MSG_STAR_COMBINE = 1;
    private static final int MSG_ANALYSIS_CONTENT = 2;
    private static final int MSG_MARRIAGE = 3;
    private static final int MSG_CAIBO = 4;
    private static final int MSG_TIANZAI = 5;
    private static final int MSG_NONE_PAY = 6;
    /**
     * Package-visible, unlike the other codes, so code outside this class can post the
     * createMingPanItems list with it.
     */
    static final int MSG_MINGPANS = 9;
    private static final int MSG_REFRESH_TOP = 10;
    private static final int MSG_JUESE = 11;
    private static final int MSG_GEJU = 12;
    private static final int MSG_GEJU_TIPS = 13;
    private static final int MSG_GEJU_CONTENT = 14;
    private static final int MSG_FOUR_HUA_OTHER = 15;
    private static final int MSG_HIDE_PAY = 16;
    private boolean isLoaded = false;

    @Override
    public void onClick(View view) {
        // Only the pay button inflated for MSG_NONE_PAY has this id, and it hands payment to the
        // host activity.
        if (view.getId() == R.id.ziwei_plug_analysis_pay) {
            detailActivity.goPay();
        }
    }

    @Override
    public final void onDestroy() {
        // Empties the menu map and drops the chart and person references held by this fragment.
        super.onDestroy();
        if (pageMap != null) {
            pageMap.clear();
        }
        pageMap = null;
        mingPan = null;
        infoProvider = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final String getPageName() {
        // Fixed name this fragment reports as its page name through BaseZiWeiFragment.
        return "ziwei_analysis";
    }
}

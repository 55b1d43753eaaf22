/*
 * Builds one page of a yearly reading backed by the hosting LiuNianDetailActivityYear. onCreate
 * takes the year component from the activity, building and caching it there on first use, and
 * loads the title colors and the fuxing keyword list. onViewCreated adds one item block, or three
 * on page 5, through createItemView. createItemView chooses the gong to read, falling back to the
 * opposite gong when it has no main stars, and builds the detail items from it. It then fills the
 * chart view, a highlighted summary text, the detail content and an optional fuxing section. The
 * gong name array and toGongIndex link each item to its gong.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiFragment;
import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivityYear;
import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanAdapter;
import oms.mmc.fortunetelling.independent.ziwei.bean.FuXingBean;
import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.manager.FuXingManager;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.YearDetailBuilder;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.YearDetailItem;
import oms.mmc.lingji.plug.R;
import oms.mmc.text.LinkTextParser;
import oms.mmc.util.SdkVersionUtils;

public class LiuNianDetailPagerFragmentYear extends BaseZiWeiFragment {
  private int position;
  
  private ViewGroup container;
  
  /**
   * Taken in onCreate from the activity's liuNianComponent, so it is the same object that
   * createItemView reads through the activity.
   */
  private MingPanLiuNianComponent component;
  
  private LiuNianDetailActivityYear yearActivity;
  
  /**
   * Both colors are loaded from the same color resource in onCreate; highlightColor tints the gong
   * name and titleColor the section titles.
   */
  public int highlightColor;
  
  public int titleColor;
  
  /**
   * Holds the same activity as yearActivity; createItemView works through this field.
   */
  public LiuNianDetailActivityYear activity;
  
  /**
   * Star names from a string array; only stars whose names appear here are passed on to the fuxing
   * lookup.
   */
  private List<String> fuxingKeywords;
  
  public static LiuNianDetailPagerFragmentYear newInstance(int position) {
    LiuNianDetailPagerFragmentYear liuNianDetailPagerFragmentYear = new LiuNianDetailPagerFragmentYear();
    Bundle bundle = new Bundle();
    bundle.putInt("fragment_position", position);
    liuNianDetailPagerFragmentYear.setArguments(bundle);
    return liuNianDetailPagerFragmentYear;
  }
  
  @Override
  public final String getTitle() {
    return null;
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ziwei_plug_liunian_detail_item_container, null);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    this.activity = (LiuNianDetailActivityYear)getActivity();
    this.titleColor = getResources().getColor(R.color.ziwei_plug_result_title_font);
    this.highlightColor = getResources().getColor(R.color.ziwei_plug_result_title_font);
    // Arguments are read without a null check; newInstance always sets them.
    this.position = bundle.getInt("fragment_position"); 
    this.yearActivity = (LiuNianDetailActivityYear)getActivity();
    LiuNianDetailActivityYear yearActivity = this.yearActivity;
    // The component is built once and stored on the activity, so every page hosted by that
    // activity shares one instance.
    if (yearActivity.liuNianComponent == null)
      yearActivity.liuNianComponent = MingGongFactory.getInstance(yearActivity).getLiuNianComponent(yearActivity.mingPanComponent, yearActivity.yearData);
    this.component = yearActivity.liuNianComponent;
    // Arrays.asList gives a fixed-size list backed by the array, which is enough for the contains
    // checks below.
    this.fuxingKeywords = Arrays.asList(getActivity().getResources().getStringArray(R.array.ziwei_plug_xuetang_child_fuxing));
  }
  
  @Override
  public final void onViewCreated(View root, Bundle savedInstanceState) {
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    this.container = (ViewGroup)root.findViewById(R.id.liunian_contain);
    Resources resources = getResources();
    String[] titles = resources.getStringArray(R.array.ziwei_plug_liu_nian_xiang_pi);
    String[] gongNames = resources.getStringArray(R.array.ziwei_plug_xiantian_gong_name);
    View view = createItemView(layoutInflater, resources, titles, gongNames, this.position);
    this.container.addView(view);
    // As on the other detail page, page 5 stacks items 5, 8 and 9 in that order.
    if (this.position == 5) {
      view = createItemView(layoutInflater, resources, titles, gongNames, 8);
      this.container.addView(view);
      view = createItemView(layoutInflater, resources, titles, gongNames, 9);
      this.container.addView(view);
    } 
  }
  
    private View createItemView(LayoutInflater inflater, Resources res, String[] titles, String[] gongNames, int item) {
        SpannableStringBuilder rightTextBuilder;
        boolean hasMainStars = true;
        LiuNianDetailActivityYear liuNianDetailActivityYear = this.activity;
        // Same lazy build as onCreate; when the activity already holds a component this does
        // nothing.
        if (liuNianDetailActivityYear.liuNianComponent == null)
            liuNianDetailActivityYear.liuNianComponent = MingGongFactory.getInstance(liuNianDetailActivityYear).getLiuNianComponent(liuNianDetailActivityYear.mingPanComponent, liuNianDetailActivityYear.yearData);
        // i is the gong used only to pick the detail text; the chart focus and star lines use pos,
        // computed the same way from this.component.
        int i = getGongIndex(liuNianDetailActivityYear.liuNianComponent, item);
        GongData gongData = liuNianDetailActivityYear.liuNianComponent.getGongData(i);
        Integer[] mainStars = LiuNianDetailActivityYear.getMainStars(gongData);
        if (mainStars.length <= 0)
            hasMainStars = false;
        // An empty gong falls back to the opposite gong
        if (!hasMainStars) {
            // The fallback reads the gong six places on: for i = 2 it asks for index 8, and larger
            // sums go through normalizeIndex first.
            int j = MingGongFactory.normalizeIndex(i + 6);
            gongData = liuNianDetailActivityYear.liuNianComponent.getGongData(j);
            mainStars = LiuNianDetailActivityYear.getMainStars(gongData);
        }
        YearDetailBuilder yearDetailBuilder = new YearDetailBuilder(liuNianDetailActivityYear);
        // The detail items depend on the item and on these main stars, which may belong to the
        // fallback gong. The list must not be empty, because its first label is read below.
        List<YearDetailItem> list = yearDetailBuilder.build(item, mainStars);
        int pos = getGongIndex(this.component, item);
        View itemView = inflater.inflate(R.layout.ziwei_plug_liunian_detail_item_layout, null);
        YearItemHolder holder = new YearItemHolder(this);
        holder.titleView = ((TextView)itemView.findViewById(R.id.liunian_top_title));
        holder.gongView = ((MingPanView)itemView.findViewById(R.id.liunian_minggong));
        holder.rightView = ((TextView)itemView.findViewById(R.id.liunian_right_text));
        holder.contentView = ((TextView)itemView.findViewById(R.id.liunian_content_text));
        holder.fuxingView = ((TextView)itemView.findViewById(R.id.liunian_fuxin_text));
        Resources localResources = getResources();
        // The adapter gets the page position rather than item, so items 8 and 9 share page 5's
        // adapter setup.
        MingPanAdapter localColorAdapter = new MingPanAdapter(getActivity(), holder.gongView, this.position);
        localColorAdapter.setGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localColorAdapter.setSiHuaBgColor(localResources.getColor(R.color.ziwei_plug_gong_sihua_bg_color));
        localColorAdapter.setFocusGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        holder.gongView.setMingAdapter(localColorAdapter);
        holder.titleView.setText(titles[item]);
        MingPanAdapter localMingPanAdapter = (MingPanAdapter)holder.gongView.getMingAdapter();
        localMingPanAdapter.setComponent(this.component);
        localMingPanAdapter.setGongFocusBgColor(res.getColor(R.color.ziwei_plug_gong_bgfocus_color));
        localMingPanAdapter.setSiHuaBgColor(res.getColor(R.color.ziwei_plug_gong_sihua_bg_color));
        localMingPanAdapter.setFocusGongNameBgColor(getResources().getColor(R.color.ziwei_plug_gong_name_bg_color));
        localMingPanAdapter.setFocusPosition(pos);
        // Base data feeds the star line; getGongData(pos) feeds the empty-gong check, sihua,
        // boshi, suiqian and the fuxing filter.
        GongData gongDataCloned = this.component.getBaseGongData(pos);
        GongData gongDataOpposite = this.component.getGongData(pos);
        Integer[] arrayOfInteger1 = LiuNianDetailActivityYear.getMainStars(gongDataOpposite);
        String gongName = ((YearDetailItem)list.get(0)).label;
        // A gong with no main stars has its label wrapped through the kong_gong format string.
        if (arrayOfInteger1.length == 0)
            gongName = getString(R.string.ziwei_plug_kong_gong, new Object[] { gongName });
        rightTextBuilder = new SpannableStringBuilder();
        rightTextBuilder.append(res.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { gongNames[toGongIndex(item)] }));
        int starCount = this.highlightColor;
        SpannableString gongNameAtPos = new SpannableString(gongName);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the color stays on the gong name and does not
        // spread to text appended after it.
        gongNameAtPos.setSpan(new ForegroundColorSpan(starCount), 0, gongName.length(), 33);
        rightTextBuilder.append(gongNameAtPos);
        rightTextBuilder.append("\n");
        holder.rightView.setText(res.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { gongNames[toGongIndex(item)] }));
        holder.rightView.append(gongName);
        holder.rightView.append("\n");
        List list1 = gongDataCloned.stars;
        String star = null;
        // Joins names with "、" as in the other detail page; an empty list leaves star null and
        // drops the line.
        for (int pos1 = 0; pos1 < list1.size(); pos1++) {
            Star star2 = (Star)list1.get(pos1);
            String starName = star2.name;
            if (star != null)
                starName = star + "、" + starName;
            star = starName;
        }
        if (star != null) {
            rightTextBuilder.append(res.getString(R.string.ziwei_plug_liunian_xingdi));
            rightTextBuilder.append(star);
            rightTextBuilder.append("\n");
        }
        GongData xingsihuaData = this.component.getGongData(pos);
        List<Star> xingsihuaDataList = xingsihuaData.stars;
        String desc = null;
        for (int xverpos = 0; xverpos < xingsihuaDataList.size(); xverpos++) {
            Star star5 = xingsihuaDataList.get(xverpos);
            Star subSihua = this.component.getSiHuaStar(String.valueOf(star5.id));
            if (subSihua != null) {
                // Only a sihua with a related star is shown, as the sihua name followed by the
                // related star's name minus its first character, e.g. "Tab" and "Xcd" give
                // "Tabcd".
                Star launageSihua = subSihua.relatedStar;
                if (launageSihua != null) {
                    String subName = subSihua.name + launageSihua.name.substring(1);
                    if (desc != null)
                        subName = desc + "、" + subName;
                    desc = subName;
                }
            }
        }
        if (desc != null) {
            rightTextBuilder.append(res.getString(R.string.ziwei_plug_liunian_shihua));
            rightTextBuilder.append(desc);
            rightTextBuilder.append("\n");
        }
        // Boshi and suiqian are dereferenced without a check, so the gong data at pos must carry
        // both.
        Star boshiStar = xingsihuaData.boShiStar;
        rightTextBuilder.append(getString(R.string.ziwei_plug_liunian_boshi));
        rightTextBuilder.append(boshiStar.name);
        rightTextBuilder.append("\n");
        Star suiqianStar = xingsihuaData.suiQianStar;
        rightTextBuilder.append(getString(R.string.ziwei_plug_liunian_suiqian));
        rightTextBuilder.append(suiqianStar.name);
        rightTextBuilder.append("\n");
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        for (int titlePos = 0; titlePos < list.size(); titlePos++) {
            if (titlePos != 0)
                contentBuilder.append("\n\n");
            YearDetailItem itemTitle = list.get(titlePos);
            // Each section is an image marker, the title in bold titleColor, a line break and the
            // parsed content.
            contentBuilder.append(MingPanAnalysisFragment.imageTitle(getResources()));
            contentBuilder.append(MingPanAnalysisFragment.boldColorText(itemTitle.title, this.titleColor));
            contentBuilder.append("\n");
            appendFormattedText(contentBuilder, itemTitle.content);
            contentBuilder.append("\n");
        }
        SpannableStringBuilder fuxingBuilder = new SpannableStringBuilder();
        List<String> fuxinStarData = new ArrayList<String>();
        // Only star names found in fuxingKeywords are kept, in their gong order; duplicates in the
        // gong list would be kept twice.
        for (int itemFuxing = 0; itemFuxing < gongDataOpposite.stars.size(); itemFuxing++) {
            // Keep only the stars listed in the fuxing array
            if (this.fuxingKeywords.contains(gongDataOpposite.stars.get(itemFuxing).name))
                fuxinStarData.add(gongDataOpposite.stars.get(itemFuxing).name);
        }
        boolean isEng = "2".equals(getResources().getString(R.string.language_enviroment));
        // The lookup key is the gong name for this item, the filtered star names and the language
        // flag.
        FuXingBean fuxingBean = FuXingManager.getInstance(getActivity()).getFuXingBean(gongNames[toGongIndex(item)], fuxinStarData, isEng);
        // A missing bean or one with no contents hides the fuxing view.
        if (fuxingBean != null && fuxingBean.getmContents().size() != 0) {
            holder.fuxingView.setVisibility(View.VISIBLE);
            for (int xverPos = 0; xverPos < fuxingBean.getmContents().size(); xverPos++) {
                if (xverPos != 0)
                    fuxingBuilder.append("\n\n");
                FuXingBean.FuXingData fuxingData = (FuXingBean.FuXingData)fuxingBean.getmContents().get(xverPos);
                fuxingBuilder.append(MingPanAnalysisFragment.imageTitle(getResources()));
                fuxingBuilder.append(MingPanAnalysisFragment.boldColorText(fuxingData.getTitle(), this.titleColor));
                fuxingBuilder.append("\n");
                appendFormattedText(fuxingBuilder, fuxingData.getContent());
                fuxingBuilder.append("\n");
            }
            holder.fuxingView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.fuxingView.setText(fuxingBuilder);
        } else {
            holder.fuxingView.setVisibility(View.GONE);
        }
        // contentView is given a movement method here; fuxingView gets its own above.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentView.setText(contentBuilder);
        // This replaces the plain text set on rightView earlier with the builder that carries the
        // highlighted gong name and all the star lines.
        holder.rightView.setText(rightTextBuilder);
        return itemView;
    }

  /**
   * Example: a ming gong index of 5 with item 1 (gong index 2) gives normalizeIndex(3); item 2
   * (gong index 8) gives normalizeIndex(-3).
   */
  private static int getGongIndex(MingPanLiuNianComponent liuNianComponent, int item) {
    int i = toGongIndex(item);
    return MingGongFactory.normalizeIndex(liuNianComponent.getMingGongIndex() - i);
  }
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
  
  private void appendFormattedText(SpannableStringBuilder builder, String text) {
    // A null or empty text adds nothing; otherwise the parsed text, with any link spans, is
    // appended.
    if (!SdkVersionUtils.isEmpty(text)) {
      // Turn escaped "\n" sequences into real line breaks
      text = text.replaceAll("\\\\n", "\\\n");
      builder.append(LinkTextParser.getInstance(getContext()).parse(text)); 
    }
  }
  
  /**
   * The same item-to-gong table as on the other detail page: items 0 to 9 map to 0, 2, 8, 4, 6, 9,
   * 5, 7, 11, 3. Any other item gets -1, and indexing gongNames with it throws.
   */
  private static int toGongIndex(int item) {
    switch (item) {
      default:
        return -1;
      case 0:
        return 0;
      case 1:
        return 2;
      case 2:
        return 8;
      case 3:
        return 4;
      case 4:
        return 6;
      case 5:
        return 9;
      case 6:
        return 5;
      case 7:
        return 7;
      case 8:
        return 11;
      case 9:
        break;
    } 
    return 3;
  }
}

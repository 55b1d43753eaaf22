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

/**
 * Yearly variant of the detail page. Item text comes from YearDetailBuilder, and a fuxing section
 * is shown when matching content exists.
 */
public class LiuNianDetailPagerFragmentYear extends BaseZiWeiFragment {
  private int position;
  
  private ViewGroup container;
  
  private MingPanLiuNianComponent component;
  
  private LiuNianDetailActivityYear yearActivity;
  
  public int highlightColor;
  
  public int titleColor;
  
  public LiuNianDetailActivityYear activity;
  
  private List<String> fuxingKeywords;
  
  /**
   * Only the position is stored; unlike the other page there is no person id.
   */
  public static LiuNianDetailPagerFragmentYear newInstance(int paramInt) {
    LiuNianDetailPagerFragmentYear liuNianDetailPagerFragmentYear = new LiuNianDetailPagerFragmentYear();
    Bundle bundle = new Bundle();
    bundle.putInt("fragment_position", paramInt);
    liuNianDetailPagerFragmentYear.setArguments(bundle);
    return liuNianDetailPagerFragmentYear;
  }
  
  @Override
  public final String getTitle() {
    return null;
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    return paramLayoutInflater.inflate(R.layout.ziwei_plug_liunian_detail_item_container, null);
  }
  
  @Override
  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    Bundle bundle = getArguments();
    // The host must be a LiuNianDetailActivityYear, otherwise the cast throws. The fields activity
    // and yearActivity hold the same object.
    this.activity = (LiuNianDetailActivityYear)getActivity();
    // titleColor and highlightColor are read from the same color resource.
    this.titleColor = getResources().getColor(R.color.ziwei_plug_result_title_font);
    this.highlightColor = getResources().getColor(R.color.ziwei_plug_result_title_font);
    // getArguments() is dereferenced without a check, so this fragment must be created through
    // newInstance.
    this.position = bundle.getInt("fragment_position"); 
    this.yearActivity = (LiuNianDetailActivityYear)getActivity();
    LiuNianDetailActivityYear yearActivity = this.yearActivity;
    // The component is created lazily and stored on the activity. The first page creates it and
    // later pages reuse the same instance.
    if (yearActivity.liuNianComponent == null)
      yearActivity.liuNianComponent = MingGongFactory.getInstance(yearActivity).getLiuNianComponent(yearActivity.mingPanComponent, yearActivity.yearData);
    this.component = yearActivity.liuNianComponent;
    // This array is the allow-list of star names that are passed to the fuxing lookup.
    this.fuxingKeywords = Arrays.asList(getActivity().getResources().getStringArray(R.array.ziwei_plug_xuetang_child_fuxing));
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle) {
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    this.container = (ViewGroup)paramView.findViewById(R.id.liunian_contain);
    Resources resources = getResources();
    String[] arrayOfString1 = resources.getStringArray(R.array.ziwei_plug_liu_nian_xiang_pi);
    String[] arrayOfString2 = resources.getStringArray(R.array.ziwei_plug_xiantian_gong_name);
    View view = createItemView(layoutInflater, resources, arrayOfString1, arrayOfString2, this.position);
    this.container.addView(view);
    if (this.position == 5) {
      view = createItemView(layoutInflater, resources, arrayOfString1, arrayOfString2, 8);
      this.container.addView(view);
      view = createItemView(layoutInflater, resources, arrayOfString1, arrayOfString2, 9);
      this.container.addView(view);
    } 
  }
  
    private View createItemView(LayoutInflater paramLayoutInflater, Resources paramResources, String[] paramArrayOfString1, String[] paramArrayOfString2, int paramInt) {
        SpannableStringBuilder rightTextBuilder;
        boolean bool = true;
        LiuNianDetailActivityYear liuNianDetailActivityYear = this.activity;
        if (liuNianDetailActivityYear.liuNianComponent == null)
            liuNianDetailActivityYear.liuNianComponent = MingGongFactory.getInstance(liuNianDetailActivityYear).getLiuNianComponent(liuNianDetailActivityYear.mingPanComponent, liuNianDetailActivityYear.yearData);
        int i = getGongIndex(liuNianDetailActivityYear.liuNianComponent, paramInt);
        GongData gongData = liuNianDetailActivityYear.liuNianComponent.getGongData(i);
        StringBuilder stringBuilder1 = new StringBuilder();
        StringBuilder stringBuilder2 = stringBuilder1.append("2015LiuNian pos:").append(paramInt).append("   宫名：");
        stringBuilder2.append(gongData.name).append("size:").append(gongData.stars.size());
        Integer[] arrayOfInteger = LiuNianDetailActivityYear.getMainStars(gongData);
        if (arrayOfInteger.length <= 0)
            bool = false;
        // An empty gong falls back to the opposite gong
        if (!bool) {
            // When the gong has no main stars, the text is built from the gong six places away,
            // for example i = 9 gives 15 before normalizing. This fallback happens only once, so
            // if that gong is also empty, an empty array goes to build.
            int j = MingGongFactory.normalizeIndex(i + 6);
            gongData = liuNianDetailActivityYear.liuNianComponent.getGongData(j);
            arrayOfInteger = LiuNianDetailActivityYear.getMainStars(gongData);
        }
        YearDetailBuilder yearDetailBuilder = new YearDetailBuilder(liuNianDetailActivityYear);
        // The first item's label is read unconditionally, so build must return at least one item.
        List<YearDetailItem> list = yearDetailBuilder.build(paramInt, arrayOfInteger);
        // pos comes from this.component, the object fetched in onCreate. It is the focused gong
        // and never takes the opposite-gong fallback above.
        int pos = getGongIndex(this.component, paramInt);
        View localView = paramLayoutInflater.inflate(R.layout.ziwei_plug_liunian_detail_item_layout, null);
        YearItemHolder localYearItemHolder = new YearItemHolder(this);
        localYearItemHolder.titleView = ((TextView)localView.findViewById(R.id.liunian_top_title));
        localYearItemHolder.gongView = ((MingPanView)localView.findViewById(R.id.liunian_minggong));
        localYearItemHolder.rightView = ((TextView)localView.findViewById(R.id.liunian_right_text));
        localYearItemHolder.contentView = ((TextView)localView.findViewById(R.id.liunian_content_text));
        localYearItemHolder.fuxingView = ((TextView)localView.findViewById(R.id.liunian_fuxin_text));
        Resources localResources = getResources();
        MingPanAdapter localColorAdapter = new MingPanAdapter(getActivity(), localYearItemHolder.gongView, this.position);
        localColorAdapter.setGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localColorAdapter.setSiHuaBgColor(localResources.getColor(R.color.ziwei_plug_gong_sihua_bg_color));
        localColorAdapter.setFocusGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localYearItemHolder.gongView.setMingAdapter(localColorAdapter);
        localYearItemHolder.titleView.setText(paramArrayOfString1[paramInt]);
        MingPanAdapter localMingPanAdapter = (MingPanAdapter)localYearItemHolder.gongView.getMingAdapter();
        localMingPanAdapter.setComponent(this.component);
        localMingPanAdapter.setGongFocusBgColor(paramResources.getColor(R.color.ziwei_plug_gong_bgfocus_color));
        localMingPanAdapter.setSiHuaBgColor(paramResources.getColor(R.color.ziwei_plug_gong_sihua_bg_color));
        localMingPanAdapter.setFocusGongNameBgColor(getResources().getColor(R.color.ziwei_plug_gong_name_bg_color));
        localMingPanAdapter.setFocusPosition(pos);
        // Both reads use pos. Despite its name, gongDataOpposite is the current gong at pos, not
        // the fallback gong.
        GongData gongDataCloned = this.component.getBaseGongData(pos);
        GongData gongDataOpposite = this.component.getGongData(pos);
        Integer[] arrayOfInteger1 = LiuNianDetailActivityYear.getMainStars(gongDataOpposite);
        String gongName = ((YearDetailItem)list.get(0)).label;
        // If that gong has no main stars, the label is wrapped in the kong gong format string.
        if (arrayOfInteger1.length == 0)
            gongName = getString(R.string.ziwei_plug_kong_gong, new Object[] { gongName });
        rightTextBuilder = new SpannableStringBuilder();
        rightTextBuilder.append(paramResources.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { paramArrayOfString2[toGongIndex(paramInt)] }));
        // Despite its name, starCount holds the highlight color that is applied over the gong
        // label.
        int starCount = this.highlightColor;
        SpannableString gongNameAtPos = new SpannableString(gongName);
        gongNameAtPos.setSpan(new ForegroundColorSpan(starCount), 0, gongName.length(), 33);
        rightTextBuilder.append(gongNameAtPos);
        rightTextBuilder.append("\n");
        localYearItemHolder.rightView.setText(paramResources.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { paramArrayOfString2[toGongIndex(paramInt)] }));
        localYearItemHolder.rightView.append(gongName);
        localYearItemHolder.rightView.append("\n");
        List list1 = gongDataCloned.stars;
        String star = null;
        for (int pos1 = 0; pos1 < list1.size(); pos1++) {
            Star star2 = (Star)list1.get(pos1);
            String starName = star2.name;
            if (star != null)
                starName = star + "、" + starName;
            star = starName;
        }
        if (star != null) {
            rightTextBuilder.append(paramResources.getString(R.string.ziwei_plug_liunian_xingdi));
            rightTextBuilder.append(star);
            rightTextBuilder.append("\n");
        }
        GongData xingsihuaData = this.component.getGongData(pos);
        List<Star> xingsihuaDataList = xingsihuaData.stars;
        String desc = null;
        for (int xverpos = 0; xverpos < xingsihuaDataList.size(); xverpos++) {
            Star star5 = xingsihuaDataList.get(xverpos);
            // An entry is added only when both the si hua star and its relatedStar exist. It is
            // the si hua name followed by the related star's name without its first character.
            Star subSihua = this.component.getSiHuaStar(String.valueOf(star5.id));
            if (subSihua != null) {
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
            rightTextBuilder.append(paramResources.getString(R.string.ziwei_plug_liunian_shihua));
            rightTextBuilder.append(desc);
            rightTextBuilder.append("\n");
        }
        // The bo shi and sui qian stars come from the current gong at pos and are not
        // null-checked.
        Star boshiStar = xingsihuaData.boShiStar;
        rightTextBuilder.append(getString(R.string.ziwei_plug_liunian_boshi));
        rightTextBuilder.append(boshiStar.name);
        rightTextBuilder.append("\n");
        Star suiqianStar = xingsihuaData.suiQianStar;
        rightTextBuilder.append(getString(R.string.ziwei_plug_liunian_suiqian));
        rightTextBuilder.append(suiqianStar.name);
        rightTextBuilder.append("\n");
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder();
        for (int titlePos = 0; titlePos < list.size(); titlePos++) {
            if (titlePos != 0)
                spannableStringBuilder3.append("\n\n");
            YearDetailItem itemTitle = list.get(titlePos);
            spannableStringBuilder3.append(MingPanAnalysisFragment.imageTitle(getResources()));
            spannableStringBuilder3.append(MingPanAnalysisFragment.boldColorText(itemTitle.title, this.titleColor));
            spannableStringBuilder3.append("\n");
            appendFormattedText(spannableStringBuilder3, itemTitle.content);
            spannableStringBuilder3.append("\n");
        }
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        List<String> fuxinStarData = new ArrayList<String>();
        // Fuxing stars are taken from the current gong at pos and filtered by the keyword array.
        for (int itemFuxing = 0; itemFuxing < gongDataOpposite.stars.size(); itemFuxing++) {
            // Keep only the stars listed in the fuxing array
            if (this.fuxingKeywords.contains(gongDataOpposite.stars.get(itemFuxing).name))
                fuxinStarData.add(gongDataOpposite.stars.get(itemFuxing).name);
        }
        // The flag passed to the lookup is true only when the language_enviroment resource equals
        // "2".
        boolean isEng = "2".equals(getResources().getString(R.string.language_enviroment));
        FuXingBean fuxingBean = FuXingManager.getInstance(getActivity()).getFuXingBean(paramArrayOfString2[toGongIndex(paramInt)], fuxinStarData, isEng);
        // A missing bean or one with no contents hides the fuxing view. Visibility 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (fuxingBean != null && fuxingBean.getmContents().size() != 0) {
            localYearItemHolder.fuxingView.setVisibility(0);
            for (int xverPos = 0; xverPos < fuxingBean.getmContents().size(); xverPos++) {
                if (xverPos != 0)
                    spannableStringBuilder2.append("\n\n");
                FuXingBean.FuXingData fuxingData = (FuXingBean.FuXingData)fuxingBean.getmContents().get(xverPos);
                spannableStringBuilder2.append(MingPanAnalysisFragment.imageTitle(getResources()));
                spannableStringBuilder2.append(MingPanAnalysisFragment.boldColorText(fuxingData.getTitle(), this.titleColor));
                spannableStringBuilder2.append("\n");
                appendFormattedText(spannableStringBuilder2, fuxingData.getContent());
                spannableStringBuilder2.append("\n");
            }
            localYearItemHolder.fuxingView.setMovementMethod(LinkMovementMethod.getInstance());
            localYearItemHolder.fuxingView.setText((CharSequence)spannableStringBuilder2);
        } else {
            localYearItemHolder.fuxingView.setVisibility(8);
        }
        // contentView is given a movement method here; fuxingView gets its own above.
        localYearItemHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        localYearItemHolder.contentView.setText((CharSequence)spannableStringBuilder3);
        // This replaces the plain text set on rightView earlier with the built text. The built
        // text includes the highlighted label and the star lines.
        localYearItemHolder.rightView.setText((CharSequence)rightTextBuilder);
        return localView;
    }

  /**
   * Same formula as the other page. For example, a ming gong index of 3 with item 2 gives
   * normalizeIndex(3 - 8).
   */
  private static int getGongIndex(MingPanLiuNianComponent paramMingPanLiuNianComponent, int paramInt) {
    int i = toGongIndex(paramInt);
    paramInt = MingGongFactory.normalizeIndex(paramMingPanLiuNianComponent.getMingGongIndex() - i);
    return paramInt;
  }
  
  @Override
  public final void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
  }
  
  @Override
  public final void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
  }
  
  private void appendFormattedText(SpannableStringBuilder paramSpannableStringBuilder, String paramString) {
    if (!SdkVersionUtils.isEmpty((CharSequence)paramString)) {
      // Turn escaped "\n" sequences into real line breaks
      paramString = paramString.replaceAll("\\\\n", "\\\n");
      paramSpannableStringBuilder.append(LinkTextParser.getInstance(getContext()).parse(paramString)); 
    }
  }
  
  /**
   * Identical mapping to toGongIndex in LiuNianDetailPagerFragment. Both results index the same
   * gong name array.
   */
  private static int toGongIndex(int paramInt) {
    int i = -1;
    switch (paramInt) {
      default:
        paramInt = i;
        return paramInt;
      case 0:
        paramInt = 0;
        return paramInt;
      case 1:
        paramInt = 2;
        return paramInt;
      case 2:
        paramInt = 8;
        return paramInt;
      case 3:
        paramInt = 4;
        return paramInt;
      case 4:
        paramInt = 6;
        return paramInt;
      case 5:
        paramInt = 9;
        return paramInt;
      case 6:
        paramInt = 5;
        return paramInt;
      case 7:
        paramInt = 7;
        return paramInt;
      case 8:
        paramInt = 11;
        return paramInt;
      case 9:
        break;
    } 
    paramInt = 3;
    return paramInt;
  }
}

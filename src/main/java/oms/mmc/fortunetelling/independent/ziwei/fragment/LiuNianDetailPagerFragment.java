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

import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiFragment;
import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanAdapter;
import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.DetailItem;
import oms.mmc.lingji.plug.R;
import oms.mmc.text.LinkTextParser;
import oms.mmc.util.SdkVersionUtils;

/**
 * One pager page. It renders the item for its position, and for position 5 it also renders items 8
 * and 9. The public fields component and detailsByGong must be set before the view is created,
 * because createItemView dereferences both without a null check.
 */
public class LiuNianDetailPagerFragment extends BaseZiWeiFragment {
  private int position;
  
  private ViewGroup container;
  
  public MingPanLiuNianComponent component;
  
  public List<DetailItem>[] detailsByGong;
  
  String personId;
  
  /**
   * personId may be null. In that case onViewCreated adds no guide link.
   */
  public static LiuNianDetailPagerFragment newInstance(String paramString, int paramInt) {
    LiuNianDetailPagerFragment liuNianDetailPagerFragment = new LiuNianDetailPagerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("fragment_position", paramInt);
    bundle.putString("fragment_personid", paramString);
    liuNianDetailPagerFragment.setArguments(bundle);
    return liuNianDetailPagerFragment;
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
    // Without arguments, position stays 0 and personId stays null.
    if (bundle != null) {
      this.position = bundle.getInt("fragment_position");
      this.personId = bundle.getString("fragment_personid");
    } 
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
    // Position 5 also shows items 8 and 9. That makes ten item indices in use, so detailsByGong
    // and both string arrays need at least ten entries.
    if (this.position == 5) {
      view = createItemView(layoutInflater, resources, arrayOfString1, arrayOfString2, 8);
      this.container.addView(view);
      view = createItemView(layoutInflater, resources, arrayOfString1, arrayOfString2, 9);
      this.container.addView(view);
    } 
    // The guide text is added only for positions 1, 2, 3 and 6. Since 5 is not among them, view
    // here is always the item built for this.position.
    if (this.personId != null && (this.position == 1 || this.position == 2 || this.position == 3 || this.position == 6)) {
      String str6;
      if (this.position == 1) {
        str6 = getString(R.string.ziwei_plug_liunian_guide_hunyin_text);
      } else if (this.position == 2) {
        str6 = getString(R.string.ziwei_plug_liunian_guide_shiye_text);
      } else if (this.position == 3) {
        str6 = getString(R.string.ziwei_plug_liunian_guide_caiyun_text);
      } else {
        str6 = getString(R.string.ziwei_plug_liunian_guide_jiankang_text);
      } 
      String str8 = getString(R.string.ziwei_plug_xiantian_view_text);
      SpannableString spannableString = new SpannableString(str6 + str8);
      // The link span covers only the str8 suffix. For example, a 10-char str6 with a 4-char str8
      // gives a span from 10 to 14. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
      spannableString.setSpan(new XianTianLinkSpan(this), spannableString.length() - str8.length(), spannableString.length(), 17);
      TextView textView = (TextView)view.findViewById(R.id.liunian_content_text);
      // This appends to the content text that createItemView already filled. That view has
      // LinkMovementMethod set, so the appended link span responds to taps.
      textView.append("\n");
      textView.append(spannableString);
      textView.append("\n");
    } 
  }
  
  @Override
  public final void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
  }

    /**
     * date is an item index from 0 to 9. detailsByGong[date] must hold at least one item, because
     * its first label is read unconditionally.
     */
    private View createItemView(LayoutInflater paramLayoutInflater, Resources paramResources, String[] paramArrayOfString1, String[] paramArrayOfString2, int date) {
        MingPanLiuNianComponent local = this.component;
        List<DetailItem> localList = this.detailsByGong[date];
        int i = toGongIndex(date);
        // The difference can be negative and goes through normalizeIndex before use as a gong
        // index. For example, a ming gong index of 3 with date 2 gives 3 - 8 = -5.
        int pos = MingGongFactory.normalizeIndex(local.getMingGongIndex() - i);
        View localView = paramLayoutInflater.inflate(R.layout.ziwei_plug_liunian_detail_item_layout, null);
        LiuNianItemHolder localLiuNianItemHolder = new LiuNianItemHolder(this);
        localLiuNianItemHolder.titleView = ((TextView)localView.findViewById(R.id.liunian_top_title));
        localLiuNianItemHolder.gongView = ((MingPanView)localView.findViewById(R.id.liunian_minggong));
        localLiuNianItemHolder.rightText = ((TextView)localView.findViewById(R.id.liunian_right_text));
        localLiuNianItemHolder.contentText = ((TextView)localView.findViewById(R.id.liunian_content_text));
        Resources localResources = getResources();
        // The adapter gets this.position, not date. So the extra items 8 and 9 are built with the
        // adapter for position 5.
        MingPanAdapter localColorAdapter = new MingPanAdapter(getActivity(), localLiuNianItemHolder.gongView, this.position);
        localColorAdapter.setGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localColorAdapter.setFocusGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localLiuNianItemHolder.gongView.setMingAdapter(localColorAdapter);
        localLiuNianItemHolder.titleView.setText(paramArrayOfString1[date]);
        MingPanAdapter localMingPanAdapter = (MingPanAdapter)localLiuNianItemHolder.gongView.getMingAdapter();
        localMingPanAdapter.setComponent(local);
        localMingPanAdapter.setFocusPosition(pos);
        GongData localGongData = local.getBaseGongData(pos);
        // toGongIndex(date) also indexes the gong name array. Only dates 0 to 9 map to a valid
        // index; any other date gives -1 and the array access throws.
        localLiuNianItemHolder.rightText.setText(paramResources.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { paramArrayOfString2[toGongIndex(date)] }));
        localLiuNianItemHolder.rightText.append(((DetailItem)localList.get(0)).label);
        localLiuNianItemHolder.rightText.append("\n");

        // Star names of the base gong data are joined with "、". If the gong has no stars, the line
        // is left out.
        List<Star> starComponent = localGongData.stars;
        String str = null;
        for (int  pos1 = 0; pos1 < starComponent.size(); pos1++) {
            Star star = starComponent.get(pos1);
            String starName = star.name;
            if (str != null)
                starName = str + "、" + starName;
            str = starName;
        }
        if (str != null) {
            localLiuNianItemHolder.rightText.append(paramResources.getString(R.string.ziwei_plug_liunian_xingdi));
            localLiuNianItemHolder.rightText.append(str);
            localLiuNianItemHolder.rightText.append("\n");
        }
        // This reads the current gong data rather than the base data. A star is listed only if a
        // si hua star exists for its id. The entry is the star name followed by the si hua name
        // without its first character, so that name must not be empty.
        GongData gongData = local.getGongData(pos);
        List<Star> starComponents = gongData.stars;
        str = null;
        for (int pos2 = 0; pos2 < starComponents.size(); pos2++) {
            Star star = starComponents.get(pos2);
            Star sihuaStar = this.component.getSiHuaStar(String.valueOf(star.id));
            if (sihuaStar != null) {
                String starInfo = star.name + sihuaStar.name.substring(1);
                if (str != null)
                    starInfo = str + "、" + starInfo;
                str = starInfo;
            }
        }
        if (str != null) {
            localLiuNianItemHolder.rightText.append(paramResources.getString(R.string.ziwei_plug_liunian_shihua));
            localLiuNianItemHolder.rightText.append(str);
            localLiuNianItemHolder.rightText.append("\n");
        }

        // boShiStar and suiQianStar are read without a null check. Both lines are always appended.
        Star subStar = gongData.boShiStar;
        localLiuNianItemHolder.rightText.append(getString(R.string.ziwei_plug_liunian_boshi));
        localLiuNianItemHolder.rightText.append(subStar.name);
        localLiuNianItemHolder.rightText.append("\n");

        Star subSuiqian = gongData.suiQianStar;
        localLiuNianItemHolder.rightText.append(getString(R.string.ziwei_plug_liunian_suiqian));
        localLiuNianItemHolder.rightText.append(subSuiqian.name);
        localLiuNianItemHolder.rightText.append("\n");

        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        for (int i1 = 0; i1 < localList.size(); i1++) {
            if (i1 != 0) {
                localSpannableStringBuilder.append("\n\n");
            }
            DetailItem localDetailItem = (DetailItem)localList.get(i1);
            SpannableString localSpannableString = new SpannableString(localDetailItem.title);
            // -65536 is 0xFFFF0000, which is opaque red. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            localSpannableString.setSpan(new ForegroundColorSpan(-65536), 0, localSpannableString.length(), 33);
            localSpannableStringBuilder.append(localSpannableString);
            localSpannableStringBuilder.append("\n");

            localSpannableStringBuilder.append("    ");
            appendFormattedText(localSpannableStringBuilder, localDetailItem.content);
            localSpannableStringBuilder.append("\n");

            // Component type 0 selects typeZeroContent; any other type selects otherTypeContent.
            // The paragraph is skipped when the chosen text is empty.
            String subMiaoti = this.component.getType() == 0 ? localDetailItem.typeZeroContent : localDetailItem.otherTypeContent;
            if (!SdkVersionUtils.isEmpty(subMiaoti)) {
                localSpannableStringBuilder.append("    ");
                appendFormattedText(localSpannableStringBuilder, subMiaoti);
                localSpannableStringBuilder.append("\n");
            }

            if (!SdkVersionUtils.isEmpty(localDetailItem.extraContent)) {
                localSpannableStringBuilder.append("    ");
                appendFormattedText(localSpannableStringBuilder, localDetailItem.extraContent);
                localSpannableStringBuilder.append("\n");
            }
        }
        // This movement method makes clickable spans from LinkTextParser respond to taps, and the
        // same applies to the guide link appended later.
        localLiuNianItemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        localLiuNianItemHolder.contentText.setText(localSpannableStringBuilder);
        return localView;
        }
    
  /**
   * Maps an item index to a gong index: 0→0, 1→2, 2→8, 3→4, 4→6, 5→9, 6→5, 7→7, 8→11 and 9→3.
   * Anything else gives -1.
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

    /**
     * Null or empty text is skipped, so nothing is appended for it.
     */
    private void appendFormattedText(SpannableStringBuilder paramSpannableStringBuilder, String paramString) {
        if (!SdkVersionUtils.isEmpty(paramString)){
            // Turn escaped "\n" sequences into real line breaks
            paramString = paramString.replaceAll("\\\\n", "\\\n");
            paramSpannableStringBuilder.append(LinkTextParser.getInstance(getContext()).parse(paramString));
        }
    }

}

/*
 * Builds one page of a yearly reading: each page shows one or more item blocks stacked in a
 * container. newInstance stores the person id and page position as arguments, and onCreate reads
 * them back. onViewCreated then calls createItemView for the page's item, plus items 8 and 9 on
 * page 5. createItemView reads the public component and detailsByGong fields, which must be set
 * before the view is created. It turns the item into a gong position, fills a chart view and a
 * summary of stars, and formats the detail texts. For some pages a tappable guide line is appended
 * to the content text.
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

public class LiuNianDetailPagerFragment extends BaseZiWeiFragment {
  private int position;
  
  private ViewGroup container;
  
  /**
   * Must be assigned before onViewCreated runs; createItemView dereferences it with no null check.
   */
  public MingPanLiuNianComponent component;
  
  /**
   * Indexed by item number (0 to 9), not by gong index, so the array needs at least ten slots when
   * page 5 adds items 8 and 9.
   */
  public List<DetailItem>[] detailsByGong;
  
  /**
   * A non-null id is what enables the guide link appended in onViewCreated.
   */
  String personId;
  
  public static LiuNianDetailPagerFragment newInstance(String personId, int position) {
    LiuNianDetailPagerFragment liuNianDetailPagerFragment = new LiuNianDetailPagerFragment();
    Bundle bundle = new Bundle();
    // The keys written here are the ones onCreate reads back; renaming one side alone makes the
    // fragment fall back to position 0 and a null id.
    bundle.putInt("fragment_position", position);
    bundle.putString("fragment_personid", personId);
    liuNianDetailPagerFragment.setArguments(bundle);
    return liuNianDetailPagerFragment;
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
    if (bundle != null) {
      // With no arguments the fields keep their defaults, so position is 0 and personId is null:
      // item 0 is shown and no guide line is added.
      this.position = bundle.getInt("fragment_position");
      this.personId = bundle.getString("fragment_personid");
    } 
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
    // Page 5 stacks three blocks in the order 5, 8, 9, each built the same way with its own item
    // index.
    if (this.position == 5) {
      view = createItemView(layoutInflater, resources, titles, gongNames, 8);
      this.container.addView(view);
      view = createItemView(layoutInflater, resources, titles, gongNames, 9);
      this.container.addView(view);
    } 
    // None of these positions is 5, so view still holds the single block built above, and the
    // guide goes into that block's content text.
    if (this.personId != null && (this.position == 1 || this.position == 2 || this.position == 3 || this.position == 6)) {
      String guideText;
      if (this.position == 1) {
        guideText = getString(R.string.ziwei_plug_liunian_guide_hunyin_text);
      } else if (this.position == 2) {
        guideText = getString(R.string.ziwei_plug_liunian_guide_shiye_text);
      } else if (this.position == 3) {
        guideText = getString(R.string.ziwei_plug_liunian_guide_caiyun_text);
      } else {
        guideText = getString(R.string.ziwei_plug_liunian_guide_jiankang_text);
      } 
      String str8 = getString(R.string.ziwei_plug_xiantian_view_text);
      SpannableString spannableString = new SpannableString(guideText + str8);
      // The link span covers only the str8 suffix. For example, a 10-char guideText with a 4-char str8
      // gives a span from 10 to 14. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
      spannableString.setSpan(new XianTianLinkSpan(this), spannableString.length() - str8.length(), spannableString.length(), 17);
      TextView textView = (TextView)view.findViewById(R.id.liunian_content_text);
      // Appending, rather than calling setText, keeps the detail text already set by
      // createItemView; the guide line sits after it between line breaks.
      textView.append("\n");
      textView.append(spannableString);
      textView.append("\n");
    } 
  }
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

    /**
     * item is an index from 0 to 9. detailsByGong[item] must hold at least one item, because
     * its first label is read unconditionally.
     */
    private View createItemView(LayoutInflater inflater, Resources res, String[] titles, String[] gongNames, int item) {
        MingPanLiuNianComponent local = this.component;
        // The list is read again further down for its first label and for the content loop, so a
        // null list fails at both places.
        List<DetailItem> details = this.detailsByGong[item];
        int i = toGongIndex(item);
        // The difference can be negative and goes through normalizeIndex before use as a gong
        // index. For example, a ming gong index of 3 with item 2 gives 3 - 8 = -5.
        int pos = MingGongFactory.normalizeIndex(local.getMingGongIndex() - i);
        View itemView = inflater.inflate(R.layout.ziwei_plug_liunian_detail_item_layout, null);
        LiuNianItemHolder holder = new LiuNianItemHolder(this);
        holder.titleView = ((TextView)itemView.findViewById(R.id.liunian_top_title));
        holder.gongView = ((MingPanView)itemView.findViewById(R.id.liunian_minggong));
        holder.rightText = ((TextView)itemView.findViewById(R.id.liunian_right_text));
        holder.contentText = ((TextView)itemView.findViewById(R.id.liunian_content_text));
        Resources localResources = getResources();
        // The adapter gets this.position, not item. So the extra items 8 and 9 are built with the
        // adapter for position 5.
        MingPanAdapter localColorAdapter = new MingPanAdapter(getActivity(), holder.gongView, this.position);
        localColorAdapter.setGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        localColorAdapter.setFocusGongNameBgColor(localResources.getColor(R.color.ziwei_plug_gong_name_bg_color));
        holder.gongView.setMingAdapter(localColorAdapter);
        holder.titleView.setText(titles[item]);
        // This is the adapter set just above, read back through the view and cast.
        MingPanAdapter localMingPanAdapter = (MingPanAdapter)holder.gongView.getMingAdapter();
        localMingPanAdapter.setComponent(local);
        localMingPanAdapter.setFocusPosition(pos);
        // Base gong data supplies the star line; the sihua, boshi and suiqian lines below read
        // getGongData(pos) instead.
        GongData localGongData = local.getBaseGongData(pos);
        // toGongIndex(item) also indexes the gong name array. Only items 0 to 9 map to a valid
        // index; any other item gives -1 and the array access throws.
        holder.rightText.setText(res.getString(R.string.ziwei_plug_liunian_minggong, new Object[] { gongNames[toGongIndex(item)] }));
        // The right-hand text opens with the formatted gong name followed directly by the first
        // detail's label, then a line break.
        holder.rightText.append(((DetailItem)details.get(0)).label);
        holder.rightText.append("\n");

        List<Star> starComponent = localGongData.stars;
        String str = null;
        // Joins star names with "、": stars A, B, C give "A、B、C". If the list is empty, str stays
        // null and the whole star line, header included, is skipped.
        for (int  pos1 = 0; pos1 < starComponent.size(); pos1++) {
            Star star = starComponent.get(pos1);
            String starName = star.name;
            if (str != null)
                starName = str + "、" + starName;
            str = starName;
        }
        if (str != null) {
            holder.rightText.append(res.getString(R.string.ziwei_plug_liunian_xingdi));
            holder.rightText.append(str);
            holder.rightText.append("\n");
        }
        GongData gongData = local.getGongData(pos);
        List<Star> starComponents = gongData.stars;
        str = null;
        for (int pos2 = 0; pos2 < starComponents.size(); pos2++) {
            Star star = starComponents.get(pos2);
            // The lookup is keyed by the star id as a string; stars with no sihua entry are left
            // out of the line.
            Star sihuaStar = this.component.getSiHuaStar(String.valueOf(star.id));
            if (sihuaStar != null) {
                // The star name is joined to the sihua name minus its first character: star "S"
                // with sihua name "Tab" gives "Sab". A sihua name of length 0 would throw here.
                String starInfo = star.name + sihuaStar.name.substring(1);
                if (str != null)
                    starInfo = str + "、" + starInfo;
                str = starInfo;
            }
        }
        if (str != null) {
            holder.rightText.append(res.getString(R.string.ziwei_plug_liunian_shihua));
            holder.rightText.append(str);
            holder.rightText.append("\n");
        }

        // Both boshi and suiqian stars are read with no null check, so every gong data this
        // reaches must carry them.
        Star subStar = gongData.boShiStar;
        holder.rightText.append(getString(R.string.ziwei_plug_liunian_boshi));
        holder.rightText.append(subStar.name);
        holder.rightText.append("\n");

        Star subSuiqian = gongData.suiQianStar;
        holder.rightText.append(getString(R.string.ziwei_plug_liunian_suiqian));
        holder.rightText.append(subSuiqian.name);
        holder.rightText.append("\n");

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        for (int i1 = 0; i1 < details.size(); i1++) {
            if (i1 != 0) {
                contentBuilder.append("\n\n");
            }
            DetailItem detailItem = (DetailItem)details.get(i1);
            SpannableString title = new SpannableString(detailItem.title);
            // -65536 is 0xFFFF0000, the value of Color.RED; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
            // so text appended later does not pick up the color.
            title.setSpan(new ForegroundColorSpan(-65536), 0, title.length(), 33);
            contentBuilder.append(title);
            contentBuilder.append("\n");

            contentBuilder.append("    ");
            appendFormattedText(contentBuilder, detailItem.content);
            contentBuilder.append("\n");

            // Type 0 selects typeZeroContent and any other type selects otherTypeContent; an empty
            // choice adds no line.
            String subMiaoti = this.component.getType() == 0 ? detailItem.typeZeroContent : detailItem.otherTypeContent;
            if (!SdkVersionUtils.isEmpty(subMiaoti)) {
                contentBuilder.append("    ");
                appendFormattedText(contentBuilder, subMiaoti);
                contentBuilder.append("\n");
            }

            if (!SdkVersionUtils.isEmpty(detailItem.extraContent)) {
                contentBuilder.append("    ");
                appendFormattedText(contentBuilder, detailItem.extraContent);
                contentBuilder.append("\n");
            }
        }
        // Needed so that clickable spans produced by LinkTextParser react to taps in this view.
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentText.setText(contentBuilder);
        return itemView;
        }
    
  /**
   * Maps items 0 to 9 onto the gong indices 0, 2, 8, 4, 6, 9, 5, 7, 11, 3. Item 9 leaves the
   * switch by break and reaches the final return 3; any other item gets -1.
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

    private void appendFormattedText(SpannableStringBuilder builder, String text) {
        // A null or empty text adds nothing to the builder.
        if (!SdkVersionUtils.isEmpty(text)){
            // Turn escaped "\n" sequences into real line breaks
            text = text.replaceAll("\\\\n", "\\\n");
            builder.append(LinkTextParser.getInstance(getContext()).parse(text));
        }
    }

}

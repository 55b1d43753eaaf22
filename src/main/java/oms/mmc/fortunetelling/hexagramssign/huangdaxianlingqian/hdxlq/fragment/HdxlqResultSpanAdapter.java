/*
 * Turns one row of the hdxlq CSV into the parts of the result page. The title joins a localized
 * prefix with columns 0 and 1, the subtitle is column 2, and the poem lines come from column 3.
 * The explanation places bold 18dip headings over column 4 and over the ten tagged columns 5 to
 * 14. DataLoader formats the body text, and the owning ResultFragment supplies the context and
 * resources for every lookup.
 */
package oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.hdxlq.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.data.DataLoader;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;
import oms.mmc.util.LanguageUtils;

final class HdxlqResultSpanAdapter extends ResultSpanAdapter {
    HdxlqResultSpanAdapter(ResultFragment fragment) {
        super(fragment);
        resultFragment = fragment;
        // getContext() is read here, so the adapter must be built while the fragment has a
        // context.
        dataLoader = new DataLoader(resultFragment.getContext());
    }

    final ResultFragment resultFragment;
    DataLoader dataLoader;
    @Override
    public String getCsvPath() {
        return "csv/hexagramssign/huangdaxianqian.csv";
    }

    @Override
    public int getColumnCount() {
        // This matches the columns read below: indexes 0 through 14, with arr[14] being the last
        // one the explanation loop reads.
        return 15;
    }

    @Override
    public CharSequence getTitle(String[] arr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(resultFragment.getContext().getString(R.string.hdxlq_di));
        // Adding +"" turns a null column into the text "null" rather than passing null to append.
        sb.append(arr[0]+"");
        sb.append(arr[1]);
        return sb;
    }

    @Override
    public CharSequence getAppName() {
        return resultFragment.getContext().getString(R.string.hdxlq_app_name);
    }

    @Override
    public CharSequence getExplanation(String[] arr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            String[] tags = resultFragment.getResources().getStringArray(R.array.hdxlq_index);
            sb.append(styleSpannable(resultFragment.getContext().getString(R.string.hdxlq_qian_bei_jing)+""));
            sb.append(dataLoader.formatText(arr[4]+""));

            sb.append(styleSpannable(resultFragment.getContext().getString(R.string.hdxlq_tag_zhi_dian)+""));

            // tags[i] is paired with arr[5+i] for i from 0 to 9, so tag 0 prefixes column 5 and
            // tag 9 prefixes column 14. Fewer than ten tags, or a shorter row, throws an exception
            // that is caught below.
            for (int i = 0; i < 10; i++) {
                String tag = tags[i];
                sb.append(dataLoader.formatText(tag+arr[5+i]+""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    private SpannableString styleSpannable(String text) {
        SpannableString str = new SpannableString(text);

        float fontSize = 18.0F;
        int sz = LanguageUtils.dipToPx(resultFragment.getContext(), fontSize);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sz);
        // All three spans cover the whole heading and are exclusive at both ends, so body text
        // appended after it does not take on the size, the black colour or the bold style.
        str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        str.setSpan(colorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        str.setSpan(styleSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    public CharSequence getSubTitle(String[] arr) {
        return arr[2];
    }

    @Override
    public CharSequence[] getPoemLines(String[] arr) {
        // Full stops become commas before the split. For example, "A，B。C" becomes "A，B，C" and
        // yields three lines, and a trailing "。" leaves no empty last line because split drops
        // trailing empty strings.
        return arr[3].replace("。", "，").split("，");
    }

}

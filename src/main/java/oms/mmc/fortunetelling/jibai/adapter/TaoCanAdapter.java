/*
 * List adapter in which each item is a row of up to three packages, given as a JiBaiTaoCan array.
 * bind counts the non-null entries, points all three image views at the one shared
 * itemClickListener, then fills and shows one, two or three columns and hides the rest. Each name
 * is followed by the remaining count from formatSurplus, and each price line comes from
 * formatScore. Any exception during binding is caught and printed, so a bad row does not stop the
 * list, and its views keep whatever was set before the failure.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewAdapter;
import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewHolder;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.util.IconResUtil;
import oms.mmc.lingji.plug.R;

public final class TaoCanAdapter
  extends BaseViewAdapter<JiBaiTaoCan[]>
{
  /**
   * The owner sets this before binding. One listener serves all three columns, and the owner tells
   * them apart by view id.
   */
  public View.OnClickListener itemClickListener;
  
  public TaoCanAdapter(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
  }
  
  /**
   * Looks up the user's own record for the package id in JiBaiDao and returns "*" plus its surplus
   * count, or "*0" when there is no record. For example, a record with surplus 3 gives "*3", which
   * is appended straight after the package name.
   */
  private static String formatSurplus(JiBaiTaoCan paramJiBaiTaoCan)
  {
      JiBaiDao.getInstance();
      JiBaiUserTaoCan localJiBaiUserTaoCan = JiBaiDao.findUserTaoCan(paramJiBaiTaoCan.getPackageid().intValue());
    int i = 0;
    if (localJiBaiUserTaoCan != null) {
        i = localJiBaiUserTaoCan.getSurplucount().intValue();
    }
    return "*" + i;
  }
  
  /**
   * A count of 1 uses the jibai_taocan_item strings with no number; any other count uses the
   * qifu_gongping strings with the count inserted. For example, price 20 and count 5 give "20" +
   * score + per + "5" + num.
   */
  private String formatScore(JiBaiTaoCan paramJiBaiTaoCan)
  {
    if (paramJiBaiTaoCan.getCount().intValue() == 1) {
      return paramJiBaiTaoCan.getPrice() + context.getString(R.string.jibai_taocan_item_score) + context.getString(R.string.jibai_taocan_item_per) + context.getString(R.string.jibai_taocan_item_num);
    }
    return paramJiBaiTaoCan.getPrice() + context.getString(R.string.qifu_gongping_score) + context.getString(R.string.qifu_gongping_per) + paramJiBaiTaoCan.getCount() + context.getString(R.string.qifu_gongping_num);
  }
  
  @Override
  public final void bind(BaseViewHolder paramBaseViewHolder, Object paramObject)
  {
    // i ends as the number of non-null packages in the row, from 0 to the array length.
    int i = 0;
    JiBaiTaoCan[] paramArrayOfJiBaiTaoCan = (JiBaiTaoCan[]) paramObject;
    try
    {
      // count the packages present in this row (up to three per row)
      int j = paramArrayOfJiBaiTaoCan.length;
      int k = 0;
      while (k < j)
      {
        JiBaiTaoCan localJiBaiTaoCan2 = paramArrayOfJiBaiTaoCan[k];
        if (localJiBaiTaoCan2 != null) {
          i += 1;
        }
        k += 1;
      }
      // Listeners are set on all three images, even ones hidden below, so a recycled row always
      // carries the current listener.
      paramBaseViewHolder.setOnClickListener(R.id.jibai_taocan_iv1, this.itemClickListener);
      paramBaseViewHolder.setOnClickListener(R.id.jibai_taocan_iv2, this.itemClickListener);
      paramBaseViewHolder.setOnClickListener(R.id.jibai_taocan_iv3, this.itemClickListener);
      // The branches assume the non-null packages fill the row from index 0: a count of 3 reads
      // slots 0, 1 and 2, and a count of 2 reads slots 0 and 1.
      if (i == 3)
      {
        // j becomes 1 and k becomes 2, so the three locals are slots 0, 1 and 2 in order.
        j = 0 + 1;
        JiBaiTaoCan localJiBaiTaoCan1 = paramArrayOfJiBaiTaoCan[0];
        k = j + 1;
        JiBaiTaoCan localJiBaiTaoCan3 = paramArrayOfJiBaiTaoCan[j];
        JiBaiTaoCan localJiBaiTaoCan4 = paramArrayOfJiBaiTaoCan[k];
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan1.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv1), IconResUtil.getTaoCanIcon(localJiBaiTaoCan1.getPackageid().intValue()));
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan3.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv2), IconResUtil.getTaoCanIcon(localJiBaiTaoCan3.getPackageid().intValue()));
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan4.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv3), IconResUtil.getTaoCanIcon(localJiBaiTaoCan4.getPackageid().intValue()));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name1, localJiBaiTaoCan1.getPackagename() + formatSurplus(localJiBaiTaoCan1));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score1, formatScore(localJiBaiTaoCan1));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name2, localJiBaiTaoCan3.getPackagename() + formatSurplus(localJiBaiTaoCan3));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score2, formatScore(localJiBaiTaoCan3));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name3, localJiBaiTaoCan4.getPackagename() + formatSurplus(localJiBaiTaoCan4));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score3, formatScore(localJiBaiTaoCan4));
        // Visibility is set in every branch because a recycled row may still have columns hidden
        // by an earlier, shorter row.
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv3, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name3, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score3, true);
      } else if (i == 2) {
        // Two packages fill the first two columns, and the third column is hidden below.
        j = 0 + 1;
        JiBaiTaoCan localJiBaiTaoCan5 = paramArrayOfJiBaiTaoCan[0];
        JiBaiTaoCan localJiBaiTaoCan6 = paramArrayOfJiBaiTaoCan[j];
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan5.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv1), IconResUtil.getTaoCanIcon(localJiBaiTaoCan5.getPackageid().intValue()));
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan6.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv2), IconResUtil.getTaoCanIcon(localJiBaiTaoCan6.getPackageid().intValue()));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name1, localJiBaiTaoCan5.getPackagename() + formatSurplus(localJiBaiTaoCan5));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score1, formatScore(localJiBaiTaoCan5));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name2, localJiBaiTaoCan6.getPackagename() + formatSurplus(localJiBaiTaoCan6));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score2, formatScore(localJiBaiTaoCan6));
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score2, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv3, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name3, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score3, false);
      } else {
        JiBaiTaoCan localJiBaiTaoCan7 = paramArrayOfJiBaiTaoCan[0];
        ImageLoader.getInstance().displayImage(localJiBaiTaoCan7.getPackagepic(), (ImageView)paramBaseViewHolder.getView(R.id.jibai_taocan_iv1), IconResUtil.getTaoCanIcon(localJiBaiTaoCan7.getPackageid().intValue()));
        paramBaseViewHolder.setText(R.id.jibai_taocan_name1, localJiBaiTaoCan7.getPackagename() + formatSurplus(localJiBaiTaoCan7));
        paramBaseViewHolder.setText(R.id.jibai_taocan_score1, formatScore(localJiBaiTaoCan7));
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name1, true);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score1, true);
        // Only the first column stays visible; the second and third are hidden.
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv2, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name2, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score2, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_iv3, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_name3, false);
        paramBaseViewHolder.setVisible(R.id.jibai_taocan_score3, false);
      }
    }
    catch (Exception localException)
    {
      // The failure is printed and then swallowed, leaving the row partly bound.
      localException.printStackTrace();
    }
  }
}

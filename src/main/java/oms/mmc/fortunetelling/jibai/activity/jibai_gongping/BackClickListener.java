/*
 * Click handler for the top-bar back image of JiBaiTaoCanActivity; it finishes that activity
 * without calling setResult.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final JiBaiTaoCanActivity activity;
  
  BackClickListener(JiBaiTaoCanActivity paramJiBaiTaoCanActivity)
  {
    this.activity = paramJiBaiTaoCanActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}

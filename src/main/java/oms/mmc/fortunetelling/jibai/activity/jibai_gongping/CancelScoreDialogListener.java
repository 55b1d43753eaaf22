/*
 * Cancel button of the score tips dialog, set up by showScoreTipsDialog; it calls cancel on the
 * fragment's scoreTipsDialog, which also dismisses it.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.view.View;

final class CancelScoreDialogListener
  implements View.OnClickListener
{
  final JiBaiTaoCanFragment fragment;
  
  CancelScoreDialogListener(JiBaiTaoCanFragment paramJiBaiTaoCanFragment)
  {
    this.fragment = paramJiBaiTaoCanFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.fragment.scoreTipsDialog.cancel();
  }
}

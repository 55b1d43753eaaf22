/*
 * Confirm button of the score tips dialog: it calls openUserScore on the application singleton,
 * then dismisses the fragment's scoreTipsDialog. It uses dismiss, whereas the cancel button uses
 * cancel, so a cancel listener fires only for the cancel button.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

final class ConfirmScoreDialogListener
  implements View.OnClickListener
{
  final JiBaiTaoCanFragment fragment;
  
  ConfirmScoreDialogListener(JiBaiTaoCanFragment paramJiBaiTaoCanFragment)
  {
    this.fragment = paramJiBaiTaoCanFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    BaseLingJiApplication.getApp().openUserScore();
    this.fragment.scoreTipsDialog.dismiss();
  }
}

/*
 * Confirm handler for the exchange dialog: it logs a TAOCAN_EXCHANGE analytics event with the
 * selected package's name, asks the presenter to exchange that package, then dismisses the dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;

final class ExchangeConfirmListener
  implements View.OnClickListener
{
  final JiBaiTaoCanFragment fragment;
  
  ExchangeConfirmListener(JiBaiTaoCanFragment paramJiBaiTaoCanFragment)
  {
    this.fragment = paramJiBaiTaoCanFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // selectedTaoCan is read from the fragment at click time, not when the dialog was built.
    MobclickAgent.onEvent(this.fragment.getActivity(), EventKeys.TAOCAN_EXCHANGE, this.fragment.selectedTaoCan.getPackagename());
    this.fragment.presenter.exchangeTaoCan(this.fragment.getActivity(), this.fragment.selectedTaoCan);
    this.fragment.exchangeDialog.dismiss();
  }
}

/*
 * Confirm handler for the use dialog: it logs a TAOCAN_USE analytics event named after the
 * fragment's selected package, asks the presenter to use a package for the fragment's missId, then
 * dismisses the dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;

final class UseConfirmListener
  implements View.OnClickListener
{
  final JiBaiTaoCanFragment fragment;
  final JiBaiUserTaoCan userTaoCan;
  
  UseConfirmListener(JiBaiTaoCanFragment paramJiBaiTaoCanFragment, JiBaiUserTaoCan paramJiBaiUserTaoCan)
  {
    this.fragment = paramJiBaiTaoCanFragment;
    this.userTaoCan = paramJiBaiUserTaoCan;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    MobclickAgent.onEvent(this.fragment.getActivity(), EventKeys.TAOCAN_USE, this.fragment.selectedTaoCan.getPackagename());

    // missId and selectedTaoCan are read from the fragment at click time.
    this.fragment.presenter.useTaoCan(this.fragment.getActivity(), this.fragment.missId);
    this.fragment.useDialog.dismiss();
  }
}

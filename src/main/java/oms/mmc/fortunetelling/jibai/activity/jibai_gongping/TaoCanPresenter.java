/*
 * Presenter contract for the package screen. JiBaiTaoCanFragment calls selectTaoCan on a click,
 * useTaoCan with its missId, exchangeTaoCan with the selected package, and the inherited
 * onComplete right after showing the loading dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.content.Context;

import oms.mmc.fortunetelling.jibai.OnCompleteListener;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;

public abstract interface TaoCanPresenter
  extends OnCompleteListener
{
  public abstract void selectTaoCan(JiBaiTaoCan paramJiBaiTaoCan);
  
  public abstract void useTaoCan(Context paramContext, int paramInt);
  
  public abstract void exchangeTaoCan(Context paramContext, JiBaiTaoCan paramJiBaiTaoCan);
}

/*
 * Callbacks through which the presenter drives the package screen; JiBaiTaoCanFragment implements
 * them. The presenter is handed over by setPresenter from ValueCallback, and results come back
 * through the show methods, finishWithPackage and onLoadError.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import oms.mmc.fortunetelling.jibai.ValueCallback;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;

public abstract interface TaoCanView
  extends ValueCallback<TaoCanPresenter>
{
  /**
   * Rows of up to three packages, indexed [row][column].
   */
  public abstract void showTaoCans(JiBaiTaoCan[][] paramArrayOfJiBaiTaoCan);
  
  public abstract void showUseDialog(JiBaiUserTaoCan paramJiBaiUserTaoCan);
  
  public abstract void showUseResult(boolean paramBoolean, String paramString);
  
  public abstract void showExchangeDialog();
  
  public abstract void showExchangeResult(boolean paramBoolean, String paramString);
  
  public abstract void showLoading();
  
  public abstract void hideLoading();
  
  public abstract void finishWithPackage();
  
  public abstract void onLoadError();
  
  public abstract void showScoreTipsDialog();
}

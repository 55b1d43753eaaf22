/*
 * Shows the offering packages as a list and routes every user action through a TaoCanPresenter.
 * onCreate builds the presenter and the adapter, reads wish_name and missid from its arguments,
 * shows the loading dialog and calls presenter.onComplete. The presenter then answers through the
 * TaoCanView methods: showTaoCans fills the list, and the show…Dialog methods open dialogs whose
 * confirm listeners call back into the presenter. finishWithPackage returns the chosen package id
 * to the activity. selectedTaoCan is set by onClick and is read by the dialogs, the listeners and
 * finishWithPackage.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.jibai.adapter.TaoCanAdapter;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;
import oms.mmc.fortunetelling.jibai.dialog.GongPingDetailDialog;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;
import oms.mmc.lingji.plug.R;

public class JiBaiTaoCanFragment
  extends BaseLingjiFragment
  implements View.OnClickListener, TaoCanView
{
  TaoCanPresenter presenter;
  private LoadingDialog loadingDialog;
  private String wishName;
  int missId;
  private ListView listView;
  private TaoCanAdapter adapter;
  /**
   * This is the same array handed to showTaoCans; onClick indexes it as [row tag][column].
   */
  private JiBaiTaoCan[][] taoCans;
  Dialog scoreTipsDialog;
  GongPingDetailDialog useDialog;
  GongPingDetailDialog exchangeDialog;
  JiBaiTaoCan selectedTaoCan;
  
  /**
   * isAdded keeps the toast from being built once the fragment has left its activity; 0 is
   * Toast.LENGTH_SHORT.
   */
  private void showToast(String paramString) {
      if (isAdded()) {
          Toast.makeText(getActivity(), paramString, 0).show();
      }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View v = paramLayoutInflater.inflate(R.layout.jibai_gongping_fragment, null);

    listView = ((ListView)v.findViewById(R.id.jibai_gongping_listview));
    this.listView.setAdapter(this.adapter);
    this.loadingDialog = new LoadingDialog(getActivity());
    return v;
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    TaoCanSync taoCanSync = TaoCanSync.getInstance(RequestManager.getInstance(), JiBaiDao.getInstance());
    // The new presenter is not stored here; the presenter field is filled only by setPresenter,
    // and the onComplete call below relies on that having run.
    new JiBaiGongPingPresenter(taoCanSync, this);
    this.adapter = new TaoCanAdapter(getActivity(), R.layout.jibai_gongping_listview_item);
    // Every package image click in the list lands in this fragment's onClick.
    this.adapter.itemClickListener = this;
    paramBundle = getArguments();
    // Arguments are required here; a fragment created without them would throw at this line.
    this.wishName = paramBundle.getString("wish_name");
    this.missId = paramBundle.getInt("missid", 0);
    showLoading();
    this.presenter.onComplete();
  }
  
  @Override
  public final void setPresenter(TaoCanPresenter t)
  {
      presenter = CommonUtil.requireNonNull((TaoCanPresenter) t);
  }
  
  @Override
  public final void showUseDialog(JiBaiUserTaoCan paramJiBaiUserTaoCan)
  {
    // The dialog is created once and reused; its contents and its confirm listener are replaced on
    // each call, and the listener captures this call's user package record.
    if (this.useDialog == null) {
      this.useDialog = new GongPingDetailDialog(getActivity(), R.style.qifu_deng_dialog);
    }
    this.useDialog.showDetail(this.selectedTaoCan);
    this.useDialog.setIntroText(this.selectedTaoCan.getContent());
    this.useDialog.setConfirmText(getString(R.string.jibai_taocan_use));
    this.useDialog.setConfirmListener(new UseConfirmListener(this, paramJiBaiUserTaoCan));
    this.useDialog.show();
  }
  
  /**
   * On success the presenter's message is shown; on failure a fixed network-error string is shown
   * and paramString is ignored.
   */
  @Override
  public final void showUseResult(boolean paramBoolean, String paramString)
  {
    hideLoading();
    if (paramBoolean)
    {
      showToast(paramString);
      return;
    }
    showToast(getString(R.string.lingji_netword_unusual));
  }
  
  @Override
  public final void showTaoCans(JiBaiTaoCan[][] paramArrayOfJiBaiTaoCan)
  {
    hideLoading();
    // Each array element, one row of up to three packages, becomes one adapter item.
    List localList = Arrays.asList(paramArrayOfJiBaiTaoCan);
    this.taoCans = paramArrayOfJiBaiTaoCan;
    this.adapter.setData(localList);
    this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public final void showExchangeResult(boolean paramBoolean, String paramString)
  {
    hideLoading();
    if (paramBoolean)
    {
      showToast(paramString);
      return;
    }
    showToast(getString(R.string.lingji_netword_unusual));
  }
  
  @Override
  public final void showLoading()
  {
    // Each call builds and shows a new LoadingDialog, replacing the reference to any earlier one.
    this.loadingDialog = null;
    this.loadingDialog = new LoadingDialog(getActivity());
    this.loadingDialog.dialog.show();
  }
  
  @Override
  public final void hideLoading()
  {
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
    }
  }
  
  @Override
  public final void finishWithPackage()
  {
    hideLoading();
    Intent intent = new Intent();
    // -1 is Activity.RESULT_OK, so the caller receives the selected package's id under
    // "packageid".
    intent.putExtra("packageid", this.selectedTaoCan.getPackageid());

    getActivity().setResult(-1, intent);
    getActivity().finish();
  }
  
  @Override
  public final void onLoadError()
  {
    hideLoading();
  }
  
  @Override
  public void onClick(View paramView)
  {
      // the view tag holds the row index of the clicked package
      int i = (int)paramView.getTag();
      // The column comes from which of the three images was clicked; an id matching none of them
      // leaves selectedTaoCan at its previous value.
      if (paramView.getId() == R.id.jibai_taocan_iv1) {
          this.selectedTaoCan = this.taoCans[i][0];
      } else if (paramView.getId() == R.id.jibai_taocan_iv2) {
          this.selectedTaoCan = this.taoCans[i][1];
      } else if (paramView.getId() == R.id.jibai_taocan_iv3) {
          this.selectedTaoCan = this.taoCans[i][2];
      }
      // A null slot in a short row yields null, and in that case the presenter is not told.
      if (this.selectedTaoCan != null) {
          this.presenter.selectTaoCan(this.selectedTaoCan);
      }
  }
  
  @Override
  public final void showScoreTipsDialog()
  {
    // The dialog is created once; its content view and both button listeners are set again on
    // every show.
    if (this.scoreTipsDialog == null) {
      this.scoreTipsDialog = new Dialog(getActivity());
    }
    this.scoreTipsDialog.setContentView(R.layout.qifu_get_score_tips_dialog);

    Button cancelButton = (Button) this.scoreTipsDialog.findViewById(R.id.qifutai_score_cancelBtn);
    Button confirmButton = (Button) this.scoreTipsDialog.findViewById(R.id.qifutai_score_confirmBtn);
    cancelButton.setOnClickListener(new CancelScoreDialogListener(this));
    confirmButton.setOnClickListener(new ConfirmScoreDialogListener(this));

    this.scoreTipsDialog.show();
  }
  
  @Override
  public final void showExchangeDialog()
  {
    if (this.exchangeDialog == null) {
      this.exchangeDialog = new GongPingDetailDialog(getActivity(), R.style.qifu_deng_dialog);
    }
    this.exchangeDialog.showDetail(this.selectedTaoCan);
    this.exchangeDialog.setIntroText(this.selectedTaoCan.getContent());
    // The confirm text is the exchange label with the price and score unit in brackets; for
    // example, price 30 gives label + "(30" + unit + ")".
    this.exchangeDialog.setConfirmText(getString(R.string.jibai_taocan_duihuan) + "(" + this.selectedTaoCan.getPrice() + getString(R.string.jibai_taocan_item_score) + ")");
    this.exchangeDialog.setConfirmListener(new ExchangeConfirmListener(this));

    this.exchangeDialog.show();
  }
}

package oms.mmc.FortuneBag.UI.View;

/** Told when a {@link FoldingLayout} fold has finished. */
public interface OnDealStateListener {
    void onDealStateChanged();
}

package oms.mmc.FortuneBag.UI.View;

/** Told when a {@link FlipLayout} flip starts and ends. */
public interface OnGuideVisibilityListener {
    void onFlipStart();

    void onFlipEnd();
}

package oms.mmc.fortunetelling.baselibrary.widget;

/** Told when a {@link SlideDetailsLayout} has opened or closed its details panel. */
public interface OnSlideDetailsListener {
    void onSlideDetailsStatus(SlideDetailsLayout.Status status);
}

/*
 * Fills the offering dialog's header image with its first gift's picture, loaded from the gift's
 * URL, with a local image chosen by the gift's id passed alongside.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;

/**
 * Shows the new-year gift's picture in the offering dialog's header row.
 */
public class GongPingHeadRunnable implements Runnable {
    private final ConfirmDialog dialog;

    public GongPingHeadRunnable(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog's firstGift, newyearHeadImage and context are read only when this runs, so
        // they must be set before it is posted.
        ImageLoader.getInstance().displayImage(dialog.firstGift.getUrl(), dialog.newyearHeadImage,
                GiftResources.getImageRes(dialog.context, dialog.firstGift.getId()));
    }
}

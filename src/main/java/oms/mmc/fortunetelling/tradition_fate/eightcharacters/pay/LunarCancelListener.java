package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.content.DialogInterface;

/** The 本月运程 pay dialog cancelled: closes the helper's progress. */
final class LunarCancelListener implements DialogInterface.OnCancelListener {
    private final BaziPayHelper helper;

    LunarCancelListener(BaziPayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        helper.dismissProgress();
    }
}

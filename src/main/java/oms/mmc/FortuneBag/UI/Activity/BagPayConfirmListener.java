/*
 * OK-button handler for the pay dialog. It closes the dialog, takes the FBag from the dialog's
 * tag, looks up the bag's name, product id, product code and price, and starts a payment with the
 * bag as a JSON order.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.BagArrays;
import oms.mmc.FortuneBag.session.FortuneBagSession;
import oms.mmc.fortunetelling.baselibrary.pay.FortuneConstants;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.lingji.plug.R;

import org.json.JSONObject;

final class BagPayConfirmListener implements View.OnClickListener {
    final BagPayActivity activity;

    BagPayConfirmListener(BagPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        // The tag must be an FBag. Otherwise the cast throws, and a null tag fails at bag.bagID.
        FBag bag = (FBag) activity.dialog.tag;

        FortuneBagSession session = ((BagPayActivity) activity).payHelper;
        int bagID = bag.bagID;
        int bagType = bag.bagType;
        FBag fbag = bag;

        // bagID must be a valid index into the fb_name array.
        String name = session.activity.getResources().getStringArray(R.array.fb_name)[bagID];


        String str = name;
        String desc = name;
        // bagID picks the row and bagType the column in each table. For example, bagID 2 and
        // bagType 1 take the second entry of the third row for the product id, the product code
        // and the price.
        String str1 = PayHelper.productIds[bagID][bagType];
        String str2 = FortuneConstants.productCodes[bagID][bagType];
        float price = BagArrays.prices[bagID][bagType];

        JSONObject order = fbag.toJsonObject();

        // If the bag gives no JSON order, the click just closes the dialog and no payment starts.
        if (order != null)
            PayHelper.startPay(order, session.activity, str1, desc, str, price, str2);
    }
}

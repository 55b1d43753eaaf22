/*
 * Base activity for paying for a bag. onCreate builds a FortuneBagSession with a
 * BagPayResultCallback and prepares a confirm dialog. BagPayConfirmListener starts the payment
 * from that dialog, and onActivityResult passes the returned service_id to the session's payment.
 * A successful payment then reaches onPaySuccess through the callback; here it does nothing, and
 * subclasses can override it. The listeners read payHelper and dialog, so they depend on onCreate
 * having run.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import oms.mmc.FortuneBag.session.FortuneBagSession;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.LanguageUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

public class BagPayActivity extends BagBaseActivity {
    /**
     * This stays null until onCreate. The confirm listener and onActivityResult both read it.
     */
    FortuneBagSession payHelper = null;
    /**
     * The confirm listener reads the FBag to pay for from this dialog's tag, so the tag must hold
     * one before the OK button is clicked.
     */
    CommonDialog dialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FortuneBagSession session = this.payHelper;
        // Only results for request code 1024 are handled. resultCode -1 is Activity.RESULT_OK.
        if (requestCode == 1024) {
            // A cancelled pay may come back without data.
            if (resultCode == -1 && data != null) {
                String id = data.getStringExtra("service_id");

                if (session.payment != null) {
                    // String.valueOf turns a missing extra into the text "null" rather than
                    // passing null.
                    session.payment.onPaySuccess(String.valueOf(id));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payHelper = new FortuneBagSession(this, new BagPayResultCallback(this));

        dialog = new CommonDialog(this);
        dialog.setLayout(R.layout.fortunebag_dialog_no_message);
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.FortuneBag_bag_pay_ask);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams watt = dialog.getWindow().getAttributes();
        // The width is the screen width less 29 dp in pixels. For example, if 29 dp converts to 87
        // px, a 1080 px screen gives a 993 px dialog.
        watt.width = display.getWidth() - LanguageUtils.dipToPx(this, 29.0F);
        dialog.getWindow().setAttributes(watt);

        // The buttons are looked up after setLayout, because the views only exist once the layout
        // is set.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new BagPayConfirmListener(this));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new BagPayCancelListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPaySuccess(String desc) {
    }
}

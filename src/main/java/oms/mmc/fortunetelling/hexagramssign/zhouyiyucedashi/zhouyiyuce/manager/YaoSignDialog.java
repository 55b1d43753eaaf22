/*
 * Purchase dialog for one paid matter. The constructor reads the matter's title from zyyc_titiles
 * by index and fills in the title and price text. A click on the pay button builds PayIntentParams
 * from YaoManager's tables, starts the pay activity from the manager's activity with request code
 * 1022, and closes the dialog.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.pay.BasePayActivity;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayIntentParams;

/**
 * Offers one paid matter; its button opens the pay screen for that product with request 1022.
 */
public class YaoSignDialog extends CommonDialog implements View.OnClickListener {
    private final YaoManager manager;
    /**
     * Index into zyyc_titiles and into YaoManager.SERVICE_IDS and PRICES alike. It must be from 1
     * to 5, because index 0 has a null product id and price 0.
     */
    private final int serviceIndex;
    private final String title;

    public YaoSignDialog(YaoManager manager, Context context, int serviceIndex) {
        super(context);
        this.manager = manager;
        this.serviceIndex = serviceIndex;
        title = context.getResources().getStringArray(R.array.zyyc_titiles)[serviceIndex];
        setContentView(R.layout.zyyc_paydialog_layout);
        ((TextView) findViewById(R.id.zyyc_pay_title)).setText(context.getString(R.string.zyyc_pay_title, title));
        ((TextView) findViewById(R.id.zyyc_pay_desc)).setText(context.getString(R.string.zyyc_pay_desc,
                String.valueOf(YaoManager.PRICES[serviceIndex])));
        findViewById(R.id.zyyc_pay_button).setOnClickListener(this);
        // Touching outside the dialog closes it without starting a payment.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        PayIntentParams params = new PayIntentParams();
        params.source = BasePayActivity.PAY_SOURCE;
        // For example, index 2 sends "zyyc_matter_2" at price 6f.
        params.productId = YaoManager.SERVICE_IDS[serviceIndex];
        params.productName = title;
        params.productDesc = title;
        params.price = YaoManager.PRICES[serviceIndex];
        Intent intent = new Intent(manager.activity, MMCPayActivity.class);
        // The result side reads the params back under this same key to recover the product id.
        intent.putExtra("com_velviria_pay_intent_params", params);
        // Starting from manager.activity makes that activity receive the result under request code
        // 1022.
        manager.activity.startActivityForResult(intent, 1022);
        dismiss();
    }
}

package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import oms.mmc.fortunetelling.baselibrary.dao.PayRecord;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;

/**
 * Stands between a job and the pay screen. The job starts it for its own request code; it opens
 * the pay screen through the app's pay service bound to itself and hands the pay screen's answer
 * to that service. Paid (1001): the order is kept (order store, status 1, and a PayRecord) and the
 * job gets RESULT_OK with "service_id" (the product id); anything else: RESULT_CANCELED.
 */
public class PayRequestActivity extends Activity {
    public static final String EXTRA_PRODUCT_ID = "pay_product_id";
    public static final String EXTRA_NAME = "pay_name";
    public static final String EXTRA_DESC = "pay_desc";
    public static final String EXTRA_PRICE = "pay_price";
    public static final String EXTRA_EXTRA = "pay_extra";
    public static final String EXTRA_CONTENT = "pay_content";
    public static final String EXTRA_ORDER_TYPE = "pay_order_type";

    private BasePayActivity pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pay = PayHelper.getPayService(this);
        if (pay == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent i = getIntent();
        String name = i.getStringExtra(EXTRA_NAME);
        pay.startPay(this, i.getStringExtra(EXTRA_PRODUCT_ID),
                new MMCPayController.ServiceContent(1, i.getStringExtra(EXTRA_CONTENT)), null, null, name,
                i.getStringExtra(EXTRA_DESC), i.getFloatExtra(EXTRA_PRICE, 0), name, 0, i.getStringExtra(EXTRA_EXTRA),
                null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PayIntentParams.REQUEST_CODE) {
            return;
        }
        pay.onActivityResult(requestCode, resultCode, data);
        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        Intent answer = new Intent().putExtra("service_id", productId);
        PayIntentParams params = data == null ? null
                : (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params");
        if (resultCode == BasePayActivity.PAY_SUCCESS && params != null) {
            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            OrderDataManager.getInstance(this).add(new LingJiOrderData(params.orderSn,
                    getIntent().getStringExtra(EXTRA_ORDER_TYPE), 1, productId, content));
            PayRecord record = new PayRecord();
            record.orderId = params.orderSn;
            record.payContent = content;
            record.payStatus = 1;
            record.type = BasePayActivity.ORDER_SOURCE_PAY;
            ConfigHelper.saveRecord(record);
            setResult(RESULT_OK, answer);
        } else {
            setResult(RESULT_CANCELED, answer);
        }
        finish();
    }
}

/*
 * Wraps the page's pay listener so that a reported success first stores the couple's paid state in
 * PayRecords, keyed by the two birth times, before passing the event on; failure and cancel are
 * passed straight through. startPay remembers the couple in a static field and opens the pay
 * screen with the product id, name and price. The paying flag lets only one round start until
 * onPayFinished is called.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun.util;

import android.app.Activity;
import android.content.Intent;

import oms.mmc.fortunetelling.baselibrary.pay.PayRecords;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.OnPayListener;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

/**
 * Buys the full reading of a couple: opens the pay screen for request 1022; when the page reports
 * success, the couple is recorded in PayRecords before the page's listener hears it.
 */
public class PayHelper {
    /**
     * This request code is passed to startActivityForResult with the pay screen's intent.
     */
    public static final int REQUEST_PAY = 1022;
    static final String PRODUCT_ID = "bazihehun_full";

    /** The couple being paid for. */
    private static RecordMap pendingRecord;

    public OnPayListener payListener;
    /**
     * Set by startPay and cleared only by onPayFinished; if the caller never calls onPayFinished,
     * every later startPay returns at once.
     */
    private boolean paying;

    public PayHelper(final Activity activity, final OnPayListener listener) {
        payListener = new OnPayListener() {
            @Override
            public void onPaySuccess(String payNo) {
                // pendingRecord is static, so it is shared by all PayHelper instances; after
                // clearCache nothing is recorded as paid, but the page's listener still hears the
                // success.
                if (pendingRecord != null) {
                    long male = 0;
                    long female = 0;
                    for (PersonMap person : pendingRecord.getPersons()) {
                        if (person.getGender() == 1) {
                            // Gender 1 supplies the male time and any other gender the female
                            // time; a missing person leaves its time at 0.
                            male = person.getDateTime();
                        } else {
                            female = person.getDateTime();
                        }
                    }
                    // The paid mark is written before listener.onPaySuccess, so the page already
                    // sees the couple as paid when it reacts.
                    PayRecords.setPaid(activity, male, female);
                }
                listener.onPaySuccess(payNo);
            }

            @Override
            public void onPayFailure(String payNo) {
                listener.onPayFailure(payNo);
            }

            @Override
            public void onPayCancel(String payNo) {
                listener.onPayCancel(payNo);
            }
        };
    }

    public void startPay(Activity activity, RecordMap record) {
        if (paying) {
            return;
        }
        paying = true;
        pendingRecord = record;
        PayIntentParams params = new PayIntentParams();
        params.productId = PRODUCT_ID;
        params.productName = activity.getString(oms.mmc.lingji.plug.R.string.bazihehun_pay_name);
        // The price is a float set here alongside the product id and name.
        params.price = 19.9f;
        Intent intent = new Intent(activity, MMCPayActivity.class);
        // The filled params travel in the intent under this extra key.
        intent.putExtra("com_velviria_pay_intent_params", params);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    public void addRecord(Activity activity, RecordMap record) {
        // addRecord only saves the record; it has no effect on pendingRecord or the paying flag.
        UserDataHelper.saveRecord(activity, record);
    }

    public void onPayFinished() {
        paying = false;
    }

    public static void clearCache() {
        pendingRecord = null;
    }
}

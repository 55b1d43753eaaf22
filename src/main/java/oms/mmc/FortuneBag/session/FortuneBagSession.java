/*
 * Holds an activity and a payment callback together as two public, mutable fields set by the
 * constructor.
 */
package oms.mmc.FortuneBag.session;

import android.app.Activity;

import oms.mmc.pay.callback.PayCallback;

public final class FortuneBagSession {
	public Activity activity;
	// 支付控件
	public PayCallback payment = null;

	public FortuneBagSession(Activity activity, PayCallback payment) {
		this.activity = activity;
		this.payment = payment;
	}

}

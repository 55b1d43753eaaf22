/*
 * Handles a channel pick in PayDialog for an unpaid order that already has a number. It stores
 * that number as the fragment's orderId and sets the shared MMCPayController's payFlow to the
 * picked channel. It then starts that channel's payment with the existing order number and the
 * order's service content.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.app.Activity;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.wxpay.WxPayHelper;
import oms.mmc.widget.PayDialog;

/**
 * Pays the chosen unpaid order (its existing number) with the chosen channel of the fragment's
 * pay controller; the controller asks the backend to confirm before it tells the fragment.
 */
final class PayDialogOrderListener implements PayDialog.OnOrderListener {

    final OrdernoPayFragment fragment;
    private final Activity activity;
    private final String orderNo;
    private final String orderInfo;

    PayDialogOrderListener(OrdernoPayFragment fragment, Activity activity, String orderNo, String orderInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.orderNo = orderNo;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onOrder(PayDialog dialog, int option) {
        fragment.orderId = orderNo;
        MMCPayController controller = fragment.payController;
        // Every channel receives the same ServiceContent, built from 1 and the order's service
        // content text.
        MMCPayController.ServiceContent content = new MMCPayController.ServiceContent(1, orderInfo);
        if (option == PayDialog.OPTION_ALIPAY) {
            controller.payFlow = MMCPayController.MMCPayFlow.ALIPAY;
            // Alipay goes through the fragment's own payHelper, not a helper kept on the
            // controller.
            fragment.payHelper.pay(activity, orderNo, null, null, null, content);
        } else if (option == PayDialog.OPTION_WXPAY) {
            controller.payFlow = MMCPayController.MMCPayFlow.WXPAY;
            // The WeChat and UnionPay helpers are created once on first use, kept on the
            // controller and wired to its payCallback, so later picks reuse them.
            if (controller.wxPayHelper == null) {
                controller.wxPayHelper = new WxPayHelper(activity, controller.payCallback);
            }
            controller.wxPayHelper.pay(orderNo, null, content);
        } else {
            controller.payFlow = MMCPayController.MMCPayFlow.UNIONPAY;
            if (controller.unionPayHelper == null) {
                controller.unionPayHelper = new UnionPayHelper(controller.payCallback);
            }
            controller.unionPayHelper.pay(activity, orderNo, content);
        }
    }
}

/*
 * The three pay methods share one path: set payFlow, build the order content with the controller's
 * orderSn, then add the order at the backend through an AddOrderCallback. That callback holds a
 * ChannelStart, which calls the channel helper with the order number the backend returns. Channel
 * answers reach payCallback, and the notify methods pass each result on. orderSn is read when a
 * pay method runs, so it must already hold the order's number. release clears the handlers and
 * disposes the Google Play helper.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.pay.alipay.AlipayHelper;
import oms.mmc.pay.gmpay.GMPayHelper;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.pay.wxpay.WxPayHelper;

/**
 * Runs one payment: the order is first added at the backend (PayOrderClient), then handed to the
 * chosen channel's helper; the channel's answer comes to {@link #payCallback}, which tells every
 * handler in {@link #eventHandlers}, then the listener given at construction. A channel's "paid"
 * counts only after the backend confirms the order (PayOrderClient.confirmOrder).
 */
public class MMCPayController {
    public static final String TAG = "MMCPay";

    public enum MMCPayFlow {
        ALIPAY, WXPAY, UNIONPAY, GMPAY
    }

    /** What was bought, as the job describes it: a version and its JSON text. */
    public static class ServiceContent implements Parcelable {
        public final int version;
        public final String content;
        public final String json;

        public ServiceContent(int version, String content) {
            this.version = version;
            this.content = content;
            // json is never null: a null content becomes an empty string, while content itself
            // stays as given.
            this.json = content == null ? "" : content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only version and content are written. createFromParcel passes them back to the
            // constructor, which rebuilds json, so they must be read back in this same order.
            dest.writeInt(version);
            dest.writeString(content);
        }

        public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
            @Override
            public ServiceContent createFromParcel(Parcel in) {
                return new ServiceContent(in.readInt(), in.readString());
            }

            @Override
            public ServiceContent[] newArray(int size) {
                return new ServiceContent[size];
            }
        };
    }

    public final String appConfig;
    public final Activity activity;
    /**
     * Extra listeners, told of each result before resultListener. Each notify call loops over a
     * copy of this list, so a handler may remove itself or others during its callback without
     * breaking the loop.
     */
    public final List<PayResultListener> eventHandlers = new ArrayList<>();
    /**
     * This is built while the controller is still under construction, before orderClient is set.
     * ChannelResult only keeps the reference and reads the controller's fields when a channel
     * answers, and by then the constructor has finished.
     */
    public final PayCallback payCallback = new ChannelResult(this);
    public final PayOrderClient orderClient;
    protected final PayResultListener resultListener;
    public WxPayHelper wxPayHelper;
    public UnionPayHelper unionPayHelper;
    public GMPayHelper gmPayHelper;
    protected AlipayHelper alipayHelper;
    public MMCPayFlow payFlow;
    public String onlineOrderId;
    /** The order number the order info gave (the one the screen shows); each channel adds and pays that order. */
    public String orderSn;

    public MMCPayController(Activity activity, String appConfig, PayResultListener listener) {
        this.activity = activity;
        this.appConfig = appConfig;
        this.resultListener = listener;
        this.orderClient = PayOrderClient.getInstance(activity);
    }

    public AlipayHelper getAlipayHelper(Context context) {
        // The helper is created on the first call and reused, so a later context argument is
        // ignored. Every Alipay answer goes to payCallback.
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(context, payCallback);
        }
        return alipayHelper;
    }

    public void payWithAlipay(Activity activity, AlipayHelper helper, String productId, String serverId,
                              ServiceContent serviceContent, String alipayParam, String productName,
                              String productTitle, String prize, String onlineOrderId, int orderType) {
        // payFlow is set before the order is added, so failures reported from the add step already
        // carry this channel's name, and onActivityResult knows where to route.
        payFlow = MMCPayFlow.ALIPAY;
        this.onlineOrderId = onlineOrderId;
        // The order content carries the channel tag "alipay" and the controller's orderSn.
        // AlipayStart waits inside the callback until the backend returns the order number to pay
        // under.
        String content = PayOrderClient.buildOrderContent(activity, appConfig, "alipay", productId, serverId,
                serviceContent, prize, onlineOrderId, orderType, orderSn);
        orderClient.addOrder(activity, content, new AddOrderCallback(this, serviceContent,
                new AlipayStart(helper, activity, productName, productTitle, alipayParam)));
    }

    public void payWithWx(Activity activity, WxPayHelper helper, String productId, String serverId,
                          ServiceContent serviceContent, String productName, String productTitle,
                          String orderCheckUrl, String prize, String onlineOrderId, int orderType) {
        // Same path as Alipay with the tag "wxpay"; the helper is started with the backend's order
        // number and the product name.
        payFlow = MMCPayFlow.WXPAY;
        this.onlineOrderId = onlineOrderId;
        String content = PayOrderClient.buildOrderContent(activity, appConfig, "wxpay", productId, serverId,
                serviceContent, prize, onlineOrderId, orderType, orderSn);
        orderClient.addOrder(activity, content, new AddOrderCallback(this, serviceContent,
                new WxStart(helper, productName)));
    }

    public void pay(Activity activity, UnionPayHelper helper, String productId, String serverId,
                    ServiceContent serviceContent, String prize, String onlineOrderId, int orderType) {
        // Same path with the tag "unionpay". Activity results are forwarded to the unionPayHelper
        // field only while payFlow is UNIONPAY.
        payFlow = MMCPayFlow.UNIONPAY;
        this.onlineOrderId = onlineOrderId;
        String content = PayOrderClient.buildOrderContent(activity, appConfig, "unionpay", productId, serverId,
                serviceContent, prize, onlineOrderId, orderType, orderSn);
        orderClient.addOrder(activity, content, new AddOrderCallback(this, serviceContent,
                new UnionStart(helper, activity)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only UnionPay and Google Play receive activity results. For any other flow, or when the
        // matching helper field is null, the result is dropped.
        if (payFlow == MMCPayFlow.UNIONPAY && unionPayHelper != null) {
            unionPayHelper.onActivityResult(requestCode, resultCode, data);
        } else if (payFlow == MMCPayFlow.GMPAY && gmPayHelper != null) {
            gmPayHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        release();
    }

    public void release() {
        eventHandlers.clear();
        // The Google Play helper is disposed and then cleared, so a second release does not
        // dispose it again.
        if (gmPayHelper != null) {
            gmPayHelper.dispose();
            gmPayHelper = null;
        }
    }

    String channelName() {
        // Empty before any pay method has chosen a flow; otherwise the enum name, e.g. "ALIPAY".
        return payFlow == null ? "" : payFlow.name();
    }

    /**
     * Handlers in eventHandlers hear first, then resultListener if one was given. Failed and
     * unknown results follow the same order.
     */
    void notifySuccess(String orderNumber, ServiceContent content) {
        PayLogger.log(TAG, "paid " + orderNumber);
        for (PayResultListener l : new ArrayList<>(eventHandlers)) {
            l.onPaySuccess(channelName(), orderNumber, content);
        }
        if (resultListener != null) {
            resultListener.onPaySuccess(channelName(), orderNumber, content);
        }
    }

    /**
     * Reached from the add-order callbacks and from a channel's fail or cancel; in those last two
     * cases the error is "fail" or "cancel".
     */
    void notifyFailed(String error, ServiceContent content) {
        PayLogger.log(TAG, "not paid: " + error);
        for (PayResultListener l : new ArrayList<>(eventHandlers)) {
            l.onPayFailed(channelName(), error, content);
        }
        if (resultListener != null) {
            resultListener.onPayFailed(channelName(), error, content);
        }
    }

    /**
     * Used when a channel said paid but the backend did not confirm the order or could not be
     * asked. Unlike the other two notify methods, it writes no log line.
     */
    void notifyUnknown(String tips, ServiceContent content) {
        for (PayResultListener l : new ArrayList<>(eventHandlers)) {
            l.onPayUnknown(channelName(), tips, content);
        }
        if (resultListener != null) {
            resultListener.onPayUnknown(channelName(), tips, content);
        }
    }

    /** Starts a channel once the backend has given the order number. */
    interface ChannelStart {
        void start(String orderSn, ServiceContent content);
    }

    /**
     * Holds everything Alipay needs apart from the order number, captured when payWithAlipay runs.
     */
    static final class AlipayStart implements ChannelStart {
        private final AlipayHelper helper;
        private final Activity activity;
        private final String productName;
        private final String productTitle;
        private final String alipayParam;

        AlipayStart(AlipayHelper helper, Activity activity, String productName, String productTitle, String alipayParam) {
            this.helper = helper;
            this.activity = activity;
            this.productName = productName;
            this.productTitle = productTitle;
            this.alipayParam = alipayParam;
        }

        @Override
        public void start(String orderSn, ServiceContent content) {
            helper.pay(activity, orderSn, productName, productTitle, alipayParam, content);
        }
    }

    static final class WxStart implements ChannelStart {
        private final WxPayHelper helper;
        private final String productName;

        WxStart(WxPayHelper helper, String productName) {
            this.helper = helper;
            this.productName = productName;
        }

        @Override
        public void start(String orderSn, ServiceContent content) {
            helper.pay(orderSn, productName, content);
        }
    }

    /**
     * Apart from the order number, UnionPay needs only the activity.
     */
    static final class UnionStart implements ChannelStart {
        private final UnionPayHelper helper;
        private final Activity activity;

        UnionStart(UnionPayHelper helper, Activity activity) {
            this.helper = helper;
            this.activity = activity;
        }

        @Override
        public void start(String orderSn, ServiceContent content) {
            helper.pay(activity, orderSn, content);
        }
    }
}

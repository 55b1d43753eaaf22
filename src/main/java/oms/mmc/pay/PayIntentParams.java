/*
 * Carries what the pay screen needs about one purchase across activities as a Parcelable, and is
 * also the item type PayOrderQuery hands back for paid orders. Values are written as one string
 * array, then orderType, price and amount, the service content, three Google Play arrays and one
 * boolean array. The constructor reads them back in that same order, by position.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pay screen sells and how: sent to MMCPayActivity in the extra
 * com_velviria_pay_intent_params and handed back with its result.
 */
public class PayIntentParams implements Parcelable {
    /** Request code of the pay screen. */
    public static final int REQUEST_CODE = 1100;

    // ids
    public String productId;
    public String serverId;
    public String onlineOrderId;
    public String onlineServerId;
    public int orderType;
    public String orderSn;
    public String orderNo;
    public String ruleId;
    // texts
    public String productName;
    public String productTitle;
    public String productDesc;
    public String extra;
    public String extraContent;
    public String channel;
    public String source;
    public String payStyle;
    public String appConfig;
    public String payConfigKey;
    public String orderCheckUrl;
    public String alipayParam;
    public String userId;
    public String userName;
    // money
    public float price;
    public int amount;
    public String prize;
    public String prizeKey;
    public String prizeUserId;
    public MMCPayController.ServiceContent serviceContent;
    public String[] gmProductIds;
    public String[] gmProductNames;
    public String[] gmProductPrices;
    // flags
    public boolean enableAlipay = true;
    public boolean enableWxPay = true;
    public boolean enableUnionPay = true;
    public boolean enableGMPay;
    public boolean enablePrize;
    public boolean checkPhoneStatePermission;
    public boolean hidePrice;
    public boolean useCustomTitle;
    public boolean showTip;
    public boolean showDialog;
    public boolean useCoupon;
    public boolean useScore;
    public boolean autoFinish;
    public boolean aboveM;
    // a paid order as PayOrderQuery lists it (not parcelled)
    public String orderId;
    public Product product;

    /** The product of a listed order: its service content. */
    public static class Product {
        public String content;
    }

    public PayIntentParams() {
    }

    /** Opens the pay screen; its answer comes to activity.onActivityResult with REQUEST_CODE. */
    public static void launch(Activity activity, PayIntentParams params) {
        Intent intent = new Intent(activity, MMCPayActivity.class);
        intent.putExtra("com_velviria_pay_intent_params", params);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    protected PayIntentParams(Parcel in) {
        // The array holds 24 strings. Each index here must match the position the same field takes
        // in writeToParcel, because reading is purely positional and a missing or moved entry
        // shifts every later field.
        String[] s = in.createStringArray();
        int i = 0;
        productId = s[i++];
        serverId = s[i++];
        onlineOrderId = s[i++];
        onlineServerId = s[i++];
        orderSn = s[i++];
        orderNo = s[i++];
        ruleId = s[i++];
        productName = s[i++];
        productTitle = s[i++];
        productDesc = s[i++];
        extra = s[i++];
        extraContent = s[i++];
        channel = s[i++];
        source = s[i++];
        payStyle = s[i++];
        appConfig = s[i++];
        payConfigKey = s[i++];
        orderCheckUrl = s[i++];
        alipayParam = s[i++];
        userId = s[i++];
        userName = s[i++];
        prize = s[i++];
        prizeKey = s[i++];
        // The last string is read without advancing, because index 23 is the end of the array.
        prizeUserId = s[i];
        // These reads follow the string array in the exact order they are written: int, float,
        // int, then the parcelable.
        orderType = in.readInt();
        price = in.readFloat();
        amount = in.readInt();
        // The class loader of ServiceContent is passed so the parcelable can be rebuilt in the
        // receiving process.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        gmProductIds = in.createStringArray();
        gmProductNames = in.createStringArray();
        gmProductPrices = in.createStringArray();
        // The 14 flags also come back by position; for example, f[3] is enableGMPay because it is
        // fourth in the written array.
        boolean[] f = in.createBooleanArray();
        i = 0;
        enableAlipay = f[i++];
        enableWxPay = f[i++];
        enableUnionPay = f[i++];
        enableGMPay = f[i++];
        enablePrize = f[i++];
        checkPhoneStatePermission = f[i++];
        hidePrice = f[i++];
        useCustomTitle = f[i++];
        showTip = f[i++];
        showDialog = f[i++];
        useCoupon = f[i++];
        useScore = f[i++];
        autoFinish = f[i++];
        aboveM = f[i];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null entries, which keeps every later index in place.
        dest.writeStringArray(new String[]{productId, serverId, onlineOrderId, onlineServerId, orderSn, orderNo,
                ruleId, productName, productTitle, productDesc, extra, extraContent, channel, source, payStyle,
                appConfig, payConfigKey, orderCheckUrl, alipayParam, userId, userName, prize, prizeKey,
                prizeUserId});
        dest.writeInt(orderType);
        dest.writeFloat(price);
        dest.writeInt(amount);
        dest.writeParcelable(serviceContent, flags);
        dest.writeStringArray(gmProductIds);
        dest.writeStringArray(gmProductNames);
        dest.writeStringArray(gmProductPrices);
        // Adding a flag means appending it here and reading it at the same index in the
        // constructor.
        dest.writeBooleanArray(new boolean[]{enableAlipay, enableWxPay, enableUnionPay, enableGMPay, enablePrize,
                checkPhoneStatePermission, hidePrice, useCustomTitle, showTip, showDialog, useCoupon, useScore,
                autoFinish, aboveM});
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * CREATOR is the hook the platform uses to rebuild instances from an Intent's extras; newArray
     * serves typed array creation.
     */
    public static final Creator<PayIntentParams> CREATOR = new Creator<PayIntentParams>() {
        @Override
        public PayIntentParams createFromParcel(Parcel in) {
            return new PayIntentParams(in);
        }

        @Override
        public PayIntentParams[] newArray(int size) {
            return new PayIntentParams[size];
        }
    };
}

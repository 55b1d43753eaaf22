/*
 * Carries the settings a web screen is opened with across an Intent, as a Parcelable. The parcel
 * constructor and writeToParcel handle the same fields in the same order, with booleans as one
 * byte each and productIds as a string array. CREATOR rebuilds an instance from that stream.
 */
package oms.mmc.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web screen is opened with (extra com_velviria_web_intent_params).
 */
public class WebIntentParams implements Parcelable {
    public String url;
    /** Top bar text; null leaves the bar's text as it is. */
    public String topTitle;
    public String title;
    /** Set when the page sells something: the pay stack is made ready. */
    public String payData;
    /** Added to the url as the channel parameter when the url has none. */
    public String channel;
    public String productId;
    public String appName;
    public boolean isGm;
    public boolean showTitle;
    public boolean gmMode;
    public boolean useGmUrl;
    public String gmUrl;
    public boolean enablePay;
    public boolean isTraditionalChinese;
    public String serviceId;
    public String[] productIds;
    public int serviceType;
    public String orderKey;
    public String orderData;

    public WebIntentParams() {
    }

    /**
     * Reads must follow writeToParcel field for field. Moving or adding a field on only one side
     * shifts every later value into the wrong field.
     */
    protected WebIntentParams(Parcel in) {
        url = in.readString();
        topTitle = in.readString();
        title = in.readString();
        payData = in.readString();
        channel = in.readString();
        productId = in.readString();
        appName = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isGm = in.readByte() != 0;
        showTitle = in.readByte() != 0;
        gmMode = in.readByte() != 0;
        useGmUrl = in.readByte() != 0;
        gmUrl = in.readString();
        enablePay = in.readByte() != 0;
        isTraditionalChinese = in.readByte() != 0;
        serviceId = in.readString();
        // createStringArray returns null when a null array was written, so a null productIds stays
        // null after the round trip.
        productIds = in.createStringArray();
        serviceType = in.readInt();
        orderKey = in.readString();
        orderData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(topTitle);
        dest.writeString(title);
        dest.writeString(payData);
        dest.writeString(channel);
        dest.writeString(productId);
        dest.writeString(appName);
        dest.writeByte((byte) (isGm ? 1 : 0));
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (gmMode ? 1 : 0));
        dest.writeByte((byte) (useGmUrl ? 1 : 0));
        dest.writeString(gmUrl);
        dest.writeByte((byte) (enablePay ? 1 : 0));
        dest.writeByte((byte) (isTraditionalChinese ? 1 : 0));
        dest.writeString(serviceId);
        dest.writeStringArray(productIds);
        dest.writeInt(serviceType);
        dest.writeString(orderKey);
        dest.writeString(orderData);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this field by name to unparcel the extra, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<WebIntentParams> CREATOR = new Creator<WebIntentParams>() {
        @Override
        public WebIntentParams createFromParcel(Parcel in) {
            return new WebIntentParams(in);
        }

        @Override
        public WebIntentParams[] newArray(int size) {
            return new WebIntentParams[size];
        }
    };
}

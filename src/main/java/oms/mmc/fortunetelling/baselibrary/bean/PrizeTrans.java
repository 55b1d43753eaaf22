/*
 * Carries a prize between pages through a Parcel: writeToParcel writes the product id and then the
 * prize id, and CREATOR reads them back in that same order into a new object.
 */
package oms.mmc.fortunetelling.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A prize handed to a page: the product it discounts and its prize id. */
public class PrizeTrans implements Parcelable {
    private final String productid_android;
    private final String prizeid;

    public PrizeTrans(String productidAndroid, String prizeid) {
        this.productid_android = productidAndroid;
        this.prizeid = prizeid;
    }

    public String getProductid_android() {
        return productid_android;
    }

    public String getPrizeid() {
        return prizeid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid_android);
        dest.writeString(prizeid);
    }

    public static final Creator<PrizeTrans> CREATOR = new Creator<PrizeTrans>() {
        @Override
        public PrizeTrans createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gives the product id
            // and the second the prize id, matching the write order.
            return new PrizeTrans(in.readString(), in.readString());
        }

        @Override
        public PrizeTrans[] newArray(int size) {
            return new PrizeTrans[size];
        }
    };
}

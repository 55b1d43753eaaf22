/*
 * Carries a reading type and a person id between screens as a Parcelable, writing and reading the
 * int and then the string.
 */
package com.velviria.mmconline.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What the hub hands a reading screen: the reading type and the chosen person's id. */
public class OnLineTransData implements Parcelable {
    public int type;
    public String personId;

    public OnLineTransData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side would swap or
     * corrupt the restored fields.
     */
    OnLineTransData(Parcel in) {
        type = in.readInt();
        personId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(personId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnLineTransData> CREATOR = new Creator<OnLineTransData>() {
        @Override
        public OnLineTransData createFromParcel(Parcel in) {
            return new OnLineTransData(in);
        }

        @Override
        public OnLineTransData[] newArray(int size) {
            return new OnLineTransData[size];
        }
    };
}

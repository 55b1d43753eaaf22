/*
 * Holds one store app's fields and carries them between components as a Parcelable. writeToParcel
 * writes the eight strings and then six ints, and the Parcel constructor, called by CREATOR, reads
 * them back in the same order. The two booleans travel as ints, 1 for true and 0 for false.
 */
package oms.mmc.fortunetelling.corelibrary.baoku;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the plugin store, as its detail screen shows it (extra "baokuappinfo").
 */
public class BaoKuAppInfo implements Parcelable {
    public String appId;
    public String pluginId;
    public String packageName;
    public String name;
    public String title;
    public String content;
    public String recommend;
    public String description;
    /** Points the download costs. */
    public int score;
    public boolean isFree;
    public boolean payRequired;
    public int price;
    public int versionCode;
    /** 0 download, 1 update, 2 paid or free for a time, 3 installed (open). */
    public int status;

    public BaoKuAppInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field means
     * changing both methods together; otherwise every later field is read from the wrong slot.
     */
    protected BaoKuAppInfo(Parcel in) {
        appId = in.readString();
        pluginId = in.readString();
        packageName = in.readString();
        name = in.readString();
        title = in.readString();
        content = in.readString();
        recommend = in.readString();
        description = in.readString();
        score = in.readInt();
        // Any nonzero int reads as true, matching the 1 that is written for true.
        isFree = in.readInt() != 0;
        payRequired = in.readInt() != 0;
        price = in.readInt();
        versionCode = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(pluginId);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(recommend);
        dest.writeString(description);
        dest.writeInt(score);
        dest.writeInt(isFree ? 1 : 0);
        dest.writeInt(payRequired ? 1 : 0);
        dest.writeInt(price);
        dest.writeInt(versionCode);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android finds it by this name to rebuild objects, and newArray
     * supplies typed arrays for them.
     */
    public static final Creator<BaoKuAppInfo> CREATOR = new Creator<BaoKuAppInfo>() {
        @Override
        public BaoKuAppInfo createFromParcel(Parcel in) {
            return new BaoKuAppInfo(in);
        }

        @Override
        public BaoKuAppInfo[] newArray(int size) {
            return new BaoKuAppInfo[size];
        }
    };
}

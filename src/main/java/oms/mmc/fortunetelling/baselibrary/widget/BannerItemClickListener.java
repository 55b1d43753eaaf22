package oms.mmc.fortunetelling.baselibrary.widget;

/** A tap on a banner entry, with the entry's target. */
public interface BannerItemClickListener {
    void onBannerItemClick(String url);
}

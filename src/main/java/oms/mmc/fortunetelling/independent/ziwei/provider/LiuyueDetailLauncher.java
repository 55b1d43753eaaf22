/*
 * Builds and opens a paid detail page for the lunar month held in `lunar`, in three spans: one
 * month, three months or half a year. Each launch method runs the same steps. It works out a start
 * and end time, wraps them with a Chinese description in a LiuyueDetailData, and calls
 * LiuyueDetailPage.launch with that span's price and product code. The owner's prize id is passed
 * only when the prize was issued for that same product. All fields are set once in the constructor
 * and shared by the three methods.
 */
package oms.mmc.fortunetelling.independent.ziwei.provider;

import android.app.Activity;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.FortuneConstants;
import oms.mmc.fortunetelling.independent.ziwei.payment.LiuyueDetailData;
import oms.mmc.fortunetelling.independent.ziwei.payment.LiuyueDetailPage;
import oms.mmc.fortunetelling.independent.ziwei.util.LiuyueDateCalculator;
import oms.mmc.fortunetelling.independent.ziwei.view.LiuyueDetailListener;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

/**
 * owner.prize is read each time a launch method runs, not when the constructor runs, so a prize
 * set on the owner later still applies.
 */
public final class LiuyueDetailLauncher implements LiuyueDetailListener {
    final LiuyueOwner owner;
    final Lunar lunar;
    final Activity activity;
    /**
     * The three prices are passed to the page unchanged, one per span; the three- and six-month
     * prices come last in the constructor.
     */
    final float oneMonthPrice;
    final String pageTitle;
    final String pageContent;
    final PersonInfo person;
    final float threeMonthPrice;
    final float sixMonthPrice;

    public LiuyueDetailLauncher(LiuyueOwner owner, Lunar lunar, Activity activity, float oneMonthPrice, String pageTitle, String pageContent, PersonInfo person, float threeMonthPrice, float sixMonthPrice) {
        this.owner = owner;
        this.lunar = lunar;
        this.activity = activity;
        this.oneMonthPrice = oneMonthPrice;
        this.pageTitle = pageTitle;
        this.pageContent = pageContent;
        this.person = person;
        this.threeMonthPrice = threeMonthPrice;
        this.sixMonthPrice = sixMonthPrice;
    }

    @Override
    public final void launchOneMonth() {
        // The false flag asks for the single-month range (launchThreeMonths passes true); range[0]
        // becomes startTime and range[1] endTime.
        long[] range = LiuyueDateCalculator.getMonthRange(this.lunar, false);
        // The text is the localized lunar-date label, then the lunar year, 年, the lunar month, and
        // 月一个月 ("one month"); the other spans end with 起三个月 and 起半年 instead.
        String desc = this.activity.getString(R.string.ziwei_plug_date_lunar) + this.lunar.getLunarYear() + "年" + this.lunar.getLunarMonth() + "月一个月";
        float price1 = this.oneMonthPrice;
        LiuyueDetailData data1 = new LiuyueDetailData();
        data1.startTime = range[0];
        data1.endTime = range[1];
        data1.description = desc;
        // A prize for a different span fails the product-id match and null is passed, so the prize
        // id goes only to the product it names.
        if (this.owner.prize != null && "liuyue_detail_one_month".equals(this.owner.prize.getProductid_android())) {
            // Indices 39, 40 and 41 of FortuneConstants.productCodes go with the one-, three- and
            // six-month products.
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_one_month", this.pageTitle, this.pageContent, price1, this.person, data1, this.owner.prize.getPrizeid(), FortuneConstants.productCodes[39]);
        } else {
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_one_month", this.pageTitle, this.pageContent, price1, this.person, data1, null, FortuneConstants.productCodes[39]);
        }

    }

    @Override
    public final void launchThreeMonths() {
        // Same path as launchOneMonth, but with the true flag for the range and the three-month
        // price, product id and code.
        long[] range = LiuyueDateCalculator.getMonthRange(this.lunar, true);
        String desc = this.activity.getString(R.string.ziwei_plug_date_lunar) + this.lunar.getLunarYear() + "年" + this.lunar.getLunarMonth() + "月起三个月";
        float price1 = this.threeMonthPrice;
        LiuyueDetailData data1 = new LiuyueDetailData();
        data1.startTime = range[0];
        data1.endTime = range[1];
        data1.description = desc;
        if (this.owner.prize != null && "liuyue_detail_three_month".equals(this.owner.prize.getProductid_android())) {
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_three_month", this.pageTitle, this.pageContent, price1, this.person, data1, this.owner.prize.getPrizeid(), FortuneConstants.productCodes[40]);
        } else {
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_three_month", this.pageTitle, this.pageContent, price1, this.person, data1, null, FortuneConstants.productCodes[40]);
        }

    }

    @Override
    public final void launchSixMonths() {
        Lunar lunar = this.lunar;
        // The half-year range is built differently from the other spans: from two Calendar bounds,
        // true for the start and false for the end, each turned into milliseconds with
        // getTime().getTime().
        Calendar sc = LiuyueDateCalculator.getHalfYearBound(lunar, true);
        Calendar ec = LiuyueDateCalculator.getHalfYearBound(lunar, false);
        long[] range = new long[]{sc.getTime().getTime(), ec.getTime().getTime()};
        String desc = this.activity.getString(R.string.ziwei_plug_date_lunar) + this.lunar.getLunarYear() + "年" + this.lunar.getLunarMonth() + "月起半年";
        float price = this.sixMonthPrice;
        LiuyueDetailData data1 = new LiuyueDetailData();
        data1.startTime = range[0];
        data1.endTime = range[1];
        data1.description = desc;
        // Same prize rule as the other spans; it only matches the six-month product id.
        if (this.owner.prize != null && "liuyue_detail_six_month".equals(this.owner.prize.getProductid_android())) {
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_six_month", this.pageTitle, this.pageContent, price, this.person, data1, this.owner.prize.getPrizeid(), FortuneConstants.productCodes[41]);
        } else {
            LiuyueDetailPage.launch(this.activity, "liuyue_detail_six_month", this.pageTitle, this.pageContent, price, this.person, data1, null, FortuneConstants.productCodes[41]);
        }

    }
}

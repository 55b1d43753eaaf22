package oms.mmc.fortunetelling.independent.ziwei.payment;

import java.util.LinkedList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderStore;
import oms.mmc.fortunetelling.baselibrary.pay.PayFingerprint;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the monthly paid records of a person from the stored orders. */
public final class PaidRecordQuery {

    /**
     * Returns the month records of orders whose fingerprint matches this person's birth time and
     * gender, in stored order. Returns null as soon as any stored order has no content, even if
     * matches were already collected.
     */
    public static List<LiuyueDetailData> getMonthPaidRecords(PersonInfo person) {
        List<LingJiOrderData> list = OrderStore.getOrders(
                BaseLingJiApplication.getApp(),
                "ziwei");
        new StringBuilder("Devon getMonthPaidRecord,list:").append(list.size());

        String fingerprint = PayFingerprint.create(
                person.birthCalendar.getTimeInMillis(),
                person.gender);

        List<LiuyueDetailData> result = new LinkedList<LiuyueDetailData>();
        // Orders of other people are skipped, but the null-content check runs on every order
        // first.
        for (LingJiOrderData record : list) {
            String content = record.getContent();
            if (content == null) {
                result = null;
                break;
            }
            if(fingerprint.equals(record.getFingerprint())) {
                // An order that is not valid JSON or lacks any of the three keys is skipped, and
                // the loop goes on.
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    long time1 = jsonObject.getLong("liuyue_pay_time1");
                    long time2 = jsonObject.getLong("liuyue_pay_time2");
                    String month = jsonObject.getString("liuyue_pay_effective_month");
                    LiuyueDetailData data = new LiuyueDetailData();
                    data.payTime1 = time1;
                    data.payTime2 = time2;
                    data.effectiveMonth = month;
                    result.add(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}

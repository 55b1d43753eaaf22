package oms.mmc.fortunetelling.independent.ziwei.payment;

import java.util.LinkedList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.fortunetelling.baselibrary.pay.PayFingerprint;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the monthly paid records of a person from the stored orders. */
public final class PaidRecordQuery {

    /**
     * Returns the month records of orders whose fingerprint matches this person's birth time and
     * gender, in stored order. An order without content is skipped.
     */
    public static List<LiuyueDetailData> getMonthPaidRecords(PersonInfo person) {
        List<LingJiOrderData> list = OrderDataManager.queryOrders(
                BaseLingJiApplication.getApp(),
                "ziwei");

        String fingerprint = PayFingerprint.create(
                person.birthday.getTimeInMillis(),
                person.sex);

        List<LiuyueDetailData> result = new LinkedList<LiuyueDetailData>();
        // Orders of other people and orders without content are skipped.
        for (LingJiOrderData record : list) {
            String content = record.getContent();
            if (content == null) {
                continue;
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

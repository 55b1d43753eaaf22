package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.pay.BaseLingJiPayController;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;

/** What has been bought for one person (filled from the order store by BaziPayHelper.buildPersonPurchase). */
public class PersonState {
    /** The items' keys: 事业分析, 健康养生, 婚恋建议, 财运分析, 十年大运. */
    public static final int[] BUY_ITEM_KEYS = {0x2, 0x4, 0x10, 0x20, 0x40};

    public final PersonMap person;
    /** The OR of the product codes bought. */
    public int buyItem;
    public List<String> dayunTimes;
    private final Set<Integer> liunianYears = new HashSet<>();

    public PersonState(PersonMap person) {
        this.person = person;
    }

    public void addBuyItem(int productCode) {
        buyItem |= productCode;
    }

    public void addLiunianYears(int[] years) {
        for (int year : years) {
            liunianYears.add(year);
        }
    }

    /** The 排盘 package is bought. */
    public boolean isBuyPingpan() {
        return (buyItem & BaseLingJiPayController.PINGPAN_KEY) == BaseLingJiPayController.PINGPAN_KEY;
    }

    public boolean isPaid() {
        return isBuyPingpan();
    }

    public boolean isBuyLiunian(int year) {
        return liunianYears.contains(year);
    }

    /** The year's 流年 is bought, alone or in the 排盘 package, which carries 2017's (see BaziPayHelper). */
    public boolean isPaidForYear(int year) {
        return isBuyLiunian(year) || (year == 2017 && isBuyPingpan());
    }

    public boolean isBuyShiyeFenxi() {
        return (buyItem & BUY_ITEM_KEYS[0]) != 0;
    }

    public boolean isBuyJiankangFenxi() {
        return (buyItem & BUY_ITEM_KEYS[1]) != 0;
    }

    public boolean isBuyHunlianJianyi() {
        return (buyItem & BUY_ITEM_KEYS[2]) != 0;
    }

    public boolean isBuyCaiyunFenxi() {
        return (buyItem & BUY_ITEM_KEYS[3]) != 0;
    }

    /** 本月运程 of {@code lunar}'s lunar month is bought. */
    public boolean isBuyLiuyue(Lunar lunar) {
        int month = BaseLingJiPayController.liuyueTime(lunar);
        for (LingJiOrderData order : BaseLingJiPayController.getOrders(person.getDateTime(), person.getGender())) {
            try {
                if (new JSONObject(order.getContent()).optInt("liuyue_time") == month) {
                    return true;
                }
            } catch (Exception e) {
                // not an order of this form
            }
        }
        return false;
    }
}

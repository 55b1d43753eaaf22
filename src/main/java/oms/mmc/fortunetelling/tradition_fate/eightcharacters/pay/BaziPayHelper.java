/*
 * Builds the purchase dialogs for a stored chart person and starts the matching payment.
 * buildPersonList and buildPersonPurchase read each person's orders into a PersonState that
 * records bought items, dayun times and liunian years, and the dialog methods use that state to
 * mark options as bought or preselected. showPackageDialog and showItemDialog fill a
 * PayOptionDialog whose PackageConfirmListener holds this helper, while showLunarDialog fills a
 * BaziPayDialog whose LunarPayCallback does the same. payForItems and payForLunar write serverId
 * and prizeRuleId into the helper and start the payment. onPayResult then reports the outcome to
 * the PayResultCallback.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.bean.PrizeTrans;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.BaseLingJiPayController;
import oms.mmc.fortunetelling.baselibrary.pay.PrizeManager;
import oms.mmc.fortunetelling.baselibrary.pay.PrizeRuleConfig;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.BaziPayDialog;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.PayItemAdapter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.PayOption;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.PayOptionDialog;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog.YearPayItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarTextUtil;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.util.AppConfig;
import oms.mmc.util.OnlineConfig;
import oms.mmc.util.AppConfig;
import oms.mmc.util.OnlineConfig;
import oms.mmc.util.LanguageUtils;

import org.json.JSONObject;

/**
 * Holds the dialog and payment state for one chart screen, shared between the show methods, the
 * static pay methods that receive the helper, and onPayResult.
 */
public final class BaziPayHelper {
    /**
     * Service id of the payment being started, written by payForItems or payForLunar just before
     * the payment call that reads it.
     */
    protected String serverId;
    /**
     * Prize rule id sent with the payment, set alongside serverId; payForLunar sets it to an empty
     * string.
     */
    protected String prizeRuleId;
    /**
     * Loading dialog created by showLunarDialog and closed by dismissProgress; each
     * showLunarDialog call replaces it with a new one.
     */
    protected ProgressDialog progressDialog;
    /**
     * Context used for the OnlineConfig price lookups in buildPingpanOption.
     */
    private Context context;
    /**
     * Monthly purchase dialog, rebuilt by resetPayDialog on every showLunarDialog call.
     */
    protected BaziPayDialog payDialog;
    
    // product codes matched against the combined keys of the selected options
    public static final int[] prices = new int[]{1, 8, 9};
    /**
     * Parallel to prices: when the combined code equals prices[i], payForItems charges
     * packagePrices[i]. For example, code 9 is prices[2], so the charge is 148.
     */
    public static final float[] packagePrices = new float[]{88.0F, 88.0F, 148.0F};
    /**
     * Only the first entry is read: it is the year option price outside the GM version.
     */
    public static final float[] shortPrices = new float[]{88.0F, 88.0F};
    /**
     * Only the first entry is read: it is the year option price in the GM version.
     */
    public static final float[] monthPrices = new float[]{65.0F, 65.0F};
    /**
     * Indexed like PersonState.BUY_ITEM_KEYS and getPackageNames, so showItemDialog needs
     * defaultItem in 0..4 for these five entries.
     */
    public static final float[] packagePriceList = new float[]{48.0F, 48.0F, 48.0F, 48.0F, 68.0F};
    public static final float[] vipPackagePrices = new float[]{48.0F, 48.0F, 48.0F, 48.0F, 78.0F};
    /**
     * Set to 2017 by showPackageDialog and showItemDialog. It is read by buildPingpanOption
     * through isBuyLiunian(year), and payForItems sends it as a server attribute.
     */
    int year;
    /**
     * Monthly items for showLunarDialog. The list is created on the first call and its single item
     * is reused and refreshed on later calls.
     */
    protected List<YearPayItem> yearItems;
    /**
     * May be null, in which case onPayResult reports nothing.
     */
    private PayResultCallback payCallback;
    
    /**
     * The context is kept only for the online price lookups; the callback receives the results
     * forwarded by onPayResult.
     */
    public BaziPayHelper(Context context, PayResultCallback payCallback) {
        this.context = context;
        this.payCallback = payCallback;
    }
    
    /**
     * Returns one PersonState per stored person, in the order PersonManager returns them, and uses
     * the application context for the lookup.
     */
    public static List<PersonState> buildPersonList(Context context) {
        List<PersonState> list = new ArrayList<>();
        List<PersonMap> cexes = PersonManager.getPersons(context.getApplicationContext());
        for (PersonMap user : cexes) {
            PersonState state = buildPersonPurchase(user);
            list.add(state);
        }
        return list;
    }
    
    /**
     * Finds the orders by the person's birth date-time and gender, parses each order's content as
     * JSON, and folds it into a new PersonState. Any exception while handling an order, such as
     * invalid JSON or a non-numeric year, skips the rest of that order only. Anything that order
     * already added to the state is kept.
     */
    public static PersonState buildPersonPurchase(PersonMap user) {
        List<LingJiOrderData> list = BaseLingJiPayController.getOrders(user.getDateTime(),
                user.getGender());
        StringBuilder b=new StringBuilder("list").append(list);
        PersonState state = new PersonState(user);
        for (LingJiOrderData order : list) {
            String content = order.getContent();
            StringBuilder b1=new StringBuilder("order").append(order.getContent());
            try {
                JSONObject o = new JSONObject(content);
                // A missing type becomes an empty string, so the order falls through to the legacy
                // branch below.
                String type = o.optString("type", "");
                if (!type.isEmpty() && type.equals("new_bazi")) {
                    String dayunTime = o.optString("buydayun_time", "");
                    String buyliunianTime = o.optString("buyliunian_time", "");
                    // A dayun time takes precedence: an order that carries both fields records
                    // only its dayun time.
                    if (!dayunTime.isEmpty()) {
                        // The list is created on first use, so dayunTimes stays null for a person
                        // with no dayun orders.
                        if(state.dayunTimes==null){
                            state.dayunTimes=new ArrayList<>();
                        }
                        state.dayunTimes.add(dayunTime);
                    } else if (!buyliunianTime.isEmpty()) {
                        String[] split=null;
                        int[] years=null;
                        // strip the enclosing brackets of the year list
                        String tim = buyliunianTime.substring(1, buyliunianTime.length() - 1);
                        // Example: "[2017,2018]" becomes "2017,2018" and yields {2017, 2018},
                        // while "[2017]" yields {2017}. A space after a comma makes parseInt
                        // throw, so that order is skipped.
                        if(tim.contains(",")){
                             split = tim.split(",");
                            years=new int[split.length];
                            for(int i = 0;i<split.length;i++){
                                years[i]=Integer.parseInt(split[i]);
                            }
                        }else{
                            years=new int[]{Integer.parseInt(tim)};
                        }
                        StringBuilder b2=new StringBuilder("years").append(years);
                        state.addLiunianYears(years);
                    } else {
                        // An order with neither time field is matched by service id. Each index
                        // whose SERVICE_IDS entry equals it adds the PRODUCT_PAY_ID at the same
                        // index.
                        final String serviceId = order.getServiceId();
                        for (int i = 0; i < BaseLingJiPayController.SERVICE_IDS.length; i++) {
                            if (BaseLingJiPayController.SERVICE_IDS[i].equals(serviceId)) {
                                state.addBuyItem(BaseLingJiPayController.PRODUCT_PAY_ID[i]);
                            }
                        }
                    }
                } else {
                    // The legacy ids come from the person's date-time and gender, not from this
                    // order, so every non-new_bazi order adds the same set of items. Each match
                    // maps through LEGACY_SERVICE_IDS to the LEGACY_PRODUCT_KEYS entry at the same
                    // index.
                    String[] serviceIds = BaseLingJiPayController.getLegacyServiceIds(user.getDateTime(),
                            user.getGender());
                    String[] keys = BaseLingJiPayController.LEGACY_SERVICE_IDS;
                    for (String serviceId : serviceIds) {
                        for (int i = 0; i < keys.length; i++) {
                            if (keys[i].equals(serviceId)) {
                                state.addBuyItem(FateManager.LEGACY_PRODUCT_KEYS[i]);
                            }
                        }
                    }
                    
                }
            } catch (Exception e) {
            }
        }
        return state;
    }
    
    /**
     * Does nothing until showLunarDialog has created a progress dialog.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * Reacts only to request code 1021 with a non-null intent; otherwise no callback fires.
     * RESULT_OK passes the "service_id" extra to onPaySuccess. Every other result code, cancel
     * included, calls onPayFailed.
     */
    public final void onPayResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1021) {
            if (data != null) {
                final String serviceId = data.getStringExtra("service_id");
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (null != payCallback) {
                            payCallback.onPaySuccess(serviceId);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                    default:
                        if (null != payCallback) {
                            payCallback.onPayFailed();
                        }
                        break;
                }
            }
            
        }
    }
    
    /**
     * Builds a two-option dialog: the required pingpan option first, then the option for the
     * current year.
     */
    public final void showPackageDialog(final Activity activity, final PersonState user) {
        // year must be set before buildPingpanOption reads it through isBuyLiunian(year).
        this.year = 2017;
        PayOptionDialog dialog = new PayOptionDialog(activity);
        List<PayOption> options = new ArrayList<>();
        // The GM version hides the dialog tip.
        if (AppSettings.getInstance().isGmVersion()) {
            dialog.showTip = false;
        }
        
        String vipXufeiStr = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_pay_dialog_bazipaipan_packages);
        SpannableString vipXufeiSpannble = new SpannableString(vipXufeiStr);
        // The blue span covers the whole header string.
        vipXufeiSpannble.setSpan(new ForegroundColorSpan(Color.BLUE), 0, vipXufeiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setHeader(vipXufeiSpannble);
        
        PayOption pingpan = buildPingpanOption(activity, user);
        options.add(pingpan);
        
        // The year option uses shortPrices[0] (88) outside the GM version and monthPrices[0] (65)
        // inside it. The same value is passed as both prices of the option.
        float yearPrice = shortPrices[0];
        if (AppSettings.getInstance().isGmVersion()) {
            yearPrice = monthPrices[0];
        }
        // Key prices[0] is 1. If only this option is chosen, payForItems matches packagePrices[0]
        // and attaches the year as a server attribute.
        int buyYearKey = prices[0];
        // The option starts checked when the person already bought the liunian for this year.
        boolean yearItemCheckState = user.isBuyLiunian(year);
        PayOption yearOption = new PayOption(year + "" + BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_yuncheng_str), yearPrice, yearPrice, yearItemCheckState, buyYearKey);
        // A paid chart preselects the year option.
        if (FateManager.getChartArgs(activity, user.person).isPaid()) {
            yearOption.selected = true;
        }
        
        dialog.setOptions(options);
        
        options.add(yearOption);
        // Confirming hands this helper, the activity and the person to PackageConfirmListener.
        dialog.confirmListener = new PackageConfirmListener(this, activity, user);
        if (AppSettings.getInstance().isGmVersion()) {
            // The GM version uses separate button and price texts.
            dialog.setButtonText(activity.getResources().getString(R.string.ziwei_plug_pay_button_single_text_gm));
            dialog.setPriceText(activity.getResources().getString(R.string.ziwei_plug_pay_money_item_gm));
        } else {
            dialog.setButtonText(activity.getResources().getString(R.string.ziwei_plug_pay_button_single_text));
            dialog.setPriceText(activity.getResources().getString(R.string.ziwei_plug_pay_money_item));
        }
        
        // The cancel listener receives both this helper and the dialog.
        dialog.setOnCancelListener(new PackageDialogCancelListener(this, dialog));
        dialog.show();
        
    }
    /**
     * Unpacks the person's name, gender and birth date-time for BaseLingJiPayController.pay.
     */
    private static void startPayment(Activity activity, PersonState user, String serviceId, String name, String serviceDesc, float price, List<Integer> serverAttribute, String defaultPrize, String prizeRule) {
        PersonMap userData = user.person;
        BaseLingJiPayController.pay(activity, serviceId, name, serviceDesc, price, userData.getName(), userData.getGender(), userData.getDateTime(), serverAttribute, defaultPrize, prizeRule);
    }
    
    /**
     * Same as startPayment, but also passes the lunar month to payLunar.
     */
    private static void startLunarPayment(Activity activity, PersonState user, String serviceId, String name, String serviceDesc, float price, Lunar lunar, String defaultPrize, String prizeRule) {
        PersonMap userData = user.person;
        BaseLingJiPayController.payLunar(activity, serviceId, name, serviceDesc, price, userData.getName(), userData.getGender(), userData.getDateTime(), lunar, defaultPrize, prizeRule);
    }
    
    // Combines the keys of the chosen options into one product code and starts its payment.
    static void payForItems(BaziPayHelper helper, Activity activity, List list, PersonState user) {
        // An empty selection starts no payment.
        if (!list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int productCode = 0;
            for (PayOption option : (List<PayOption>) list) {
                // Keys are OR-ed, so duplicates collapse. For example, keys 1 and 8 give 1|8 = 9,
                // which equals prices[2], so the price becomes packagePrices[2] = 148.
                productCode = ((Integer) option.key).intValue() | productCode;
                // Option names are joined in list order with nothing between them.
                if (builder.length() <= 0) {
                    builder.append(option.name);
                    continue;
                }
                builder.append("");
                builder.append(option.name);
            }
            String names = builder.toString();
            // The shop name is "<person name>_<joined names>", passed through
            // LanguageUtils.convert.
            String shopName = LanguageUtils.convert(activity, null, user.person.getName() + "_" + names);
            float price = 0.0F;
            // A later matching index overwrites an earlier one. This lookup sets the service id,
            // prize rule and price from the same index.
            for (int i = 0; i < BaseLingJiPayController.PRODUCT_PAY_ID.length; i++) {
                if (productCode == BaseLingJiPayController.PRODUCT_PAY_ID[i]) {
                    helper.serverId = BaseLingJiPayController.SERVICE_IDS[i];
                    helper.prizeRuleId = PrizeRuleConfig.PRIZE_RULE_IDS[i];
                    price = BaseLingJiPayController.PRODUCT_PRICES[i];
                }
            }
            String content = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_app_name) + "_"
                    + builder.toString();
            // The package table is checked second, so a code found in prices overrides any
            // PRODUCT_PAY_ID match.
            for (int i = 0; i < prices.length; i++) {
                if (productCode == prices[i]) {
                    helper.serverId = BaseLingJiPayController.PACKAGE_SERVICE_IDS[i];
                    helper.prizeRuleId = PrizeRuleConfig.PACKAGE_PRIZE_RULE_IDS[i];
                    price = packagePrices[i];
                }
            }
            List<Integer> serverAttribute = new ArrayList<>();
            // Only these three codes carry the year attribute; every other code sends an empty
            // attribute list.
            if (productCode == BaseLingJiPayController.PRODUCT_PAY_ID[31] || productCode == BaseLingJiPayController.PRODUCT_PAY_ID[32]
                    || productCode == prices[0]) {
                serverAttribute.add(Integer.valueOf(helper.year));
            }
            // The pending prize id is sent only when the prize's Android product id equals the
            // chosen service id; otherwise no default prize is passed.
            PrizeTrans prize = PrizeManager.getInstance().prizeTrans;
            if (prize != null && helper.serverId.equals(prize.getProductid_android())) {
                startPayment(activity, user, helper.serverId, shopName, content, price, serverAttribute, prize.getPrizeid(), helper.prizeRuleId);
            } else {
                startPayment(activity, user, helper.serverId, shopName, content, price, serverAttribute, null, helper.prizeRuleId);
            }
        }
    }
    
    /**
     * Starts a payment for the monthly items at a fixed service id and price. The list is not
     * checked for emptiness, so an empty list still pays with an empty name part.
     */
    static void payForLunar(BaziPayHelper helper, Activity activity, List list, PersonState user, Lunar lunar) {
        StringBuilder builder = new StringBuilder();
        for (YearPayItem item : (List<YearPayItem>) list) {
            ((Integer) item.key).intValue();
            if (builder.length() <= 0) {
                builder.append(item.name);
                continue;
            }
            builder.append("");
            builder.append(item.name);
        }
        String lunarYearString = Lunar.getLunarYearString(activity, lunar);
        String lunarMonthString = Lunar.getLunarMonthString(activity, lunar);
        String names = builder.toString();
        // The shop name adds the lunar year and month strings after the joined item names.
        String shopName = LanguageUtils.convert(activity, null, user.person.getName() + "_" + names + "_" + lunarYearString + lunarMonthString);
        String content = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_app_name) + "_"
                + builder.toString() + "_" + lunarYearString + lunarMonthString;
        helper.serverId = BaseLingJiPayController.LIUYUE_SERVICE_ID;
        helper.prizeRuleId = "";
        // The price is 18, or 0.01 when AppConfig.DEBUG is set.
        float price = 18.0F;
        if (AppConfig.DEBUG) {
            price = 0.01F;
        }
        // Uses the same prize rule as payForItems: the prize id is passed only when its product id
        // equals LIUYUE_SERVICE_ID.
        PrizeTrans prize = PrizeManager.getInstance().prizeTrans;
        if (prize != null && helper.serverId.equals(prize.getProductid_android())) {
            startLunarPayment(activity, user, helper.serverId, shopName, content, price, lunar, prize.getPrizeid(), helper.prizeRuleId);
        } else {
            startLunarPayment(activity, user, helper.serverId, shopName, content, price, lunar, null, helper.prizeRuleId);
        }
    }
    
    
    /**
     * defaultItem indexes packagePriceList, BUY_ITEM_KEYS and getPackageNames. The options are
     * pingpan, then the defaultItem package, then the other packages in index order, skipping
     * defaultItem and index 4. For example, defaultItem 2 gives pingpan, 2, 0, 1, 3.
     */
    public final void showItemDialog(final Activity activity, final PersonState user, int defaultItem) {
        year = 2017;
        PayOptionDialog dialog = new PayOptionDialog(activity);
        List<PayOption> options = new ArrayList<>();
        if (AppSettings.getInstance().isGmVersion()) {
            dialog.showTip = false;
        }
        
        String vipXufeiStr = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_pay_dialog_bazipaipan_packages);
        SpannableString vipXufeiSpannble = new SpannableString(vipXufeiStr);
        vipXufeiSpannble.setSpan(new ForegroundColorSpan(Color.BLUE), 0, vipXufeiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setHeader(vipXufeiSpannble);
        
        // For defaultItem 4, the dialog presets positions 0 and 1, which are the pingpan and the
        // index-4 package.
        if (defaultItem == 4) {
            dialog.presetSelection=new int[]{0,1};
        }
        PayOption pingpan = buildPingpanOption(activity, user);
        options.add(pingpan);
        
        float pricePackage = packagePriceList[defaultItem];
        int buyItemKey = PersonState.BUY_ITEM_KEYS[defaultItem];
        StringBuilder b=new StringBuilder("Tongson buyitem:").append(user.buyItem).append(",buyItemKey:").append(buyItemKey);
        // The package counts as bought when any bit of its key is set in the person's buyItem
        // mask.
        boolean currentChecked = ((user.buyItem & buyItemKey) != 0);
        PayOption optionPackage = new PayOption(getPackageNames()[defaultItem], pricePackage, currentChecked, buyItemKey);
        // The default package is preselected when pingpan was bought, when the chart is paid, or
        // when it is index 4.
        if (user.isBuyPingpan() || FateManager.getChartArgs(activity, user.person).isPaid() || defaultItem == 4) {
            optionPackage.selected = true;
        }
        options.add(optionPackage);
        
        for (int i = 0; i < PersonState.BUY_ITEM_KEYS.length; i++) {
            if (i == defaultItem || i == 4) {
                continue;
            } else {
                float price = packagePriceList[i];
                int key = PersonState.BUY_ITEM_KEYS[i];
                boolean itemCheck = false;
                // Checks the person's own purchase record first; only indexes 0 to 3 reach this
                // switch.
                switch (i) {
                    case 0:
                        StringBuilder b1=new StringBuilder("Tongson i:").append(i).append("").append(user.isBuyShiyeFenxi());
                        itemCheck = user.isBuyShiyeFenxi();
                        break;
                    case 1:
                        StringBuilder b2=new StringBuilder("Tongson i:").append(i).append(",isBuyJiankangFenxi():").append(user.isBuyJiankangFenxi());
                        itemCheck = user.isBuyJiankangFenxi();
                        break;
                    case 2:
                        StringBuilder b3=new StringBuilder("Tongson i:").append(i).append("").append(user.isBuyHunlianJianyi());
                        itemCheck = user.isBuyHunlianJianyi();
                        break;
                    case 3:
                        StringBuilder b4=new StringBuilder("Tongson i:").append(i).append("").append(user.isBuyCaiyunFenxi());
                        itemCheck = user.isBuyCaiyunFenxi();
                        break;
                    default:
                        break;
                }
                if(!itemCheck){
                    // fall back to the purchases recorded for the chart
                    ChartArgs mChartArgs=FateManager.getChartArgs(activity, user.person);
                    switch (i) {
                        case 0:
                            StringBuilder b1=new StringBuilder("Tongson i:").append(i).append("").append(mChartArgs.isBuyShiyeFenxi());
                            itemCheck = mChartArgs.isBuyShiyeFenxi();
                            break;
                        case 1:
                            StringBuilder b2=new StringBuilder("Tongson i:").append(i).append(",isBuyJiankangFenxi():").append(mChartArgs.isBuyJiankangFenxi());
                            itemCheck = mChartArgs.isBuyJiankangFenxi();
                            break;
                        case 2:
                            StringBuilder b3=new StringBuilder("Tongson i:").append(i).append("").append(mChartArgs.isBuyHunlianJianyi());
                            itemCheck = mChartArgs.isBuyHunlianJianyi();
                            break;
                        case 3:
                            StringBuilder b4=new StringBuilder("Tongson i:").append(i).append("").append(mChartArgs.isBuyCaiyunFenxi());
                            itemCheck = mChartArgs.isBuyCaiyunFenxi();
                            break;
                        default:
                            break;
                    }
                }else{
                    itemCheck=true;
                }
            
                // Other packages use the constructor without a second price and are never
                // preselected here.
                PayOption option = new PayOption(getPackageNames()[i], price, itemCheck, key);
                options.add(option);
            }
        }
        
        dialog.setOptions(options);
        dialog.confirmListener = new PackageConfirmListener(this, activity, user);
        if (AppSettings.getInstance().isGmVersion()) {
            dialog.setButtonText(activity.getResources().getString(R.string.ziwei_plug_pay_button_single_text_gm));
            dialog.setPriceText(activity.getResources().getString(R.string.ziwei_plug_pay_money_item_gm));
        } else {
            dialog.setButtonText(activity.getResources().getString(R.string.ziwei_plug_pay_button_single_text));
            dialog.setPriceText(activity.getResources().getString(R.string.ziwei_plug_pay_money_item));
        }
        
        dialog.setOnCancelListener(new PackageDialogCancelListener(this, dialog));
        dialog.show();
    }
    /**
     * The name order must stay aligned with packagePriceList and BUY_ITEM_KEYS. The array is
     * rebuilt from the application resources on each call.
     */
    private static String[] getPackageNames() {
        final String[] baziPackageNames = {
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_shiye_fenxi),
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_jiankang_yangsheng),
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_hunlian_jianyi),
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_caiyun_fenxi),
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_dayun_shinian),
        };
        return baziPackageNames;
    }
    
    /**
     * Builds the required pingpan option, which is listed first in both package dialogs.
     */
    private PayOption buildPingpanOption(final Activity activity, final PersonState user) {
        // The name is formatted with the literal "2017", independently of the year field.
        String name = activity.getResources().getString(R.string.eightcharacters_plug_pay_pingpan_and_liunian_shop, "2017");
        float pricePlate = BaseLingJiPayController.PINGPAN_PRICE;
        if (AppSettings.getInstance().isGmVersion()) {
            pricePlate = BaseLingJiPayController.PINGPAN_GM_PRICE;
        } else {
            // prices may be overridden by the online configuration
            String serviceId = OnlineConfig.getValue(context, "lingji_bazipaipan_mingpan_and_liunian_price");
            if (!TextUtils.isEmpty(serviceId)) {
                String[] split = serviceId.split(",");
                pricePlate = Integer.parseInt(split[0]);
            }
        }
        
        // The second price stays 0 in the GM version and defaults to 258 elsewhere.
        float price = 0.0f;
        if (!AppSettings.getInstance().isGmVersion()) {
            price = 258.0f;
            String serviceId = OnlineConfig.getValue(context, "lingji_bazipaipan_mingpan_and_liunian_price");
            if (!TextUtils.isEmpty(serviceId)) {
                String[] split = serviceId.split(",");
                price = Integer.parseInt(split[1]);
            }
        }
        PayOption pingpanOption = new PayOption(name, pricePlate, price, false, Integer.valueOf(268505345));
        // bought and selected are exact opposites. The option shows as bought if pingpan was
        // bought, the chart is paid or this year's liunian was bought; otherwise it starts
        // selected.
        boolean hasLiunian = user.isBuyPingpan() || FateManager.getChartArgs(activity, user.person).isPaid() || user.isBuyLiunian(year);
        pingpanOption.bought = hasLiunian;
        boolean hasPan = (!user.isBuyPingpan() && !FateManager.getChartArgs(activity, user.person).isPaid()) && !user.isBuyLiunian(year);
        pingpanOption.selected = hasPan;
        // Marked required, so this option always belongs to the selection passed to the confirm
        // listener.
        pingpanOption.required = true;
        
        return pingpanOption;
    }
    
    /**
     * Shows a loading dialog, builds a fresh BaziPayDialog for one lunar month, and shows it with
     * a LunarPayCallback for that month.
     */
    public final void showLunarDialog(final Activity activity, final PersonState user, final Lunar lunar) {
        if (progressDialog != null) {
            progressDialog = null;
        }
        // The loading dialog cannot be dismissed by touching outside it; dismissProgress closes
        // it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        resetPayDialog(activity);
        String payDialogTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_pay_dialog_liuyue_title_wei_bazipaipan) +
                user.person.getName() +
                BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_pay_dialog_liuyue_title_bazipaipan);
        SpannableStringBuilder title = new SpannableStringBuilder(payDialogTitle);
        
        // Colours characters 7 through length-2 of the base title, so the joined title must be at
        // least 9 characters long or setSpan throws. The lunar text and price text appended
        // afterwards are not coloured.
        title.setSpan(new ForegroundColorSpan(BaseLingJiApplication.getApp().getResources().getColor(R.color.oms_mmc_color_huo)), 7, payDialogTitle.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] timeStr = LunarTextUtil.getLunarText(activity, lunar);
        title.append(timeStr[0]);
        title.append(timeStr[1]);
        title.append(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_pay_dialog_liuyue_title_price_bazipaipan));
        payDialog.titleView.setText(title);
        
        // On the first call the single item is created with its bought flag from
        // isBuyLiuyue(lunar). Later calls only refresh that flag for the new month and reselect
        // the item.
        if (this.yearItems == null) {
            this.yearItems = new ArrayList<>();
            YearPayItem item = new YearPayItem(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_benyue_yuncheng), user.isBuyLiuyue(lunar), 12345);
            
            AppSettings.getInstance().isGmVersion();
            this.yearItems.add(item);
            
        } else {
            YearPayItem item = this.yearItems.get(0);
            item.bought = user.isBuyLiuyue(lunar);
            item.selected = true;
        }
        // The monthly price is 18 in both versions.
        payDialog.price = 18.0F;
        if (AppSettings.getInstance().isGmVersion()) {
            payDialog.price = 18.0F;
        }
        
        payDialog.onPayListener = new LunarPayCallback(this, activity, user, lunar);
        BaziPayDialog dialog = payDialog;
        List<YearPayItem> items = yearItems;
        Context dialogContext = dialog.getContext();
        // A new adapter over yearItems is bound to the list and also handles item clicks before
        // refresh redraws the dialog.
        dialog.adapter = new PayItemAdapter(dialog, items, dialogContext);
        dialog.listView.setAdapter(dialog.adapter);
        dialog.listView.setOnItemClickListener(dialog.adapter);
        dialog.refresh();
        // Cancelling is routed through a LunarCancelListener that holds this helper.
        payDialog.setOnCancelListener(new LunarCancelListener(this));
        
        payDialog.show();
    }
    
    /**
     * Replaces payDialog with a new BaziPayDialog in the bazi dialog style, so no state carries
     * over from an earlier monthly dialog.
     */
    private void resetPayDialog(Activity activity) {
        if (payDialog != null) {
            payDialog = null;
        }
        payDialog = new BaziPayDialog(activity, R.style.Eightcharacters_Bazi_Dialog);
        String title = AppSettings.getInstance().isGmVersion() ? "" : "";
        String helpText = AppSettings.getInstance().isGmVersion() ? "" : "";
        payDialog.titleText = title;
        if (payDialog.adapter != null) {
            payDialog.adapter.notifyDataSetChanged();
        }
        payDialog.helpText = helpText;
        payDialog.refresh();
        
        // Sets the lock and unlock icons on the new dialog after its first refresh.
        Drawable lockDrawbale = BaseLingJiApplication.getApp().getResources().getDrawable(R.drawable.eightcharacters_bazi_plug_pay_lock);
        Drawable unlockDrawbale = BaseLingJiApplication.getApp().getResources().getDrawable(R.drawable.eightcharacters_bazi_plug_pay_unlock);
        payDialog.lockDrawable = lockDrawbale;
        payDialog.unlockDrawable = unlockDrawbale;
    }
}

package oms.mmc.fortunetelling.baselibrary.pay;

/**
 * The prize rule ids of the 八字排盘 products, in the order of
 * {@link BaseLingJiPayController#SERVICE_IDS} and {@link BaseLingJiPayController#PACKAGE_SERVICE_IDS}.
 */
public final class PrizeRuleConfig {
    public static final String[] PRIZE_RULE_IDS = rulesOf(BaseLingJiPayController.SERVICE_IDS);
    public static final String[] PACKAGE_PRIZE_RULE_IDS = rulesOf(BaseLingJiPayController.PACKAGE_SERVICE_IDS);

    private PrizeRuleConfig() {
    }

    private static String[] rulesOf(String[] serviceIds) {
        String[] rules = new String[serviceIds.length];
        for (int i = 0; i < serviceIds.length; i++) {
            rules[i] = "rule_" + serviceIds[i];
        }
        return rules;
    }
}

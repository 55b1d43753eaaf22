package oms.mmc.fortunetelling.baselibrary.pay;

/** The pay codes ("extra" of the pay screen): the fortune bags' [bag 0-11][style 0-1] and the 流月 months' [39-41][0], the six point offers'. */
public final class FortuneConstants {
    public static final String[][] productCodes = {
            {"FB0001", "FB0002"}, {"FB0101", "FB0102"}, {"FB0201", "FB0202"}, {"FB0301", "FB0302"},
            {"FB0401", "FB0402"}, {"FB0501", "FB0502"}, {"FB0601", "FB0602"}, {"FB0701", "FB0702"},
            {"FB0801", "FB0802"}, {"FB0901", "FB0902"}, {"FB1001", "FB1002"}, {"FB1101", "FB1102"},
            // 12-38: no products; 39-41: the 紫微 流月 one, three and six months
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, {"ZW3901"}, {"ZW4001"}, {"ZW4101"}};
    public static final String[] PRODUCT_CODES = {"SC0001", "SC0002", "SC0003", "SC0004", "SC0005", "SC0006"};

    private FortuneConstants() {
    }
}

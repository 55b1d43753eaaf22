package oms.mmc.fortunetelling.baselibrary.order;

/** One order kept on the device by {@link OrderDataManager}. */
public class LingJiOrderData {
    private final String orderId;
    private final String type;
    private final int status;
    private final String serviceId;
    private final String content;

    public LingJiOrderData(String orderId, String type, int status, String serviceId, String content) {
        this.orderId = orderId;
        this.type = type;
        this.status = status;
        this.serviceId = serviceId;
        this.content = content;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    /** 1 paid, 0 not paid. */
    public int getStatus() {
        return status;
    }

    public String getServiceId() {
        return serviceId;
    }

    /** The order object the job bought with, as JSON text. */
    public String getContent() {
        return content;
    }

    /**
     * Birth hour and gender of the person the order was bought for ("yyyyMMddHH_gender", as
     * PersonMap.getFingerPrint2), read from the content's "birthday" and "gender"; "" without them.
     */
    public String getFingerprint() {
        try {
            org.json.JSONObject o = new org.json.JSONObject(content);
            if (!o.has("birthday")) {
                return "";
            }
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHH", java.util.Locale.US);
            return format.format(new java.util.Date(o.getLong("birthday"))) + "_" + o.optInt("gender");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return orderId;
    }
}

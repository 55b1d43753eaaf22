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

    @Override
    public String toString() {
        return orderId;
    }
}

package oms.mmc.pay;

/** One paid order as the order query lists it: its product type and the content kept with it. */
public class PayOrder {
    public String productType;
    public MMCPayController.ServiceContent serviceContent;
}

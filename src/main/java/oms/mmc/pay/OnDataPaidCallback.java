package oms.mmc.pay;

/**
 * Asked by a purchase for the product it is for, and told when that product is paid.
 */
public interface OnDataPaidCallback {

    String getProductId();

    void onDataPaid(String productId);
}

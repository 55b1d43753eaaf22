/*
 * Tells the caller whether deleting a bag's orders succeeded or failed.
 */
package oms.mmc.FortuneBag.order;

public interface DeleteOrderListener {
    void onSuccess();

    void onFailure();
}

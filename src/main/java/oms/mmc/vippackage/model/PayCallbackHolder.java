/*
 * Wraps one PayCallback in a public, reassignable field; UserManagerFragment stores itself here
 * and onActivityResult reads it back.
 */
package oms.mmc.vippackage.model;

import oms.mmc.pay.callback.PayCallback;

public final class PayCallbackHolder
{
    public PayCallback payCallback;

    public PayCallbackHolder(PayCallback callback)
    {
        payCallback = callback;
    }
}

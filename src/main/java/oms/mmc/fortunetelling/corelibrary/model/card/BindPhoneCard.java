/*
 * Home card that carries no data; getType returns TYPE_BIND_PHONE.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class BindPhoneCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_BIND_PHONE;
    }
}

/*
 * Home card that carries no data; getType returns TYPE_TIP.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class TipCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_TIP;
    }
}

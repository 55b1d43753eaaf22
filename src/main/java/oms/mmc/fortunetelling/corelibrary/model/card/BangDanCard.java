/*
 * Home card that carries no data; getType returns TYPE_BANGDAN.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class BangDanCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_BANGDAN;
    }
}

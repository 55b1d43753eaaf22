/*
 * Home card that carries no data; getType returns TYPE_QIFU.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class QifuCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_QIFU;
    }
}

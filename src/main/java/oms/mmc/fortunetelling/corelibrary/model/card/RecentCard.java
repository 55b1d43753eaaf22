/*
 * Home card that carries no data; getType returns TYPE_RECENT.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class RecentCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_RECENT;
    }
}

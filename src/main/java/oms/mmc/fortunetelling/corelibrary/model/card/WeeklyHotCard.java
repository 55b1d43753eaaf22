/*
 * Home card that carries no data; getType returns TYPE_WEEKLY_HOT.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class WeeklyHotCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_WEEKLY_HOT;
    }
}

/*
 * Home card that carries no data; getType returns TYPE_DAILY_RECOMMEND.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class DailyRecommendCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_DAILY_RECOMMEND;
    }
}

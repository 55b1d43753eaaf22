/*
 * Home card that carries no data; getType returns TYPE_MAIN_CONTENT.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class MainContentCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_MAIN_CONTENT;
    }
}

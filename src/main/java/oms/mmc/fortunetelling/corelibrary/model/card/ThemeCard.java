/*
 * Home card that carries no data; getType returns TYPE_THEME.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class ThemeCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_THEME;
    }
}

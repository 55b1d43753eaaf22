/*
 * Home card that carries no data; getType returns TYPE_SIGN_IN.
 */
package oms.mmc.fortunetelling.corelibrary.model.card;

public class SignInCard extends BaseCard {
    @Override
    public int getType() {
        return TYPE_SIGN_IN;
    }
}

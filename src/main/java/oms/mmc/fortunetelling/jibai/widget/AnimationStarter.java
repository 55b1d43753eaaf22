/*
 * Runnable posted by JiBaiAnimationView; when it runs, it adds the incense smoke layer only if
 * animStep is 1.
 */
package oms.mmc.fortunetelling.jibai.widget;

final class AnimationStarter implements Runnable {
    final JiBaiAnimationView owner;

    AnimationStarter(JiBaiAnimationView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if( owner.animStep == 1 ) {
            owner.addLayer( new IncenseSpriteLayer(owner) );
        }
    }
}

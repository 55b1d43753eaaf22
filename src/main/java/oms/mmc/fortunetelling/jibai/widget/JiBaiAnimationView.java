/*
 * Animation scene that runs its engine at 60 frames per second and, 100 ms after start, may add
 * incense smoke.
 */
package oms.mmc.fortunetelling.jibai.widget;

import oms.mmc.widget.graphics.anim.AnimationScene;

public class JiBaiAnimationView extends AnimationScene {
    
    public int animStep = 0;// 为1时添加线香烟雾动画层
    
    @Override
    public void onStart() {
        super.onStart();
        engine.setFrameRate( 60 );
        engine.postDelayed( new AnimationStarter(this), 100 );
    }

}

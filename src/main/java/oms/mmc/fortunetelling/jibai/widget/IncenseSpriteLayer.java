/*
 * Draws three semi-transparent smoke sprites placed from the incense-burner point that the engine
 * holds under "shangXiang_xiangLuPoint". Each frame then fades them in and randomly reshapes them.
 * onCreate needs that engine data to be set already, because it sizes and places the sprites from
 * the point; onUpdate then changes the same sprites array.
 */
package oms.mmc.fortunetelling.jibai.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import oms.mmc.fortunetelling.pray.qifutai.graphics.sprite.BitmapSprite;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.RandomUtil;
import oms.mmc.widget.graphics.anim.AnimationLayer;

final class IncenseSpriteLayer extends AnimationLayer {
    private int[] xiangLuPoint;
    final JiBaiAnimationView owner;
    private BitmapSprite[] sprites = new BitmapSprite[3];

    IncenseSpriteLayer(JiBaiAnimationView owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final void onCreate() {
        super.onCreate();

        // The point is read as int[]{x, y}; both the sprite size and the sprite positions below
        // are derived from it.
        xiangLuPoint = (int[]) this.engine.getData("shangXiang_xiangLuPoint");

        Bitmap source = BitmapFactory.decodeResource(this.engine.context.getResources(), R.drawable.qifu_xiang_yan);
        Bitmap tmpbmp = null;
        for( int i = 0; i < sprites.length; i++ ) {
            // 所有烟雾共用同一张缩放后的图
            if( tmpbmp == null ) {
                // For example, a point of (600, 700) gives a 50×100 sprite; at least 1×1 when the burner is
                // not laid out yet.
                tmpbmp = Bitmap.createScaledBitmap(source, Math.max(1, xiangLuPoint[0] / 12), Math.max(1, xiangLuPoint[1] / 7), false);
            }
            sprites[i] = new BitmapSprite(tmpbmp);
            sprites[i].setAlpha(100);
            // Each sprite's top sits 66% of its height above the point's y, so the smoke rises
            // from the burner.
            sprites[i].setY(xiangLuPoint[1] - sprites[i].getHeight() * 0.66f);
            // Sprites start at 1.053 × x and are spaced 1.2 widths apart; for example, x 600 and
            // width 50 give 631.8, 691.8 and 751.8.
            sprites[i].setX(xiangLuPoint[0] * 1.053f + i * sprites[i].getWidth() * 1.2f);
            this.engine.addSprite(sprites[i]);
        }
        source.recycle();
    }

    @Override
    protected final void onUpdate() {
        // Sprite 1's alpha stands for all three. Starting at 100 and rising by 2 per frame, the
        // fade stops after 25 frames, at 150.
        if( sprites[1].paint.getAlpha() < 150 ) {
            for( int i = 0; i < sprites.length; i++ ) {
                sprites[i].setAlpha(sprites[i].paint.getAlpha() + 2);
            }
        }
        for( int i = 0; i < sprites.length; i++ ) {
            // A sprite is reshaped only on frames where RandomUtil.nextInt(sprites.length + 1)
            // returns 0, so each sprite changes on its own irregular schedule.
            if( RandomUtil.nextInt(sprites.length + 1) == 0) {
                float factor = 0.1f * sprites[i].getWidth();
                float[] location = { sprites[i].getWidth() * 0.4f + RandomUtil.random(sprites[i].getWidth() * 0.2f),
                        sprites[i].getHeight() * 0.44f + RandomUtil.random(sprites[i].getHeight() * 0.12f) };
                float randX = RandomUtil.random(factor);
                sprites[i].setPoint(0, location[0], location[1]);
                // Both top points shift by the same randX, so the top edge keeps a width of width
                // − factor; for example, width 50 gives factor 5 and a 45-wide top that drifts
                // sideways.
                sprites[i].setPoint(1, randX, 0f);
                sprites[i].setPoint(2, sprites[i].getWidth() - factor + randX, 0f);
            }
        }
    }
}

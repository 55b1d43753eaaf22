/*
 * Shake-the-cylinder scene: onInit lays out the cylinder back, twenty stick sprites, the cylinder
 * front and two labels, then fills a QianPhysics object with the geometry the sticks move in.
 * Accelerometer x readings become a clamped, negated tilt, and each onStep rotates every stick by
 * an amount that shrinks as it leans further, keeping it inside its own random angle window. The
 * change in tilt between steps acts as inertia that can lift sticks. The first stick lifted past
 * the cylinder mouth is named flyQianSprite, sets flying, stops the sound and posts FlyEndTask;
 * sound and auto-shake requests arrive as actions through ActionManager.
 */
package oms.mmc.lingqian.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.os.Bundle;

import java.util.ArrayList;

import oms.mmc.lingji.plug.R;
import oms.mmc.util.RandomUtil;
import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.ImageSprite;
import oms.mmc.widget.graphics.sprite.TextSprite;

/**
 * 摇签view,主要控制笔杆的摇摆和运动<br>
 * 1. 笔杆象征性摇动效果<br>
 * 2. 笔杆飞出的像征性效果<br>
 */
public final class QianShakeView extends BaseScene implements ActionListener {
	/**
	 * Sizes the sticks array and the list of limit angles built in onInit.
	 */
	private int stickCount = 20;
	ImageSprite sticks[];
	private ImageSprite backSprite;
	private ImageSprite foreSprite;
	private TextSprite labels[];
	private ActionManager actions;
	/**
	 * Geometry and motion state shared with FlyEndTask and SceneHost.
	 */
	QianPhysics physics;
	/**
	 * Once true, the lift branch in onStep is skipped, so no further stick is lifted.
	 */
	boolean flying = false;
	private SoundPlayer soundPlayer;

	/**
	 * 声音控制器 <div class="zh">是否播放摇签音效</div>
	 */
	private void playSound(boolean playSound) {

		if (playSound) {
			// A new SoundPlayer is built on each enable; loop 0 makes SoundPool play the clip once
			// per play call.
			soundPlayer = new SoundPlayer(manager.context,
					new int[] { R.raw.lingji_yaoqian });
			soundPlayer.streams.get(0).put("loop", 0);
		} else {
			if (soundPlayer != null) {
				// 停止所有正在播放的音效并释放
				for (int i = 0; i < soundPlayer.streams.size(); i++) {
					// Only streams that onStep has started carry a streamID, so unplayed ones are
					// skipped.
					Integer streamId = soundPlayer.streams.get(i).get("streamID");
					if (streamId != null) {
						soundPlayer.streams.get(i).put("playing", 0);
						soundPlayer.soundPool.stop(streamId);
					}
				}
				// A released SoundPool cannot play again, so the player is dropped and rebuilt on
				// the next enable.
				soundPlayer.soundPool.release();
				soundPlayer = null;
			}
		}
	}

	/**
	 * 连续摇摆 <div class="zh">
	 * 
	 * @param tick <br>
	 *            摇摆的步数，每一步摇摆幅度逐步增大</div>
	 */
	final void stepPhysics(int tick) {
		// Tilt ramps from 1 to tick, e.g. stepPhysics(6) applies tilts 1 to 6; after the first
		// step inertia is 1, below the 3 needed to lift a stick.
		for (int i = 0; i < tick; ++i) {
			physics.tilt = i + 1;
			onStep();
		}
	}

	/**
	 * @param tilt 左右摇摆
	 */
	final void setTilt(int tilt) {
		physics.tilt = tilt;
		// Clamped to ±18 and then negated, e.g. a reading of 25 becomes -18 and -7 becomes 7.
		if (physics.tilt < -18) {
			physics.tilt = -18;
		} else if (physics.tilt > 18) {
			physics.tilt = 18;
		}
		physics.tilt = -physics.tilt;
	}
	
	@Override
	protected final void onInit() {
		super.onInit();
		manager.setFrameRate(30);

		sticks = new ImageSprite[stickCount];
		labels = new TextSprite[2];

		int x, y;

		x = manager.width / 2;
		// Integer math: height / 10 * 5, e.g. a height of 1283 gives 128 * 5 = 640.
		y = manager.height / 10 * 5;

		foreSprite = new ImageSprite(R.drawable.lingqian_tong_fore, manager.context);
		foreSprite.setY(y);
		foreSprite.setX(x);

		backSprite = new ImageSprite(R.drawable.lingqian_tong_back, manager.context);
		// E.g. front 200 px high, back 100 px high and y 640 give 640 - 108 + 50 = 582.
		backSprite.setY(y - foreSprite.getHeight() * 54.0F / 100.0F + backSprite.getHeight() / 2.0F);
		backSprite.setX(x);

		labels[0] = new TextSprite(manager.getParam("qian_name", ""));
		labels[0].setColor(manager.context.getResources().getColor(
				R.color.lingqian_tong_text));
		labels[0].setTextSize(26.0F);
		labels[0].setY(y - foreSprite.getHeight() / 9.0f);
		labels[0].setX(x);

		labels[1] = new TextSprite(manager.context.getString(R.string.lingqian_qian));
		labels[1].setColor(manager.context.getResources().getColor(
				R.color.lingqian_tong_text));
		labels[1].setTextSize(40.0F);
		labels[1].setY(y + foreSprite.getHeight() / 9.0f);
		labels[1].setX(x);

		manager.addSprite(backSprite);

		physics = new QianPhysics(this);
		float[] position = foreSprite.getPosition();

		// A stick counts as flown once its y plus 30% of its height is above this line.
		physics.bottomY = position[1] - (float) foreSprite.getHeight()
				/ 2;

		// Limits lie 56/129 of the front width either side of its x, e.g. width 258 gives x ± 112
		// and a halfSpan of 112.
		physics.limits[0] = (int) (position[0] - (float) foreSprite.getWidth() * 56 / 129);
		physics.limits[1] = (int) (position[0] + (float) foreSprite.getWidth() * 56 / 129);
		physics.centerX = (int) position[0];
		physics.centerY = (int) (position[1] + foreSprite.getHeight());

		physics.halfSpan = physics.limits[1] - physics.limits[0];
		physics.halfSpan /= 2;

		Bitmap bp = BitmapFactory.decodeResource(
				manager.context.getResources(),
				R.drawable.lingqian_qian);
		physics.bitmapTop = (int) (y - bp.getHeight() / 2);

		int count = stickCount;
		float span = physics.halfSpan;
		float height = physics.centerY - physics.bottomY;

		ArrayList<Integer> angleRanges = new ArrayList<Integer>();

		// Worked example: halfSpan 112 and height 300 give atan = 20.47°, end = -18.20, step =
		// 0.91 * 1.25 = 1.1375, angles -18.20 to 3.41 and angleRange 14.
		float end = (float) (Math.atan(span / height) / Math.PI * 180);
		end = -end * 8 / 9;

		float step = -end / count;
		step = step * 10 / 8;
		float start = end;

		for (int i = 0; i < count; i++) {
			float angle = start + i * step;
			// 插入到随机位置，打乱各签的限制角度
			angleRanges.add(RandomUtil.nextInt(i + 1), (int) angle);
		}

		physics.angleRange = (int) -(end + (start + (count - 1) * step));

		for (int i = 0; i < sticks.length; i++) {
			sticks[i] = new ImageSprite(bp);
			sticks[i].setY(physics.bitmapTop);
			sticks[i].setX(x);
			sticks[i].setParam("limitAngle", angleRanges.get(i));
			manager.addSprite(sticks[i]);
		}

		manager.addSprite(foreSprite);
		manager.addSprite(labels[0]);
		manager.addSprite(labels[1]);
		setState(1);
		// Six warm-up steps with tilts 1 to 6 move the sticks off their starting angle before any
		// sensor input.
		stepPhysics(6);
		
		actions = new ActionManager(manager);
		Bundle bundle = new Bundle();
		bundle.putString("name", "QianPlayGuide");
		// The same action string that PlayFragment.onAction answers by wiring the sound switch and
		// showing the guide.
		actions.sendAction("ACTION_ONCREATE_DRAWGUIDE", bundle);
		actions.setListener(this);
	}

	@Override
	public final void onAction(String action, Bundle data) {
		if (action.equals("ACTION_SOUND_SWITCH")) {
			boolean play = data.getBoolean("switch");
			playSound(play);
		} else if (action.equals("ACTION_AUTO_SHAKE_QIAN")) {
			manager.postDelayed(new AutoShakeTask(this), 60);
		}
	}

	@Override
	protected final void onStep() {


		float inertia = Math.abs(physics.tilt - physics.lastTilt);

		for (int i = 0; i < sticks.length; i++) {
			int curAngle = sticks[i].getAngle();
			// Angles above 180 are folded to negative, e.g. 350 becomes -10.
			curAngle = curAngle > 180 ? curAngle - 360 : curAngle;

			// Integer math shrinks the turn as the lean grows: tilt 18 at angle 0 gives 18, at
			// angle 10 gives 108 / 11 = 9, and tilt 1 at angle 10 gives 0, so no rotation.
			int angleDelta = physics.tilt
					* (Math.abs(curAngle) / 2 + 1)
					/ (Math.abs(curAngle) / 1 + 1);

			int limitAngle = (Integer) sticks[i].getParam("limitAngle");

			if (angleDelta != 0) {
				curAngle += angleDelta;
				sticks[i].rotate(angleDelta,
						new float[] { physics.centerX,physics.centerY });
				// Each stick stays within limitAngle to limitAngle + angleRange around the pivot.
				if (curAngle < limitAngle) {
					sticks[i].setRotation(limitAngle,physics.centerX, physics.centerY);
				} else if (curAngle > limitAngle + physics.angleRange) {
					sticks[i].setRotation(limitAngle+physics.angleRange,physics.centerX, physics.centerY);
				}
			}

			// With inertia above 3, a stick is lifted by 0.4 * inertia when the random draw is 0,
			// e.g. inertia 10 lifts it 4 px.
			if(inertia>3 && RandomUtil.nextInt((int)inertia)==0&& !flying){
				sticks[i].move(0,-inertia*0.4f);
				if (sticks[i].getPosition()[1]+sticks[i].getHeight()*0.3 < physics.bottomY) {
					sticks[i].name = "flyQianSprite";
					flying = true;
					playSound(false);
					super.onHide();
					manager.postDelayed(new FlyEndTask(this), 0);	
					actions.setListener(this);
				}
			}
			else if(sticks[i].getPosition()[1] < physics.bitmapTop ){
				// Sticks above rest move by 4 - inertia, so inertia above 4 pushes them up instead
				// of down, e.g. inertia 10 moves them up 6 px.
				sticks[i].move(0, (4-inertia) );
			}
		}
		// Setting state to 1 blocks further plays; SceneHost is posted 280 ms later with the
		// physics object.
		if (soundPlayer != null && physics.state == 0&&Math.abs(physics.tilt)>4
				&& inertia > 1) {

			if (inertia > 28) {
				inertia = 28;
			}
			// 音效音量随摇动力度和铃声音量变化
			float strength = inertia / 28.0F;
			AudioManager audioManager = (AudioManager) soundPlayer.context
					.getSystemService(Context.AUDIO_SERVICE);
			float ringVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_RING)
					/ audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
			soundPlayer.streams.get(0).put("playing", 1);
			soundPlayer.streams.get(0).put("streamID", soundPlayer.soundPool.play(
					soundPlayer.streams.get(0).get("soundId").intValue(),
					strength * ringVolume, strength * ringVolume, 1,
					soundPlayer.streams.get(0).get("loop").intValue(), 1.0F));
			physics.state = 1;
			physics.view.manager.postDelayed(new SceneHost(physics), 280);
		}

		physics.lastTilt = physics.tilt;
	}

	@Override
	protected final void onHide() {
		super.onHide();
	}

	@Override
	protected final void onShow() {
		super.onShow();
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] data = event.values;

		super.onSensorChanged(event);

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Only the x-axis acceleration is used, truncated to an int.
			setTilt((int) data[0]);
		}
	}

}

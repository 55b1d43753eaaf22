package oms.mmc.lingqian.guide;

/**
 * The swing state of the sticks in a {@link QianShakeView}.
 */
final class QianPhysics {
	final QianShakeView view;
	int tilt;
	int lastTilt;
	/** 0 = the shake sound may play, 1 = it just played. */
	int state;
	int centerX;
	int centerY;
	int bitmapTop;
	int angleRange;
	int halfSpan;
	float bottomY;
	int[] limits = new int[2];

	QianPhysics(QianShakeView view) {
		this.view = view;
	}
}

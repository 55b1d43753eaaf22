package oms.mmc.lingqian.guide;

/**
 * Lets the shake sound play again (posted 280 ms after it played).
 */
final class SceneHost implements Runnable {
	final QianPhysics physics;

	SceneHost(QianPhysics physics) {
		this.physics = physics;
	}

	@Override
	public void run() {
		physics.state = 0;
	}
}

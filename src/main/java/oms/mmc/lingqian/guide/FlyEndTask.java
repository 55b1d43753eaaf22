/*
 * Posted when a stick flies out: puts every other stick back at its resting top, runs nine shake
 * steps and stops the sound.
 */
package oms.mmc.lingqian.guide;

final class FlyEndTask implements Runnable{
	final QianShakeView view;
	
	FlyEndTask(QianShakeView view){
		this.view=view;
	}
	
	@Override
	public final void run() {
		for(int i = 0; i<view.sticks.length;i++ ){
			if(! "flyQianSprite".equals(view.sticks[i].name)){
				view.sticks[i].setY(view.physics.bitmapTop);
			}
		}
		
		view.stepPhysics(9);
		view.sceneController.runAction(new SoundStopAction());
	}

}

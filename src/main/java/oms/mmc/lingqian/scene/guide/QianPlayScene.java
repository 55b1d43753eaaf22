package oms.mmc.lingqian.scene.guide;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.guide.ActionManager;
import oms.mmc.lingqian.guide.QianShakeView;
import oms.mmc.lingqian.guide.SoundStopAction;
import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.ImageSprite;
import oms.mmc.widget.graphics.sprite.TextSprite;

/**
 * The lot-drawing scene: hosts the shake scene ({@link QianShakeView}); once a stick has flown out
 * it shows that stick, large, with the drawn lot's number (param qian_index) and tells the page
 * (ACTION_FLYQIAN_END).
 */
public final class QianPlayScene extends BaseScene {
	private ActionManager actions;
	private boolean ended;

	@Override
	protected void onInit() {
		super.onInit();
		actions = new ActionManager(manager);
		QianShakeView shakeView = new QianShakeView();
		shakeView.sceneController = this;
		manager.add(shakeView);
	}

	@Override
	public void runAction(Object action) {
		if (action instanceof SoundStopAction && !ended) {
			ended = true;
			manager.clear();
			ImageSprite stick = new ImageSprite(R.drawable.lingqian_qian, manager.context);
			stick.setX(manager.width / 2f);
			stick.setY(manager.height / 2f);
			manager.addSprite(stick);
			int index = manager.getParam("qian_index", Integer.valueOf(0));
			TextSprite number = new TextSprite(manager.context.getString(R.string.lingqian_number, index));
			number.setColor(manager.context.getResources().getColor(R.color.lingqian_tong_text));
			number.setTextSize(40.0F);
			number.setX(manager.width / 2f);
			number.setY(manager.height / 2f + stick.getHeight() / 2f + 40);
			manager.addSprite(number);
			actions.sendAction("ACTION_FLYQIAN_END", null);
		}
	}
}

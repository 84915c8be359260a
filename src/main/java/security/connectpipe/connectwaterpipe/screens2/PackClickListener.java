/*
 * Opens the level select screen for a clicked pack: when no transition is running and the
 * LevelPackButton is enabled, it queues the water sound and hands the pack screen a new
 * LevelSelectScreen for that button's pack.
 */
package security.connectpipe.connectwaterpipe.screens2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import security.connectpipe.connectwaterpipe.levelui.LevelPackButton;

class PackClickListener extends ClickListener {
	final PackSelectScreen screen;

	PackClickListener(PackSelectScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor button = event.getListenerActor();
		if (!screen.isTransitioning() && (button instanceof LevelPackButton)) {
			LevelPackButton buttonClicked = (LevelPackButton) button;
			if (!buttonClicked.isDisabled()) {
				screen.getWaterPipeGame().getSounds().queueWater();
				screen.queueNextState(new LevelSelectScreen(
						screen.getWaterPipeGame(), buttonClicked.getPack()));
			}
		}
	}
}

/*
 * Turns a click on an enabled level button into a render request, the water sound and a new
 * GameScreen for the screen's pack and the button's level.
 */
package security.connectpipe.connectwaterpipe.screens2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.levelui.LevelButton;

class LevelClickListener extends ClickListener {
	final LevelSelectScreen screen;
	
	LevelClickListener(LevelSelectScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// One listener serves every button, so the clicked button comes from the event; clicks on
		// other actors are ignored.
		Actor button = event.getListenerActor();
		if((button instanceof LevelButton)) {
			LevelButton buttonClicked = (LevelButton)button;
			if (!buttonClicked.isDisabled()) {
				screen.getWaterPipeGame().requestRendering();
				screen.getWaterPipeGame().getSounds().queueWater();
				screen.queueNextState(new GameScreen(screen.getWaterPipeGame(), screen.pack, buttonClicked.getLevel()));
			}
		}
	}
}

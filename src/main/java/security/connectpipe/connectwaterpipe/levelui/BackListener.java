/*
 * Handles clicks on the header's back button: unless the panel's screen is already transitioning,
 * it calls queueWater on the game's sounds and then starts the screen's fade.
 */
package security.connectpipe.connectwaterpipe.levelui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener {
	final HeaderPanel panel;

	BackListener (HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		Actor actor = event.getListenerActor();
		if (!this.panel.screen.isTransitioning()) {
			if (actor == this.panel.backButton) {
				this.panel.screen.getWaterPipeGame().getSounds().queueWater();
				this.panel.screen.beginFade();
			}
		}
	}

}

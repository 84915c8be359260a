/*
 * One listener serves all three menu buttons and tells them apart by the actor it is attached to;
 * clicks are ignored while the menu is transitioning. Play slides to pack selection, Privacy
 * Policy opens through the native UI, and Exit hides the menu.
 */
package security.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import security.connectpipe.connectwaterpipe.screens2.PackSelectScreen;

class MenuListener extends ClickListener {
	final MenuScreen menu;

	MenuListener (MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		Actor actor = event.getListenerActor();

		if (!this.menu.isTransitioning()) {
			if (actor == this.menu.playButton) {
				this.menu.getWaterPipeGame().getSounds().queueWater();
				this.menu.transitionTo(new PackSelectScreen(this.menu.getWaterPipeGame()), true);
			}

			if (actor == this.menu.privacyButton) {
				this.menu.getWaterPipeGame().getSounds().queueWater();
				this.menu.getWaterPipeGame().getNativeUi().openPrivacyPolicy();
			}

			if (actor == this.menu.exitButton) {
				this.menu.hide();
			}
		}

	}
}

/*
 * Play button handler that restarts the board controller and closes the intro panel.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IntroPlayListener extends ClickListener {
    final IntroPanel panel;

    IntroPlayListener(final IntroPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (event.getListenerActor() == panel.playButton) {
            panel.screen.getWaterPipeGame().getSounds().queueWater();
            // Restarting lets play resume after GameScreen paused the controller when it showed
            // the intro.
            panel.controller.restart();
            panel.hide();
        }
    }
}

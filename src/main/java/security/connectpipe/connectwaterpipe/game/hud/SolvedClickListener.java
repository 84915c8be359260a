/*
 * Handler for the solved panel's button: it leaves the screen after the pack's last level and
 * loads the next level otherwise.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SolvedClickListener extends ClickListener {
    final SolvedPanel panel;

    SolvedClickListener(final SolvedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (event.getListenerActor() == panel.nextButton) {
            panel.screen.getWaterPipeGame().getSounds().queueWater();
            // The same flag set in refreshBoard decides the button's label in SolvedPanel.show(),
            // so label and action agree.
            if (panel.screen.isLastLevel()) {
                panel.screen.exitLevel();
            } else {
                panel.screen.nextLevel();
            }
        }
    }
}

/*
 * Click handler shared by the three control bar buttons; it tells them apart by the event's
 * listener actor, plays a sound and asks the screen to change or reload the level.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ControlClickListener extends ClickListener {
    final ControlBar bar;

    ControlClickListener(final ControlBar bar) {
        this.bar = bar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();
        if (listenerActor == bar.prevButton) {
            // Needs both the button enabled and the screen to agree, so a click acts only when the
            // button state and the current level both allow it.
            if (!bar.prevButton.isDisabled() && bar.screen.hasPreviousLevel()) {
                bar.screen.getWaterPipeGame().getSounds().queueWater();
                bar.screen.previousLevel();
            }
        }
        if (listenerActor == bar.nextButton) {
            if (!bar.nextButton.isDisabled() && bar.screen.hasNextLevel()) {
                bar.screen.getWaterPipeGame().getSounds().queueWater();
                bar.screen.nextLevel();
            }
        }
        if (listenerActor == bar.resetButton) {
            if (!bar.resetButton.isDisabled()) {
                // Reset reloads the current level number without changing it.
                bar.screen.getWaterPipeGame().getSounds().queueWater();
                bar.screen.resetLevel();
            }
        }
    }
}

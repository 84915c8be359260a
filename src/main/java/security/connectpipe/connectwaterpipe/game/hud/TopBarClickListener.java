/*
 * Back button handler that plays a sound and opens the quit dialog, unless the screen reports a
 * transition in progress.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TopBarClickListener extends ClickListener {
    final TopBar bar;

    TopBarClickListener(final TopBar bar) {
        this.bar = bar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();
        // While the screen reports a transition the click is ignored, so no dialog opens.
        if (!bar.screen.isTransitioning() && listenerActor == bar.backButton) {
            bar.screen.getWaterPipeGame().getSounds().queueWater();
            bar.showQuitDialog();
        }
    }
}

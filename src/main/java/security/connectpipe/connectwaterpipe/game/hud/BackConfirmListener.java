/*
 * Callback for the top bar's quit dialog; on execute it posts a BackConfirmRunnable through the
 * game so the exit is deferred.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import security.connectpipe.connectwaterpipe.nativeui.Callback;

class BackConfirmListener implements Callback {
    final TopBar bar;

    BackConfirmListener(TopBar bar) {
        this.bar = bar;
    }

    @Override
    public void execute() {
        bar.screen.getWaterPipeGame().postRunnable(new BackConfirmRunnable(this));
    }
}

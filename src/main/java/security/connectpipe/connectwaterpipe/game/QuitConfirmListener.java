/*
 * Dialog callback that, when executed, defers leaving the level by posting a QuitConfirmRunnable
 * through the game rather than exiting inside the callback.
 */
package security.connectpipe.connectwaterpipe.game;

import security.connectpipe.connectwaterpipe.nativeui.Callback;

class QuitConfirmListener implements Callback {
    final GameScreen screen;

    QuitConfirmListener(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void execute() {
        screen.getWaterPipeGame().postRunnable(new QuitConfirmRunnable(this));
    }
}

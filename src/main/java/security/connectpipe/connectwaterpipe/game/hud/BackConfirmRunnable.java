/*
 * Deferred task that leaves the level through the screen reached via its listener's top bar.
 */
package security.connectpipe.connectwaterpipe.game.hud;

class BackConfirmRunnable implements Runnable {
    final BackConfirmListener listener;

    BackConfirmRunnable(final BackConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bar.screen.exitLevel();
    }

}

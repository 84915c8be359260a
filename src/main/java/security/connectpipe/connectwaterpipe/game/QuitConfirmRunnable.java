/*
 * Deferred task that ends the level through the screen held by its listener.
 */
package security.connectpipe.connectwaterpipe.game;

class QuitConfirmRunnable implements Runnable {
    final QuitConfirmListener listener;

    QuitConfirmRunnable(final QuitConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.screen.exitLevel();
    }
}

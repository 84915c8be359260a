/*
 * Shows the owner's interstitial only once it has loaded. If none was created yet, the resulting
 * exception is caught and nothing happens.
 */
package security.connectpipe.connectwaterpipe.nativeui;

class ShowAdRunnable implements Runnable {
    final AdController owner;

    ShowAdRunnable(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.interstitialAd.isLoaded()) {
                owner.interstitialAd.show();
            }
        } catch (Exception ex) {
        }

    }
}

/*
 * Creates a fresh interstitial for the owner, replacing any previous one, and sets its unit id
 * from a string resource. It then starts loading with a default request. Any exception is
 * swallowed, leaving the owner's field null or unloaded.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import security.connectpipe.connectwaterpipe.R;

class LoadAdRunnable implements Runnable {
    final AdController owner;

    LoadAdRunnable(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.interstitialAd = new InterstitialAd(owner.activity.getApplicationContext());
            owner.interstitialAd.setAdUnitId(owner.activity.getApplicationContext().getString(R.string.full));
            AdRequest request = new AdRequest.Builder().build();
            owner.interstitialAd.loadAd(request);
        } catch (Exception ex) {
        }

    }
}

/*
 * Android side of UiBridge. Each call is wrapped in a runnable and posted to a Handler, so dialog,
 * ad and activity work runs on the thread whose Looper the Handler bound to at construction. The
 * interstitialAd field is shared with the load and show runnables, which replace and read it.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;

public class AdController implements UiBridge {

    final Activity activity;
    private final Handler handler;
    InterstitialAd interstitialAd;

    /**
     * A Handler built with no arguments binds to the calling thread's Looper, so this must be
     * constructed on the UI thread.
     */
    public AdController(Activity activity) {
        this.handler = new Handler();
        this.activity = activity;
    }

    @Override
    public void openPrivacyPolicy() {
        handler.post(new OpenPrivacyRunnable(this));
    }

    @Override
    public void showDialog(String title, String message, String positive,
                           String negative, String neutral, Callback positiveListener, Callback negativeListener, Callback neutralListener) {
        // DialogRunnable takes its listeners in positive, neutral, negative order, so the neutral
        // and negative callbacks swap places here.
        handler.post(new DialogRunnable(this, title, message, positive, negative, neutral, positiveListener, neutralListener, negativeListener));
    }

    @Override
    public void loadInterstitial() {
        handler.post(new LoadAdRunnable(this));
    }


    @Override
    public void showInterstitial() {
        // Show the interstitial ad.
        handler.post(new ShowAdRunnable(this));
    }
}

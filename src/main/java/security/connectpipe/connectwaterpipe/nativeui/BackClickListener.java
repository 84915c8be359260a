/*
 * Click handler for the privacy page's back button; it forwards to the activity's onBackPressed,
 * so it behaves like the system back key.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CWaterPipePrivacyPolicyActivity activity;

    BackClickListener(CWaterPipePrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

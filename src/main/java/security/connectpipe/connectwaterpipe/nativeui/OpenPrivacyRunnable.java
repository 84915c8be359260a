/*
 * Starts the privacy policy activity from the owner's activity; launching from an Activity keeps
 * the new screen in the same task without extra intent flags.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.content.Intent;

class OpenPrivacyRunnable implements Runnable {
    final AdController owner;

    OpenPrivacyRunnable(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), CWaterPipePrivacyPolicyActivity.class);
        owner.activity.startActivity(intent);
    }
}

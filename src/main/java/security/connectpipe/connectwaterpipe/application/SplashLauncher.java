/*
 * Runnable that starts the game activity from the splash screen and then finishes the splash
 * activity, so it is taken off the back stack.
 */
package security.connectpipe.connectwaterpipe.application;

import android.content.Intent;

class SplashLauncher implements Runnable {
	final CWaterPipeSplashScreenActivity splashActivity;

	SplashLauncher(CWaterPipeSplashScreenActivity activity) {
		this.splashActivity = activity;
	}

	@Override
	public void run() {
		// start the game activity and close the splash screen
		splashActivity.startActivity(new Intent(splashActivity,
				CWaterPipeAndroidApplication.class));
		splashActivity.finish();
	}
}

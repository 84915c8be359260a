/*
 * Launcher activity that shows the splash layout and, after a fixed delay, posts SplashLauncher to
 * open the game.
 */
package security.connectpipe.connectwaterpipe.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import security.connectpipe.connectwaterpipe.R;

/**
 * Launcher: shows the animated dots, then SplashLauncher opens the game.
 */
public class CWaterPipeSplashScreenActivity extends Activity {
	/**
	 * Delay in milliseconds before SplashLauncher runs.
	 */
	static final int SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The Handler is tied to the main thread's looper, because onCreate runs there.
		new Handler().postDelayed(new SplashLauncher(this), SPLASH_DELAY);
	}
}

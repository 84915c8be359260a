/*
 * Android activity that hosts the libGDX game: it builds WaterPipeGame with an ad controller bound
 * to this activity, attaches the activity, and starts it with default settings.
 */
package security.connectpipe.connectwaterpipe.application;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import security.connectpipe.connectwaterpipe.nativeui.AdController;

/**
 * The game activity: runs WaterPipeGame with the native UI bridge.
 */
public class CWaterPipeAndroidApplication extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WaterPipeGame game = new WaterPipeGame(new AdController(this));
		// StateApp.postRunnable goes through this application.
		game.setApplication(this);
		// The game is attached before initialize, so it already has the application when libGDX
		// starts calling it.
		initialize(game, new AndroidApplicationConfiguration());
	}
}

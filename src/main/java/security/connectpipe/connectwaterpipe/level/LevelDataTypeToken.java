/*
 * Gson TypeToken subclass that captures LevelData as the type handed to fromJson.
 */
package security.connectpipe.connectwaterpipe.level;

import com.google.gson.reflect.TypeToken;

class LevelDataTypeToken extends TypeToken<LevelData> {
	final LevelLoader loader;

	LevelDataTypeToken(LevelLoader loader) {
		super();
		this.loader = loader;
	}
}

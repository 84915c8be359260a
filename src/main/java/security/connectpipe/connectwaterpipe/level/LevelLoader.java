/*
 * Loads a level by taking one line of the pack's internal file levels/<id>.dat and parsing it as
 * LevelData with Gson; the level number is used as the 1-based line number.
 */
package security.connectpipe.connectwaterpipe.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

public class LevelLoader {
	private FileHandle resolveFile(LevelPack pack) {
		return Gdx.files.internal("levels/" + pack.getId() + ".dat");
	}

	// Returns the given 1-based line of the file, or null when the file ends first.
	private String readLine(final FileHandle handle, int lineNumber) {
		// Reads from the start of the file on each call, and closes the reader both when the line
		// is found and at end of file.
		BufferedReader reader = handle.reader(1024);
		int lineCount = 0;
		while (true) {
			lineCount++;
			System.out.println(lineCount);
			try {
				String line = reader.readLine();
				if (line == null) {
					StreamUtils.closeQuietly(reader);
					return null;
				} else if (lineCount != lineNumber) {
					continue;
				}
				StreamUtils.closeQuietly(reader);
				return line;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public LevelData load(LevelPack pack, int level) {
		FileHandle handle = resolveFile(pack);
		String json = readLine(handle, level);

		Type type = new LevelDataTypeToken(this).getType();
		Gson gson = new Gson();
		// A null json, from a file with too few lines, makes fromJson return null.
		return gson.fromJson(json, type);
	}
}

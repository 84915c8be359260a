/*
 * Persists level progress per category in libGDX preferences, one JSON string per category id.
 * Each loaded pack stays in an in-memory cache for the life of the store. packFor is the single
 * way in: it returns the cached pack, else parses one from preferences, else makes a new empty
 * pack. Queries that read a level can add an empty entry to the cached pack. recordResult writes
 * the whole pack back and flushes.
 */
package security.connectpipe.connectwaterpipe.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;

import security.connectpipe.connectwaterpipe.categories.LevelCategory;

public class ProgressStore {

    private final Json json;
    private final Preferences prefs;
    private final ObjectMap<String,LevelPack> cache;

    /**
     * Type names are turned off so the JSON holds only fields. Prototypes are off so fields equal
     * to their defaults are still written. Unknown fields in stored JSON are skipped rather than
     * failing the parse.
     */
    public ProgressStore() {
        json = new Json(JsonWriter.OutputType.json);
        prefs = Gdx.app.getPreferences("progress");
        json.addClassTag("lp", LevelResult.class);
        json.setTypeName(null);
        json.setUsePrototypes(false);
        json.setIgnoreUnknownFields(true);
        cache = new ObjectMap<String,LevelPack>();
    }

    private void save(LevelPack pack) {
        prefs.putString(pack.getName(), json.toJson(pack));
        prefs.flush();
    }

    private LevelPack packFor(LevelCategory category) {
        String categoryName = category.getId();
        final LevelPack domainPack;

        if (cache.containsKey(categoryName)) {
            domainPack = cache.get(categoryName);
        } else {
            String jsonPack = prefs.getString(categoryName);
            // When parsing yields null, a new pack named by the category id is cached instead, so
            // later saves use that id as the preference key.
            domainPack = json.fromJson(LevelPack.class,jsonPack);
            if (domainPack != null) {
                cache.put(categoryName, domainPack);
            } else {
                LevelPack pack = new LevelPack(categoryName);
                cache.put(categoryName, pack);
            }
        }

        // Reads back from the cache so both branches return the same cached instance that later
        // saves write out.
        return cache.get(categoryName);
    }

    public int countSolved(LevelCategory category) {
        return packFor(category).countSolved();
    }

    public void recordResult(LevelCategory category, int levelNumber, int moves) {
        LevelPack pack = packFor(category);
        // The result is marked completed and keeps the lower of the old and new move count. The
        // whole pack is then flushed.
        LevelResult result = pack.getLevel(levelNumber);
        result.setCompleted(true);
        result.setBestScore(moves);
        save(pack);
    }

    public boolean isSolved(LevelCategory category, int levelNumber) {
        LevelPack pack = packFor(category);
        LevelResult result = pack.getLevel(levelNumber);
        return result.isCompleted();
    }

    public boolean isLocked(LevelCategory category) {
        return false;
    }

    /**
     * Level 1 is always open. Level n opens once level n-1 is solved, so level 3 stays locked
     * until level 2 completes. The check goes through getLevel, which can add an empty entry for
     * n-1 to the cached pack.
     */
    public boolean isLevelLocked(LevelCategory category, int levelNumber) {
        boolean locked = true;
        if (levelNumber == 1) {
            locked = false;
        } else if (!isSolved(category, levelNumber - 1)) {
            locked = true;
        } else {
            locked = false;
        }
        return locked;
    }

    public int firstUnsolved(LevelCategory category) {
        return packFor(category).firstUnsolved();
    }
}

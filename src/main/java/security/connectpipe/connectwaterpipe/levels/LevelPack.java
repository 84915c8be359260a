/*
 * Holds one named group of level results keyed by the level number as a decimal string. Looking up
 * any number creates an empty result on first use. The counters walk only stored entries, so they
 * see just levels that were looked up or loaded. This map is the shape the progress store writes
 * to and reads from JSON.
 */
package security.connectpipe.connectwaterpipe.levels;

import com.badlogic.gdx.utils.ObjectMap;

public class LevelPack {

    private String name;
    private ObjectMap<String, LevelResult> levels;

    public LevelPack() {
        this.name = name;
        levels = new ObjectMap<String, LevelResult>();
    }

    public LevelPack(String name) {
        this.name = name;
        this.levels = new ObjectMap<String, LevelResult>();
    }

    public String getName() {
        return name;
    }

    public LevelResult getLevel(int number) {
        String string = String.valueOf(number);
        if(!levels.containsKey(string)) {
            levels.put(string, new LevelResult());
        }
        return levels.get(string);
    }

    public int countSolved() {
        int counter = 0;
        for (String key : levels.keys()) {
            if (levels.get(key).isCompleted()) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Returns the smallest key whose entry is not completed, or 0 when no such entry exists. Map
     * order is arbitrary, so the minimum is kept as it goes: keys 3, 1, 2 with 1 completed give 3,
     * then min(3, 2) = 2.
     */
    public int firstUnsolved() {
        int firstUnsolved = 0;
        for (String key : levels.keys()) {
            if (!levels.get(key).isCompleted()) {
                if (firstUnsolved == 0) {
                    firstUnsolved = Integer.valueOf(key);
                }
                firstUnsolved = Math.min(firstUnsolved, Integer.valueOf(key));
            }
        }
        return firstUnsolved;
    }

}

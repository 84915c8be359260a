/*
 * Keeps a launch counter and a first-run timestamp in the preferences store, flushing after every
 * write so values survive an abrupt exit.
 */
package security.connectpipe.connectwaterpipe.tracking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class LaunchTracker {

    private final Preferences prefs;

    public LaunchTracker() {
        prefs = Gdx.app.getPreferences("preferences");
    }

    /**
     * Writes the current epoch milliseconds only when the key is absent or overwrite is set.
     * recordFirstRun passes false, so the first stored time is kept.
     */
    private void storeTime(boolean overwrite, String key) {
        if (!prefs.contains(key) || overwrite) {
            prefs.putLong(key, System.currentTimeMillis());
            prefs.flush();
        }
    }

    public int getTimesRun() {
        return prefs.getInteger("times_run", 0);
    }

    public void incrementTimesRun() {
        prefs.putInteger("times_run", getTimesRun() + 1);
        prefs.flush();
    }

    public void recordFirstRun() {
        storeTime(false, "first_run_date");
    }

}

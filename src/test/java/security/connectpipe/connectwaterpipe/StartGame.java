/*
 * Starts the program through GameRun and, after three and a half seconds of frames, checks each
 * step up to the main menu. The splash has finished after starting the game activity with its own
 * intent. The first run is counted in the preferences and the loading screen appears in the log.
 * The menu shows its three buttons and has played three sounds silently.
 */
package security.connectpipe.connectwaterpipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import security.connectpipe.connectwaterpipe.application.CWaterPipeAndroidApplication;
import security.connectpipe.connectwaterpipe.screens.MenuScreen;

/**
 * The program's start (the README's start command): the launcher, the game activity it starts,
 * then frames until the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void startsAtTheMainMenu() {
        GameRun run = new GameRun(true);
        run.seconds(3.5f);

        assertTrue(run.splash.isFinishing());
        assertEquals(CWaterPipeAndroidApplication.class.getName(), run.startedIntent.getComponent().getClassName());
        // The running activity must hold the exact intent the splash sent, not an equal copy.
        assertSame(run.startedIntent, run.activity.getIntent());

        Preferences preferences = Gdx.app.getPreferences("preferences");
        System.out.println("times_run: " + preferences.getInteger("times_run"));
        // Exactly 1: the start is counted once, not once per frame or per screen.
        assertEquals(1, preferences.getInteger("times_run"));
        assertTrue(preferences.contains("first_run_date"));

        assertTrue(run.log.contains("screen: LoadingScreen [Loading]"));
        assertTrue(run.log.contains("        [Loading ..]"));
        assertEquals(MenuScreen.class, run.screen().getClass());
        assertEquals(Arrays.asList("Play", "Privacy Policy", "Exit"), run.words());
        // The menu plays each sound once at zero volume.
        assertEquals(3, run.played().size());
        for (ShadowSoundPool.Playback playback : run.played()) {
            // Only the left channel's volume is checked.
            assertEquals(0f, playback.leftVolume, 0f);
        }
    }
}

/*
 * Checks the main menu's buttons and the back key through GameRun, after waiting 3.5 s for the
 * menu to settle. Sounds are counted from the SoundPool shadow's playback list, and started
 * activities and finishing come from Robolectric's activity shadow.
 */
package security.connectpipe.connectwaterpipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.connectpipe.connectwaterpipe.nativeui.CWaterPipePrivacyPolicyActivity;
import security.connectpipe.connectwaterpipe.screens.MenuScreen;
import security.connectpipe.connectwaterpipe.screens2.PackSelectScreen;

/**
 * The main menu: Play, Privacy Policy, Exit and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * 3.5 s covers the splash and the menu's entrance.
     */
    private static GameRun atMenu() {
        GameRun run = new GameRun(false);
        run.seconds(3.5f);
        return run;
    }

    @Test
    public void playSlidesToThePackListWithOneClick() {
        GameRun run = atMenu();
        // Counts the playbacks made before the tap, so only the new click is checked.
        int played = run.played().size();
        run.tap("Play");
        // The click is queued and plays once, after the frame.
        assertEquals(played + 1, run.played().size());
        assertEquals(1f, run.played().get(played).leftVolume, 0f);
        // Right after the tap the slide is still running, so the menu is still the current screen.
        assertEquals(MenuScreen.class, run.screen().getClass());
        run.seconds(1f);
        // After one second the pack list is the current screen.
        assertEquals(PackSelectScreen.class, run.screen().getClass());
    }

    @Test
    public void privacyPolicyOpensThePolicyActivity() {
        GameRun run = atMenu();
        run.tap("Privacy Policy");
        // The policy opens as a separate Android activity while the game activity stays alive.
        assertEquals(CWaterPipePrivacyPolicyActivity.class.getName(),
                shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(run.activity.isFinishing());
    }

    @Test
    public void exitClosesTheApp() {
        GameRun run = atMenu();
        run.tap("Exit");
        // Exit and the back key both finish the game activity.
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void backKeyClosesTheApp() {
        GameRun run = atMenu();
        run.key(KeyEvent.KEYCODE_BACK);
        assertTrue(run.activity.isFinishing());
    }
}

package security.connectpipe.connectwaterpipe;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.connectpipe.connectwaterpipe.screens.MenuScreen;

/**
 * The program's start: the launcher, the game activity it starts, then frames until the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void startsAtTheMainMenu() {
        GameRun run = new GameRun(true);
        run.seconds(4.5f);
        assertEquals(MenuScreen.class, run.screen().getClass());
        assertEquals(Arrays.asList("Play", "Privacy Policy", "Exit"), run.words());
        int timesRun = Gdx.app.getPreferences("preferences").getInteger("times_run");
        System.out.println("times_run: " + timesRun);
        assertEquals(1, timesRun);
    }
}

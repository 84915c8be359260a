/*
 * Checks the pack list and a pack's level list through GameRun. atPackList waits for the menu,
 * taps Play and waits for the slide; atLevelList then opens a pack by its label. The tests read
 * private fields such as levelButtons, pack, header and scrollPane, and they seed progress through
 * the game's progress store before opening a list.
 */
package security.connectpipe.connectwaterpipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.level.LevelPack;
import security.connectpipe.connectwaterpipe.levelui.LevelButton;
import security.connectpipe.connectwaterpipe.screens.MenuScreen;
import security.connectpipe.connectwaterpipe.screens2.LevelSelectScreen;
import security.connectpipe.connectwaterpipe.screens2.PackSelectScreen;

/**
 * The pack list and a pack's level list.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
    /**
     * 3.5 s gets past the splash and the menu's entrance, and 1.5 s lets the slide to the pack
     * list finish.
     */
    static GameRun atPackList() {
        GameRun run = new GameRun(false);
        run.seconds(3.5f);
        run.tap("Play");
        run.seconds(1.5f);
        return run;
    }

    static GameRun atLevelList(String pack) {
        GameRun run = atPackList();
        run.tap(pack);
        run.seconds(1.5f);
        return run;
    }

    static LevelButton[] buttons(GameRun run) {
        // Buttons are 0-based, so buttons[n] is level n + 1.
        return (LevelButton[]) GameRun.field(run.screen(), "levelButtons");
    }

    @Test
    public void packListShowsEveryPackUnderItsHeading() {
        GameRun run = atPackList();
        // Labels are listed in drawing order: the title, then each pack's name followed by its
        // solved count, with the Tablet heading before the 10 x 10 pack.
        assertEquals(Arrays.asList("Level Packs", "5 x 5", "0 / 100", "6 x 6", "0 / 100", "7 x 7", "0 / 100",
                "8 x 8", "0 / 100", "9 x 9", "0 / 100", "Tablet", "10 x 10", "0 / 100", "11 x 11", "0 / 100",
                "12 x 12", "0 / 100"), run.words());
    }

    @Test
    public void packOpensItsLevelsAndBackKeyReturns() {
        GameRun run = atLevelList("7 x 7");
        assertEquals(LevelSelectScreen.class, run.screen().getClass());
        LevelButton[] buttons = buttons(run);
        assertEquals(100, buttons.length);
        // With no progress, only the first level is open.
        assertFalse(buttons[0].isDisabled());
        assertTrue(buttons[1].isDisabled());
        // A pack's id is its size without spaces, the same key PlayTest finds in the shared
        // preferences.
        assertEquals("7x7", ((LevelPack) GameRun.field(run.screen(), "pack")).getId());

        // A locked level does not open.
        run.tap(buttons[1]);
        run.seconds(1.5f);
        assertEquals(LevelSelectScreen.class, run.screen().getClass());

        run.key(KeyEvent.KEYCODE_BACK);
        run.seconds(1.5f);
        assertEquals(PackSelectScreen.class, run.screen().getClass());
    }

    @Test
    public void headerBackReturnsToTheMenu() {
        GameRun run = atPackList();
        // The header's private backButton is tapped directly because it has no label.
        ImageButton back = (ImageButton) GameRun.field(GameRun.field(run.screen(), "header"), "backButton");
        run.tap(back);
        run.seconds(1.5f);
        assertEquals(MenuScreen.class, run.screen().getClass());
        assertEquals(Arrays.asList("Play", "Privacy Policy", "Exit"), run.words());
    }

    @Test
    public void solvedLevelsAreMarkedAndTheListScrollsToTheFirstUnsolved() {
        GameRun run = atPackList();
        // Index 1 of getAll is the 6 x 6 pack, which the tap below opens.
        LevelPack pack = LevelPack.getAll()[1];
        for (int level = 1; level <= 60; level++) {
            // Levels are numbered from 1 here, so levels 1 to 60 are recorded as solved with a
            // score of 10 before the list is opened.
            run.game().getProgressData().recordResult(pack, level, 10);
        }
        run.tap("6 x 6");
        run.seconds(1.5f);
        LevelButton[] buttons = buttons(run);
        // Level 60 is finished, level 61 is the first unsolved and open, and level 62 is locked.
        assertSame(style("finished"), buttons[59].getStyle());
        assertSame(style("default"), buttons[60].getStyle());
        assertSame(style("locked"), buttons[61].getStyle());
        ScrollPane pane = (ScrollPane) GameRun.field(run.screen(), "scrollPane");
        // A positive scroll means the list moved down toward level 61.
        assertTrue(pane.getScrollY() > 0);

        run.tap(buttons[60]);
        run.seconds(1.5f);
        assertEquals(GameScreen.class, run.screen().getClass());
        // The level opened from buttons[60] shows as 61 / 100.
        assertTrue(run.words().contains("61 / 100"));
    }

    private static ButtonStyle style(String name) {
        // The styles come from the shared skin, so assertSame checks that each button uses exactly
        // that skin entry.
        return GameAssets.getInstance().getSkin().get(name, ButtonStyle.class);
    }
}

/*
 * Checks ProgressStore, which keeps level results per pack in the "progress" preferences. In each
 * pack level 1 is open and a later level opens once the one before has a result. recordResult
 * keeps the lowest score, and a new ProgressStore reads saved results back. The last test runs the
 * program twice through GameRun and checks that the second start shows the saved results.
 */
package security.connectpipe.connectwaterpipe.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.connectpipe.connectwaterpipe.GameRun;
import security.connectpipe.connectwaterpipe.application.CWaterPipeAndroidApplication;
import security.connectpipe.connectwaterpipe.level.LevelPack;

/**
 * Results kept in the "progress" preferences: locking, best scores, the first unsolved level and
 * what a new store (or a new start of the program) reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    /**
     * Pack 2, stored under the preference key "7x7" that the JSON check below reads.
     */
    private static final LevelPack PACK = LevelPack.getAll()[2];

    private static ProgressStore store() {
        // The game activity gives Gdx.app its preferences.
        Robolectric.buildActivity(CWaterPipeAndroidApplication.class).setup();
        return new ProgressStore();
    }

    @Test
    public void levelsOpenOneAfterAnother() {
        ProgressStore store = store();
        assertFalse(store.isLevelLocked(PACK, 1));
        assertTrue(store.isLevelLocked(PACK, 2));
        store.recordResult(PACK, 1, 12);
        assertFalse(store.isLevelLocked(PACK, 2));
        assertTrue(store.isLevelLocked(PACK, 3));
        // A result in one pack opens nothing in another.
        assertTrue(store.isLevelLocked(LevelPack.getAll()[3], 2));
    }

    @Test
    public void storedResultsKeepTheBestScoreAndReadBack() {
        ProgressStore store = store();
        assertEquals(0, store.firstUnsolved(PACK));
        store.recordResult(PACK, 2, 30);
        // Scores 30, 20 and 40 leave a best of 20, so lower is better.
        store.recordResult(PACK, 2, 20);
        store.recordResult(PACK, 2, 40);
        store.recordResult(PACK, 1, 9);
        assertFalse(store.isSolved(PACK, 5));
        assertFalse(store.isSolved(PACK, 3));
        // 3, not 5: the lowest level with an entry but no result. The isSolved queries above made
        // those entries. With no such entry the answer is 0, as at the start.
        assertEquals(3, store.firstUnsolved(PACK));

        ProgressStore reread = new ProgressStore();
        // Only levels 1 and 2 were written, so a store built anew counts 2.
        assertEquals(2, reread.countSolved(PACK));
        assertTrue(reread.isSolved(PACK, 2));
        // Levels only queried were not saved: no unsolved entry is read back.
        assertEquals(0, reread.firstUnsolved(PACK));
        assertEquals(0, reread.countSolved(LevelPack.getAll()[0]));
        String json = Gdx.app.getPreferences("progress").getString("7x7");
        // One JSON string per pack, keyed by level number, with bestScore and completed for each
        // level.
        assertTrue(json, json.contains("\"2\":{\"bestScore\":20,\"completed\":true}"));
    }

    @Test
    public void progressShowsAfterTheProgramStartsAgain() {
        GameRun first = new GameRun(false);
        first.seconds(3.5f);
        first.game().getProgressData().recordResult(PACK, 1, 7);
        first.game().getProgressData().recordResult(PACK, 2, 7);
        // Ends the first run's activity before a second run starts in the same test, so the second
        // run can only see what was saved.
        first.controller.pause().stop().destroy();

        GameRun again = new GameRun(false);
        again.seconds(3.5f);
        again.tap("Play");
        again.seconds(1.5f);
        // The pack's button in the level list shows the two results saved by the first run.
        assertTrue(again.words().containsAll(Arrays.asList("7 x 7", "2 / 100")));
        again.tap("7 x 7");
        again.seconds(1.5f);
        assertTrue(again.game().getProgressData().isSolved(PACK, 2));
        // The field is read by name from the screen, so renaming levelButtons breaks this line.
        assertFalse(((Button[]) GameRun.field(again.screen(), "levelButtons"))[2].isDisabled());
    }
}

/*
 * Plays levels end to end through GameRun. openLevel goes from the pack list to a chosen level,
 * after recording earlier 6 x 6 solves. Private fields such as waterGrid, layout, controlBar and
 * the interstitial ad are read by reflection. Each test checks one flow: rotating a cell, solving
 * and storing the result, the quit dialog, the level controls, the intro text, or the rendered
 * quads of the board.
 */
package security.connectpipe.connectwaterpipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.CellKind;
import security.connectpipe.connectwaterpipe.game.render.Layout;
import security.connectpipe.connectwaterpipe.level.LevelPack;
import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.screens2.LevelSelectScreen;

/**
 * Playing a level, from the level list: the board, the controls, the intro, quitting and the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * The 6 x 6 pack, which is the one openLevel records solves for.
     */
    private static final LevelPack SIX = LevelPack.getAll()[1];

    /** Opens a level from its pack's list, with the first levels of the 6 x 6 pack solved before. */
    private static GameRun openLevel(String pack, int level, int solvedBefore) {
        // solvedBefore always records 6 x 6 results, whatever pack is opened.
        GameRun run = LevelListTest.atPackList();
        for (int i = 1; i <= solvedBefore; i++) {
            run.game().getProgressData().recordResult(SIX, i, 10);
        }
        run.tap(pack);
        run.seconds(1.5f);
        // Level numbers are 1-based, and the buttons are 0-based.
        run.tap(LevelListTest.buttons(run)[level - 1]);
        run.seconds(1.5f);
        assertEquals(GameScreen.class, run.screen().getClass());
        return run;
    }

    private static WaterGrid grid(GameRun run) {
        return (WaterGrid) GameRun.field(run.screen(), "waterGrid");
    }

    private static Layout layout(GameRun run) {
        return (Layout) GameRun.field(run.screen(), "layout");
    }

    private static ImageButton control(GameRun run, String name) {
        return (ImageButton) GameRun.field(GameRun.field(run.screen(), "controlBar"), name);
    }

    private static InterstitialAd ad(GameRun run) {
        return (InterstitialAd) GameRun.field(run.game().getNativeUi(), "interstitialAd");
    }

    private static AlertDialog dialog() {
        // Robolectric keeps the most recently shown dialog, which is the quit dialog in these
        // tests.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapRotatesAPipeAndCountsAMove() {
        GameRun run = openLevel("6 x 6", 1, 0);
        assertTrue(run.words().contains("6 x 6"));
        assertTrue(run.words().contains("1 / 100"));
        Cell cell = grid(run).getFlow().getCell(2, 3);
        String key = cell.toKey().toString();
        int played = run.played().size();

        // tapCell takes column then row, so this hits column 2, row 3.
        run.tapCell(layout(run), 2, 3);

        assertEquals(1, grid(run).getMoves());
        // Keys read south, east, north, west; a turn gives west to south, south to east, east to north.
        assertEquals(key.charAt(3) + key.substring(0, 3), cell.toKey());
        // Each rotation plays exactly one sound.
        assertEquals(played + 1, run.played().size());
    }

    @Test
    public void solvedLevelIsStoredAndNextLevelOpens() {
        GameRun run = openLevel("6 x 6", 1, 0);
        InterstitialAd loadedOnEntry = ad(run);
        assertTrue(loadedOnEntry.isLoaded());
        int played = run.played().size();

        run.solve();
        int moves = grid(run).getMoves();
        // Right after the last tap the grid is only finishing, so the result is not shown yet.
        assertFalse(run.words().contains("Next Level"));
        // 2.5 s (75 frames) is longer than the 60-step finish countdown.
        run.seconds(2.5f);

        assertTrue(run.words().contains("Next Level"));
        assertFalse(((Actor) GameRun.field(run.screen(), "controlBar")).isVisible());
        // One click per move plus one more sound for the solve.
        assertEquals(played + moves + 1, run.played().size());
        ProgressStore progress = run.game().getProgressData();
        assertTrue(progress.isSolved(SIX, 1));
        // The result is stored under the pack id in the progress preferences, with bestScore equal
        // to the moves used.
        assertTrue(run.activity.getSharedPreferences("progress", 0).getString("6x6", "").contains("\"bestScore\":" + moves));
        // The first solve shows the ad and loads the next one.
        assertFalse(loadedOnEntry.isLoaded());
        // A new ad object replaced the one that was shown.
        assertNotSame(loadedOnEntry, ad(run));

        run.tap("Next Level");
        // Next Level opens level 2 right away, without waiting.
        assertTrue(run.words().contains("2 / 100"));
        InterstitialAd second = ad(run);
        run.solve();
        run.seconds(2.5f);
        assertTrue(progress.isSolved(SIX, 2));
        // The second solve shows none.
        assertSame(second, ad(run));
        assertTrue(second.isLoaded());
    }

    @Test
    public void quitAfterASolveReturnsToTheListsWithNewCounts() {
        GameRun run = openLevel("6 x 6", 1, 0);
        run.solve();
        run.seconds(2.5f);
        // The top bar's back button opens the same quit dialog as the back key.
        run.tap((ImageButton) GameRun.field(GameRun.field(run.screen(), "topBar"), "backButton"));
        assertEquals("Quit", shadowOf(dialog()).getTitle());
        // The positive button confirms quitting.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.seconds(1.5f);

        assertEquals(LevelSelectScreen.class, run.screen().getClass());
        // Solving level 1 unlocked level 2 in the list.
        assertFalse(LevelListTest.buttons(run)[1].isDisabled());
        run.key(KeyEvent.KEYCODE_BACK);
        run.seconds(1.5f);
        // The pack list shows the new solved count for the pack.
        assertTrue(run.words().contains("1 / 100"));
    }

    @Test
    public void backKeyAsksAndNoStays() {
        GameRun run = openLevel("6 x 6", 1, 0);
        InterstitialAd ad = ad(run);
        run.key(KeyEvent.KEYCODE_BACK);
        assertEquals("Quit", shadowOf(dialog()).getTitle());
        assertTrue(dialog().isShowing());
        // Quitting shows the ad loaded on entry.
        assertFalse(ad.isLoaded());

        // The negative button dismisses the dialog and keeps the level open.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run.seconds(1.5f);
        assertFalse(dialog().isShowing());
        assertEquals(GameScreen.class, run.screen().getClass());
        run.tapCell(layout(run), 0, 0);
        // A tap still counts as a move, so the board takes input again after the dialog.
        assertEquals(1, grid(run).getMoves());
    }

    @Test
    public void lastLevelOffersReturn() {
        // Level 100 with the 99 levels before it solved.
        GameRun run = openLevel("6 x 6", 100, 99);
        assertTrue(run.words().contains("100 / 100"));
        run.solve();
        run.seconds(2.5f);
        // The last level offers Return instead of Next Level.
        assertTrue(run.words().contains("Return"));
        run.tap("Return");
        run.seconds(1.5f);
        assertEquals(LevelSelectScreen.class, run.screen().getClass());
    }

    @Test
    public void previousResetAndNextFollowTheProgress() {
        // Level 2 with levels 1 and 2 solved, so both level 1 and level 3 can be reached.
        GameRun run = openLevel("6 x 6", 2, 2);
        assertFalse(control(run, "prevButton").isDisabled());
        assertFalse(control(run, "nextButton").isDisabled());

        String board = keys(run);
        run.tapCell(layout(run), 0, 0);
        assertFalse(board.equals(keys(run)));
        run.tap(control(run, "resetButton"));
        assertEquals(0, grid(run).getMoves());
        // Reset restores the opening board and clears the moves.
        assertEquals(board, keys(run));

        run.tap(control(run, "prevButton"));
        assertTrue(run.words().contains("1 / 100"));
        // On level 1 the previous button is disabled and drawn at alpha 0.1.
        assertTrue(control(run, "prevButton").isDisabled());
        assertEquals(0.1f, control(run, "prevButton").getImage().getColor().a, 0f);
        // Tapping the disabled button leaves the level unchanged.
        run.tap(control(run, "prevButton"));
        assertTrue(run.words().contains("1 / 100"));

        // After Android's pause and resume the level still takes clicks.
        run.game().pause();
        run.game().resume();
        run.tap(control(run, "nextButton"));
        assertTrue(run.words().contains("2 / 100"));
        run.tap(control(run, "nextButton"));
        assertTrue(run.words().contains("3 / 100"));
        // Level 3 is not solved, so next is disabled there.
        assertTrue(control(run, "nextButton").isDisabled());
    }

    private static String keys(GameRun run) {
        // Joins every cell's key in grid order, to compare whole boards.
        StringBuilder keys = new StringBuilder();
        for (Cell cell : grid(run).getFlow().getCells()) {
            keys.append(cell.toKey());
        }
        return keys.toString();
    }

    @Test
    public void firstLevelOfTheSmallestPackShowsTheRulesFirst() {
        GameRun run = openLevel("5 x 5", 1, 0);
        // The 5 x 5 level 1 opens with the rules text over the board.
        assertTrue(run.words().contains("Your goal is to connect water to every house.\n\nTouch pipe to rotate it.\n\nMake sure to use all pipes."));
        Layout layout = layout(run);
        run.tapCell(layout, 0, 0);
        // While the rules show, board taps are not counted.
        assertEquals(0, grid(run).getMoves());

        run.tap("Play");
        assertFalse(run.words().contains("Play"));
        run.tapCell(layout, 0, 0);
        assertEquals(1, grid(run).getMoves());
    }

    /** x, height and colour of each quad of the board's next frame that shows the atlas region. */
    private static List<float[]> drawn(GameRun run, String region) {
        // Zeroing the batch's vertex array first means only quads drawn in the next frame can
        // match.
        Object batch = GameRun.field(GameRun.field(run.screen(), "mapRenderer"), "batch");
        float[] vertices = (float[]) GameRun.field(batch, "vertices");
        Arrays.fill(vertices, 0);
        run.frames(1);
        TextureRegion shown = GameAssets.getInstance().getAtlas().findRegion(region);
        List<float[]> quads = new ArrayList<>();
        // Each quad is 4 vertices of x, y, colour, u and v; the first one is its bottom left.
        for (int i = 0; i < vertices.length; i += 20) {
            // A quad is matched by the u and v2 of its first, bottom-left vertex.
            if (vertices[i + 3] == shown.getU() && vertices[i + 4] == shown.getV2()) {
                // vertices[i + 6] is the second, top-left vertex's y, so the difference is the
                // quad's height. vertices[i + 2] is the packed colour.
                quads.add(new float[] {vertices[i], vertices[i + 6] - vertices[i + 1], vertices[i + 2]});
            }
        }
        return quads;
    }

    @Test
    public void boardLinesMeetTheCellsAndSuppliedHousesTakeTheirWater() {
        GameRun run = openLevel("7 x 7", 1, 0);
        Layout layout = layout(run);
        int rows = 0;
        for (float[] line : drawn(run, "color-0")) {
            // Quads of region color-0 that are 2 high are taken as horizontal lines, each starting
            // at the layout's left edge.
            if (line[1] == 2f) {
                assertEquals(layout.getOriginX(), line[0], 0f);
                rows++;
            }
        }
        // A 7 x 7 board has 8 horizontal lines, one above and below each row.
        assertEquals(8, rows);

        run.solve();
        int houses = 0;
        for (Cell cell : grid(run).getFlow().getCells()) {
            houses += cell.getKind() == CellKind.HOUSE ? 1 : 0;
        }
        int tinted = 0;
        for (float[] house : drawn(run, "object-1")) {
            // A house that is not tinted keeps the packed white colour; after the solve every
            // house is tinted.
            tinted += house[2] != Color.WHITE_FLOAT_BITS ? 1 : 0;
        }
        assertTrue(houses > 0);
        assertEquals(houses, tinted);
    }
}

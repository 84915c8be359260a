/*
 * Runs one puzzle level: it owns the water grid, the board controller that changes it, the
 * renderer that draws it and a stage of HUD panels. Every frame, update() either plays the
 * slide-in or slide-out of the board or passes time to the controller, and it reacts once when the
 * grid turns finished. loadLevel() is the single path for start, reset, next and previous; it
 * rebuilds the grid from the level pack and then refreshes every panel. The HUD panels and dialog
 * callbacks call back into the public methods here to change level or leave.
 */
package security.connectpipe.connectwaterpipe.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import security.connectpipe.core.app.StateApp;
import security.connectpipe.connectwaterpipe.application.GameState;
import security.connectpipe.connectwaterpipe.level.LevelData;
import security.connectpipe.connectwaterpipe.level.LevelLoader;
import security.connectpipe.connectwaterpipe.level.LevelPack;
import security.connectpipe.connectwaterpipe.game.control.BoardController;
import security.connectpipe.connectwaterpipe.game.hud.ControlBar;
import security.connectpipe.connectwaterpipe.game.hud.IntroPanel;
import security.connectpipe.connectwaterpipe.game.hud.SolvedPanel;
import security.connectpipe.connectwaterpipe.game.hud.TopBar;
import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.render.BoardRenderer;
import security.connectpipe.connectwaterpipe.game.render.Layout;
import security.connectpipe.connectwaterpipe.game.audio.SoundQueue;

public class GameScreen extends GameState {

    /**
     * Length in seconds of both the slide-in and the slide-out of the board.
     */
    private static final float FADE_TIME = 0.5f;
    /**
     * World size in units; the camera and the HUD stage both use 480 by 800, so touch points and
     * HUD bounds share one coordinate space.
     */
    private static final float SCREEN_WIDTH = 480f;
    private static final float SCREEN_HEIGHT = 800f;

    private final WaterGrid waterGrid;
    private final LevelPack pack;
    /**
     * Level number within the pack; 1 is treated as the first (see hasPreviousLevel) and
     * pack.getLimit() as the last.
     */
    protected int levelIndex;

    private final OrthographicCamera camera;

    private final Layout layout;
    private final SoundQueue soundPlayer;

    private final BoardController controller;

    private final BoardRenderer mapRenderer;

    private final Vector3 touchPoint;

    private final Stage stage;

    private final SolvedPanel solvedPanel;
    private final TopBar topBar;
    private final ControlBar controlBar;
    private final IntroPanel introPanel;

    private final LevelLoader levelLoader;

    /**
     * Counts down from FADE_TIME after enter(); while above zero, input is swallowed and the
     * controller is not updated.
     */
    private float fadeInTime;
    private float fadeOutTime;
    private boolean fadingOut;
    private boolean lastLevel;

    public GameScreen(final StateApp game, final LevelPack pack, final int levelIndex) {
        super(game);

        this.app = game;
        this.waterGrid = new WaterGrid();
        this.pack = pack;
        this.levelIndex = levelIndex;

        // Gives the grid an 8 by 8 flow so the renderer's first updateLayout() below has a board
        // before any level is loaded.
        waterGrid.createFlow(8, 8);

        camera = new OrthographicCamera(SCREEN_WIDTH, SCREEN_HEIGHT);
        camera.position.set(SCREEN_WIDTH / 2f, SCREEN_HEIGHT / 2f, 0f);
        camera.update();

        layout = new Layout();
        soundPlayer = getWaterPipeGame().getSounds();

        controller = new BoardController(waterGrid, layout);
        mapRenderer = new BoardRenderer(waterGrid, camera, layout);

        mapRenderer.updateLayout();

        touchPoint = new Vector3();

        // Stretch scaling maps the fixed 480 by 800 space onto any window size, so the HUD bounds
        // hold on every screen.
        stage = new Stage(new ScalingViewport(Scaling.stretch, SCREEN_WIDTH, SCREEN_HEIGHT));

        solvedPanel = new SolvedPanel(this);
        topBar = new TopBar(this, pack, getWaterPipeGame().getProgressData());
        controlBar = new ControlBar(this);
        introPanel = new IntroPanel(this, controller);

        levelLoader = new LevelLoader();

        addActors();
        // Preloads an interstitial so it is ready when a level is solved or the player quits.
        game.getNativeUi().loadInterstitial();
    }

    private void fadeOut(final float delta) {
        fadeOutTime -= delta;
        // The ratio grows from 0 to 1 as time runs out, so the board slides right with growing
        // speed; with 0.25 s left the ratio is 0.5, pow5In gives 0.03125 and the shift is 15
        // units.
        mapRenderer.setShift(SCREEN_WIDTH * Interpolation.pow5In.apply((FADE_TIME - fadeOutTime) / FADE_TIME));
        if (fadeOutTime <= 0f) {
            goBack();
        }
    }

    private void fadeIn(final float delta) {
        fadeInTime -= delta;
        // The ratio falls from 1 to 0, so the board starts 480 units off to the side and eases
        // back; with 0.25 s left the shift is 480 × 0.5^5 = 15, and the clamp keeps it at 0 once
        // time passes zero.
        mapRenderer.setShift(SCREEN_WIDTH * Interpolation.pow5In.apply(Math.max(0f, fadeInTime / FADE_TIME)));
    }

    private void addActors() {
        stage.addActor(solvedPanel);
        stage.addActor(topBar);
        stage.addActor(controlBar);
        stage.addActor(introPanel);
    }

    private void refreshBoard() {
        // The grid is resized before it is filled and the layout is set before the renderer reads
        // it; reversing either step would fill or draw with the previous level's size.
        final LevelData loadedLevel = levelLoader.load(pack, levelIndex);

        // Load level dimensions
        waterGrid.createFlow(loadedLevel.getWidth(), loadedLevel.getHeight());

        // Fill board with loaded data
        loadedLevel.fillBoard(waterGrid.getFlow());

        // Update grid layout with new dimensions
        layout.configure(loadedLevel.getWidth(), loadedLevel.getHeight());
        mapRenderer.updateLayout();

        // With a limit of 30, level 30 or above counts as the last; SolvedPanel and hasNextLevel
        // read this flag.
        lastLevel = ((levelIndex >= pack.getLimit()));
    }

    private void confirmQuit() {
        // The QuitConfirmListener passed here is what exits the level when the dialog calls it
        // back.
        getWaterPipeGame().getNativeUi().showDialog("Quit", "You sure you want to quit?", "Yes", "No", null, new QuitConfirmListener(this), null, null);
        app.getNativeUi().showInterstitial();
    }

    public void previousLevel() {
        levelIndex--;
        loadLevel();
    }

    /**
     * Count of levels solved on this screen; onLevelSolved uses it to space out interstitials.
     */
    int solvedCount = 0;

    StateApp app;

    @Override
    public void update(float delta) {
        // Taken before the controller runs so that the solved branch below fires only on the frame
        // where the grid changes from unfinished to finished, not on every later frame.
        boolean wasFinished = waterGrid.isFinished();

        stage.act();

        if (fadeInTime > 0f) {
            fadeIn(delta);
        } else if (fadingOut) {
            fadeOut(delta);
        } else {
            controller.update(delta);

            if (!wasFinished && waterGrid.isFinished()) {
                getWaterPipeGame().getSounds().queueHouse();
                this.onLevelSolved();
            }
        }
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Board first, then the stage, so the HUD panels are drawn on top of it.
        mapRenderer.draw();
        stage.draw();
    }

    @Override
    public void enter() {
        fadeInTime = FADE_TIME;
        // Puts the board fully off screen before the first frame so the slide-in starts from 480.
        mapRenderer.setShift(SCREEN_WIDTH);
        loadLevel();
    }

    @Override
    public void resume() {
        // Registers the stage so the HUD buttons receive input alongside this screen's own
        // handlers.
        getWaterPipeGame().addInputProcessor(stage);
    }

    public void resetLevel() {
        loadLevel();
    }

    public void nextLevel() {
        levelIndex++;
        loadLevel();
    }

    public void loadLevel() {
        // Rebuilds the grid first so the controller restarts on the new board and updateButtons
        // sees the new lastLevel.
        refreshBoard();
        controller.restart();
        topBar.updateLevel(levelIndex);
        solvedPanel.hide();
        controlBar.show();
        controlBar.updateButtons();
        // The intro appears only on level 1 of the pack with id "5x5"; the controller stays paused
        // until the intro's Play button restarts it.
        if (pack.getId().equals("5x5") && levelIndex == 1) {
            introPanel.show();
            controller.pause();
        } else {
            introPanel.hide();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Every key is consumed; during a slide nothing else happens.
        if (fadeInTime > 0f || fadingOut) {
            return true;
        }

        // Both the back key and P open the quit dialog.
        if (keycode == Keys.BACK || (keycode == Keys.P) ) {
            confirmQuit();
        }

        return true;
    }

    public void exitLevel() {
        goBack();
    }

    public void onLevelSolved() {
        solvedPanel.show();
        controlBar.hide();
        // Stores the move count for this level in the progress store, which TopBar and
        // hasNextLevel read later.
        getWaterPipeGame().getProgressData().recordResult(pack, levelIndex, waterGrid.getMoves());

        // every second solved level shows the interstitial and loads the next one
        if ((solvedCount % 2) == 0) {
            app.getNativeUi().showInterstitial();
            app.getNativeUi().loadInterstitial();
        }
        solvedCount ++;
    }

    public boolean isLastLevel() {
        return lastLevel;
    }

    public boolean hasPreviousLevel() {
        // Level 1 is the lowest, so only levels 2 and up have a previous one.
        return levelIndex > 1;
    }

    public boolean hasNextLevel() {
        // A next level needs this not to be the last one and the progress store to report level
        // index + 1 as unlocked.
        return !lastLevel && !getWaterPipeGame().getProgressData().isLevelLocked(pack, levelIndex + 1);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchPoint.set(screenX, screenY, 0);
        // Converts window pixels, whose y runs downward, into the camera's 480 by 800 world
        // coordinates that the touch handler expects.
        camera.unproject(touchPoint);

        final boolean isTouchProcessed;
        // During a slide the touch is reported as handled so it reaches nothing else, and the
        // board ignores it.
        if (fadeInTime > 0f || fadingOut) {
            isTouchProcessed = true;
        } else {
            isTouchProcessed = controller.getTouchHandler().onTouch(touchPoint.x, touchPoint.y);
            if (isTouchProcessed) {
                getWaterPipeGame().getSounds().queueBubble();
            }
        }
        return isTouchProcessed;
    }
}

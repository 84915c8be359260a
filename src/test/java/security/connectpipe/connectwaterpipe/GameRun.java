/*
 * Test harness that boots the app under Robolectric: it runs the splash activity, follows the
 * intent it starts, and drives AndroidGraphics by hand with a stub GL. frames advances the main
 * looper clock and renders a frame, logging each screen change and its visible labels. Helpers
 * find labels on the current State's stage, turn world coordinates into touch events, read private
 * fields by reflection, and replay a Solver solution as taps.
 */
package security.connectpipe.connectwaterpipe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import security.connectpipe.connectwaterpipe.application.CWaterPipeAndroidApplication;
import security.connectpipe.connectwaterpipe.application.CWaterPipeSplashScreenActivity;
import security.connectpipe.connectwaterpipe.application.WaterPipeGame;
import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;
import security.connectpipe.connectwaterpipe.game.render.Layout;
import security.connectpipe.core.app.State;

/**
 * Starts the program as a device would (launcher, then the activity it starts) and runs its frames
 * on the main thread, as the GL thread would.
 */
public class GameRun {
    /**
     * Stub GL: calls that return a String report "OpenGL ES 2.0", and every other call returns
     * null, so graphics setup can run without a real context.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GameRun.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);

    public final CWaterPipeSplashScreenActivity splash;
    public final Intent startedIntent;
    public final ActivityController<CWaterPipeAndroidApplication> controller;
    public final CWaterPipeAndroidApplication activity;
    private final AndroidGraphics graphics;
    private State shown;
    private List<String> shownWords;
    /**
     * When true, every log line is also printed.
     */
    public boolean print;
    /**
     * Records the screen changes (and, when printing, the label changes) in the order they
     * happened.
     */
    public final List<String> log = new ArrayList<>();

    public GameRun(boolean print) {
        this.print = print;
        // setup runs the activity through create, start and resume, which posts the delayed
        // SplashLauncher.
        splash = Robolectric.buildActivity(CWaterPipeSplashScreenActivity.class).setup().get();
        say("screen: " + splash.getClass().getSimpleName());
        // Three seconds of looper time passes the 2000 ms splash delay, so the launcher has run
        // and started the game activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        startedIntent = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(CWaterPipeAndroidApplication.class, startedIntent).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        View view = graphics.getView();
        // These surface callbacks normally come from the GL thread; calling them here lets
        // graphics set up against the stub GL.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
        // One frame lets the game run its first frame before any test step.
        frames(1);
    }

    private void say(String line) {
        log.add(line);
        if (print) {
            System.out.println(line);
        }
    }

    /** Runs n frames, 1/30 s apart. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Advancing the main looper by 33 ms runs everything posted for that interval before
            // the frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            // The frame's delta comes from System.nanoTime, which runs in real time here: the last
            // frame is set 1/30 s back, as if that time had passed.
            setField(graphics, AndroidGraphics.class, "lastFrameTime", System.nanoTime() - 33_333_333L);
            graphics.onDrawFrame(GL);
            // A screen change is always logged; a change only in labels is logged only when
            // printing.
            if (screen() != shown) {
                shown = screen();
                shownWords = words();
                say("screen: " + shown.getClass().getSimpleName() + " " + shownWords);
            } else if (print && !words().equals(shownWords)) {
                shownWords = words();
                say("        " + shownWords);
            }
        }
        // Drains whatever the last frame posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void seconds(float s) {
        // Rounds up to whole 1/30 s frames: 1.5 s is 45 frames and 3.5 s is 105.
        frames((int) Math.ceil(s * 30));
    }

    public WaterPipeGame game() {
        return (WaterPipeGame) activity.getApplicationListener();
    }

    public State screen() {
        InputMultiplexer mux = (InputMultiplexer) Gdx.input.getInputProcessor();
        // The current State is read as the first input processor. While the multiplexer is empty,
        // which happens between a clear and resume registering again, the last shown screen is
        // kept.
        return mux.size() == 0 ? shown : (State) mux.getProcessors().first();
    }

    private static void setField(Object owner, Class<?> type, String name, long value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public Stage stage() {
        // Reads the current screen's private stage field, so every screen used here must declare a
        // field named stage.
        return (Stage) field(screen(), "stage");
    }

    /** The texts of the visible labels on the current screen's stage, in drawing order. */
    public List<String> words() {
        List<String> words = new ArrayList<>();
        collect(stage().getRoot(), words);
        return words;
    }

    private static void collect(Actor actor, List<String> words) {
        // An invisible actor hides its whole subtree, so labels under it are not collected.
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof Label) {
            words.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, words);
            }
        }
    }

    /** The actor whose label reads text, or the label itself. */
    public Actor find(String text) {
        return find(stage().getRoot(), text);
    }

    private static Actor find(Actor actor, String text) {
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null) {
                    // When the match is a direct Label child, its parent is returned, so tapping
                    // it hits the button that holds the label. Deeper matches are passed up
                    // unchanged.
                    return found == child && child instanceof Label ? actor : found;
                }
            }
        }
        // Returns null when no label has the text, so tap(String) with an absent text fails in
        // tap.
        return null;
    }

    /** Taps the centre of an actor of the current screen's stage. */
    public void tap(Actor actor) {
        // Converts the actor's own centre to stage coordinates, which are the shared world.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapWorld(point.x, point.y);
    }

    public void tap(String text) {
        tap(find(text));
    }

    /** Taps a point of the 480 x 800 world that the screens share. */
    public void tapWorld(float x, float y) {
        View view = graphics.getView();
        // Scales from the 480 x 800 world to view pixels and flips y, because Android's y grows
        // downward. For example, world (240, 200) on a 960 x 1600 view becomes (480, 1200).
        float screenX = x * view.getWidth() / 480f;
        float screenY = view.getHeight() - y * view.getHeight() / 800f;
        long now = SystemClock.uptimeMillis();
        // A down event, one frame, then an up event 50 ms later, so the stage sees a full press
        // and release.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        frames(1);
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screenX, screenY, 0));
        // Two frames after the release let click handlers and anything they post run.
        frames(2);
    }

    /** The playback of every sound played so far, in order. */
    @SuppressWarnings("unchecked")
    public List<ShadowSoundPool.Playback> played() {
        // Reads the playbacks recorded by Robolectric's shadow of the SoundPool behind the select
        // sound.
        Object pool = field(GameAssets.getInstance().getSelectSound(), "soundPool");
        return (List<ShadowSoundPool.Playback>) field(Shadow.extract(pool), "playedSounds");
    }

    /** Taps every cell of the open level as often as a solution asks. */
    public void solve() {
        FlowGrid grid = ((WaterGrid) field(screen(), "waterGrid")).getFlow();
        Layout layout = (Layout) field(screen(), "layout");
        // Solver gives the turns for each cell, indexed by row * width + column.
        int[] turns = Solver.solve(grid);
        for (Cell cell : grid.getCells()) {
            for (int i = 0; i < turns[cell.getRow() * grid.getWidth() + cell.getColumn()]; i++) {
                tapCell(layout, cell.getColumn(), cell.getRow());
            }
        }
    }

    public void tapCell(Layout layout, int column, int row) {
        // Taps the centre of the cell at that column and row, counted from the layout's origin.
        tapWorld(layout.getOriginX() + (column + 0.5f) * layout.getCellSize(),
                layout.getOriginY() + (row + 0.5f) * layout.getCellSize());
    }

    public void key(int keyCode) {
        // Down, one frame, up, two frames, as for taps, so key handlers and their posted work run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frames(1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(2);
    }
}

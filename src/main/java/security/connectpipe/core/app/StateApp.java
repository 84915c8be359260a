/*
 * Application listener that runs a stack of states, where only the top one gets input and frame
 * updates. Pushing, replacing or popping points the input multiplexer at the new top state and
 * calls reset and onEnter on it, and popping the last state exits the app. Each render gets the
 * frame delta, optionally capped, runs the early and normal updates, and then runs the late update
 * and advance only if those updates changed no state.
 */
package security.connectpipe.core.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import java.util.Stack;

import security.connectpipe.connectwaterpipe.nativeui.UiBridge;

public abstract class StateApp implements ApplicationListener {
    private Application application;
    private final UiBridge nativeUi;

    private State currentState = null;

    private final InputMultiplexer inputMux;

    private final Stack<State> stateStack;
    private boolean stateChanged;

    /**
     * Number of upcoming frames whose delta is capped at 1/fps; setFrameLimit sets both values.
     */
    private int skipFrames;
    private int fps;

    private boolean continuousRendering;
    private boolean paused;

    public StateApp(UiBridge nativeUi) {
        inputMux = new InputMultiplexer();
        stateStack = new Stack<State>();

        this.nativeUi = nativeUi;

        continuousRendering = true;
        paused = false;

        skipFrames = 0;
        fps = 0;
    }

    private void enterState(State newState) {
        // Clearing also drops processors added through addInputProcessor, so those have to be
        // added again after each state change.
        inputMux.clear();
        inputMux.addProcessor(newState);
        currentState = newState;

        newState.reset();
        newState.onEnter();
    }

    public void setFrameLimit(int skipFrames, int fps) {
        this.skipFrames = skipFrames;
        this.fps = fps;
    }

    public void setApplication(Application app) {
        application = app;
    }

    public void addInputProcessor(InputProcessor processor) {
        inputMux.addProcessor(processor);
    }

    public void postRunnable(Runnable runnable) {
        application.postRunnable(runnable);
    }

    public void pushState(State next) {
        stateChanged = true;

        stateStack.push(next);
        // prepare runs only when a state is pushed or replaced, not when a pop brings it back to
        // the top; reset and onEnter run in both cases.
        next.prepare();
        enterState(next);
    }

    public void replaceState(State newState) {
        stateChanged = true;
        // Popping an empty stack throws EmptyStackException, so a state has to be on the stack
        // before it can be replaced.
        stateStack.pop();
        stateStack.push(newState);
        newState.prepare();
        enterState(newState);
    }

    public void popState() {
        stateChanged = true;

        stateStack.pop();
        if (stateStack.empty()) {
            inputMux.clear();
            Gdx.app.exit();
        } else {
            // The state below is entered again without prepare.
            enterState(stateStack.lastElement());
        }
    }

    @Override
    public void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMux);
    }

    public UiBridge getNativeUi() {
        return nativeUi;
    }

    @Override
    public void dispose() {
    }

    public void requestRendering() {
        Gdx.graphics.setContinuousRendering(true);
        Gdx.graphics.requestRendering();
        continuousRendering = true;
    }

    @Override
    public void pause() {
        currentState.onPause();
    }

    @Override
    public void render() {
        if (currentState == null) {
            throw new NullPointerException("Current state is null");
        }

        float delta = Gdx.graphics.getDeltaTime();

        // Handle the frame limiter if set.
        if (skipFrames > 0) {
            skipFrames--;
            // With fps 30, a 0.1 s frame is capped to about 0.033 s; if fps is 0, 1/fps is
            // infinity and no cap applies.
            delta = Math.min(delta, (1.0f / fps));
        }

        // Cleared before the updates so that a push, replace or pop made during them sets it and
        // skips lateUpdate and advance for the new state this frame.
        stateChanged = false;
        if (!paused) {
            currentState.earlyUpdate(delta);
            currentState.update(delta);
        }

        // Do not allow further updating if we have changed states.
        if (!stateChanged) {
            currentState.lateUpdate(delta);
            currentState.advance(delta);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
        currentState.onResume();
    }
}

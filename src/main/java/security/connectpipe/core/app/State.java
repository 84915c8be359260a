/*
 * Base screen for StateApp. StateApp calls prepare once when a state is pushed, onEnter on every
 * entry, earlyUpdate on every frame, and onPause and onResume for the app's lifecycle. Each of
 * these forwards to an empty hook that screens override. switchTo and goBack push onto and pop off
 * the app's stack, and finishFade and hide both pop.
 */
package security.connectpipe.core.app;

import com.badlogic.gdx.InputAdapter;

/**
 * One screen on the StateApp's stack. StateApp drives the on* and update methods; screens override
 * the hooks enter, resume, pause, act and draw.
 */
public abstract class State extends InputAdapter {
    /**
     * The owning app, used for every stack change.
     */
    private final StateApp app;

    public State(StateApp app) {
        this.app = app;
    }

    public StateApp getApp() {
        return app;
    }

    /**
     * Runs once, when the state is pushed or replaces another.
     */
    public void prepare() {
        enter();
    }

    public void reset() {
    }

    /**
     * Runs on every entry, also when a pop uncovers the state. StateApp has just cleared its input
     * processors, so resume registers the screen's stage again.
     */
    public void onEnter() {
        resume();
    }

    /**
     * act runs before draw, so each frame shows the actors after that frame's updates.
     */
    public void earlyUpdate(float delta) {
        act(delta);
        draw(delta);
    }

    public void update(float delta) {
    }

    public void lateUpdate(float delta) {
    }

    public void advance(float delta) {
    }

    public void onPause() {
        pause();
    }

    /**
     * The stage registered on entry is still there, so resume is not run again.
     */
    public void onResume() {
    }

    public void enter() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void act(float delta) {
    }

    public void draw(float delta) {
    }

    public void switchTo(State next) {
        // Pushing keeps this state underneath, so goBack in the new state returns here and runs
        // onEnter again.
        app.pushState(next);
    }

    public void goBack() {
        app.popState();
    }

    /**
     * A finished fade and hide both leave the screen by popping it.
     */
    public void finishFade() {
        goBack();
    }

    public void hide() {
        goBack();
    }
}

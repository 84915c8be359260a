/*
 * Game application that, on create, sets up launch tracking and stored progress, loads all assets
 * with blocking calls, creates the sound queue and enters the loading screen. Each render runs the
 * state-machine frame and then plays sounds queued during it, and dispose releases the assets.
 */
package security.connectpipe.connectwaterpipe.application;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.audio.SoundQueue;
import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.nativeui.UiBridge;
import security.connectpipe.connectwaterpipe.screens.LoadingScreen;
import security.connectpipe.connectwaterpipe.tracking.LaunchTracker;
import security.connectpipe.core.app.StateApp;

public class WaterPipeGame extends StateApp {
    private ProgressStore progressData;
    private LaunchTracker launchTracker;

    private SoundQueue sounds;

    public WaterPipeGame(UiBridge nativeUi) {
        super(nativeUi);
    }

    public ProgressStore getProgressData() {
        return progressData;
    }

    public SoundQueue getSounds() {
        return sounds;
    }

    @Override
    public void create() {
        super.create();

        launchTracker = new LaunchTracker();
        progressData = new ProgressStore();

        launchTracker.recordFirstRun();
        launchTracker.incrementTimesRun();

        GameAssets.getInstance().load();

        // Must exist before the first render, since render calls playQueued on it.
        sounds = new SoundQueue();
        // StateApp.render throws if no state has been pushed, so this push has to happen in
        // create.
        this.pushState(new LoadingScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        GameAssets.getInstance().unload();
    }

    @Override
    public void render() {
        super.render();
        // Played after super.render so that sounds queued by this frame's state updates play in
        // the same frame.
        sounds.playQueued();
    }
}

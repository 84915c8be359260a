/*
 * Base for game screens that adds a delayed state switch and a fade timer to State. queueNextState
 * starts a half-second countdown that update lowers each frame, advance switches to the queued
 * state once it reaches zero, and reset clears it. beginFade starts a separate half-second timer
 * that ends by calling finishFade.
 */
package security.connectpipe.connectwaterpipe.application;

import security.connectpipe.core.app.State;
import security.connectpipe.core.app.StateApp;

public abstract class GameState extends State {
	private float transitionTimer;
	private GameState nextState;

	private float fadeTimer;
	private boolean fading;

	public GameState(StateApp app) {
		super(app);
	}

	public WaterPipeGame getWaterPipeGame() {
		return (WaterPipeGame) super.getApp();
	}

	@Override
	public void update(float delta) {
		if (nextState != null) {
			transitionTimer -= delta;
		}

		if (fading) {
			fadeTimer -= delta;

			if (fadeTimer <= 0) {
				finishFade();
			}
		}
	}

	public void queueNextState(GameState state) {
		nextState = state;
		transitionTimer = .5f;
	}

	public void beginFade() {
		fading = true;
		fadeTimer = .5f;
	}

	@Override
	public void advance(float delta) {
		if (nextState != null && transitionTimer <= 0) {
			switchTo(nextState);
		}

	}

	@Override
	public void reset() {
		nextState = null;
		transitionTimer = 0;
	}

	/**
	 * Stays true after the switch timer runs out, until advance actually switches states.
	 */
	public boolean isTransitioning() {
		return (fading || nextState != null);
	}

	@Override
	public StateApp getApp() {
		return getWaterPipeGame();
	}

}

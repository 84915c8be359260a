/*
 * Collects requests for three sounds as flags and plays each requested sound once when playQueued
 * runs, so repeated requests between two calls give a single playback. The sounds are fetched from
 * GameAssets once, at construction.
 */
package security.connectpipe.connectwaterpipe.game.audio;

import com.badlogic.gdx.audio.Sound;

import security.connectpipe.connectwaterpipe.assets.GameAssets;

public class SoundQueue {
	private final Sound houseSound;
	private boolean houseQueued = false;
	private boolean waterQueued = false;
	private boolean bubbleQueued = false;
	private final Sound waterSound;
	private final Sound bubbleSound;
	
	public SoundQueue() {
		houseSound = GameAssets.getInstance().getLevelUpSound();
		waterSound = GameAssets.getInstance().getSelectSound();
		bubbleSound = GameAssets.getInstance().getSlideSound();
	}
	
	public void queueHouse() {
		houseQueued = true;
	}
	
	public void queueBubble() {
		bubbleQueued = true;
	}

	public void queueWater() {
		waterQueued = true;
	}

	/**
	 * Order is house, then bubble, then water; all three flags are cleared afterwards, even those
	 * that were not set.
	 */
	public void playQueued() {
		if (houseQueued) {
			houseSound.play();
		}
		if (bubbleQueued) {
			bubbleSound.play();
		}
		if (waterQueued) {
			waterSound.play();
		}
		houseQueued = false;
		bubbleQueued = false;
		waterQueued = false;
	}

	// Plays every sound once at zero volume.
	public void playAll() {
		// The queued flags are left as they are.
		float volume = 0.0f;
		waterSound.play(volume);
		bubbleSound.play(volume);
		houseSound.play(volume);
	}

}

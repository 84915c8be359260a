/*
 * Shows an animated Loading label for a few seconds and then replaces itself with the menu screen.
 * enter must run first: it sets the three second delay and the dot timer that update counts down
 * each frame.
 */
package security.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import security.connectpipe.connectwaterpipe.application.GameState;
import security.connectpipe.connectwaterpipe.application.WaterPipeGame;
import security.connectpipe.connectwaterpipe.assets.GameAssets;

public class LoadingScreen extends GameState {
	private final Label loadingLabel = new Label("Loading", GameAssets.getInstance().getSkin().get("large", LabelStyle.class));
	private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
	private float delay;
	private int frameTimer;
	private int dotCount;

	public LoadingScreen (WaterPipeGame game) {
		super(game);
		loadingLabel.setAlignment(Align.left);
		// Left alignment keeps the word Loading fixed in place while dots are appended.
		loadingLabel.setBounds(150, 400, 480, 30);
		stage.addActor(loadingLabel);
	}

	private String dotsText () {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < dotCount; i++) {
			sb.append(".");
		}
		return sb.toString();
	}

	@Override
	public void update (float delta) {
		// Counts the delay down, then switches to the menu
		this.delay -= Math.min(delta, 1.0f / 15.0f);
		if (this.delay < 0.0f) {
			getWaterPipeGame().setFrameLimit(30, 60);
			getWaterPipeGame().replaceState(new MenuScreen(getWaterPipeGame()));
		}

		// Cycles zero to three dots every 30 frames
		this.frameTimer--;
		if (this.frameTimer == 0) {
			// The count goes 0, 1, 2, 3 and back to 0, so the text cycles from Loading with no
			// dots up to three dots.
			dotCount = (dotCount == 3 ? 0 : dotCount + 1);
			loadingLabel.setText("Loading " + dotsText());
			this.frameTimer = 30;
		}
	}

	@Override
	public void draw (float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void enter () {
		this.delay = 3.0f;
		this.frameTimer = 30;
	}

	@Override
	public void resume () {
	}
}

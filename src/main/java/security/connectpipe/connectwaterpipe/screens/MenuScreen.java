/*
 * Runs the main menu: a stage holding a background actor, a logo and a column of three buttons
 * whose clicks go to a shared MenuListener. Leaving slides the buttons, and optionally the logo,
 * off to the left while the next state is queued; resume slides them back and registers the stage
 * for input again. The Back key hides the menu unless a transition is running.
 */
package security.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import security.connectpipe.connectwaterpipe.application.GameState;
import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.core.app.StateApp;

public class MenuScreen extends GameState {

	private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
	/**
	 * Initialized before the constructor body, while the buttons are still null; MenuListener
	 * reads them only when a click arrives.
	 */
	private final ClickListener buttonListener = createButtonListener();
	final TextButton playButton;
	final TextButton privacyButton;
	final TextButton exitButton;

	private final Image logo;
	private Table table;

	public MenuScreen (StateApp game) {
		super(game);

		Skin skin = GameAssets.getInstance().getSkin();
		this.logo = new Image(GameAssets.getInstance().getAtlas().findRegion("menu_logo"));
		this.playButton = new TextButton("Play", skin.get(TextButton.TextButtonStyle.class));
		this.privacyButton = new TextButton("Privacy Policy", skin.get(TextButton.TextButtonStyle.class));
		this.exitButton = new TextButton("Exit", skin.get(TextButton.TextButtonStyle.class));

		buildLayout();
	}

	private void buildLayout () {

		this.logo.setPosition(0, 570);

		this.table = new Table();
		table.setBounds(0, 0, 480, 520);
		// Contents are anchored to the top of the 520-high table, just below the logo at y 570.
		table.padLeft(8).padRight(8).padTop(0).padBottom(8).center().top();

		table.add(this.playButton).padBottom(20).width(320).height(60);
		table.row();
		table.add(this.privacyButton).padBottom(20).width(320).height(60);
		table.row();
		// expandY lets the last row take the leftover height while top keeps the button at its
		// top, so the three buttons stay packed together.
		table.add(this.exitButton).width(320).height(60).top().expandY();
		table.row();

		// Added first, so it draws behind the logo and the buttons.
		stage.addActor(new security.connectpipe.connectwaterpipe.menu.MenuScreen(false));
		stage.addActor(this.logo);
		stage.addActor(table);

		this.playButton.addListener(this.buttonListener);
		this.privacyButton.addListener(this.buttonListener);
		this.exitButton.addListener(this.buttonListener);
	}

	private ClickListener createButtonListener () {
		return new MenuListener(this);
	}

	@Override
	public void queueNextState (GameState nextState) {
		super.queueNextState(nextState);

		// Every queued state, including one queued by transitionTo, also calls setFrameLimit(120,
		// 60).
		getWaterPipeGame().setFrameLimit(120, 60);
	}

	// Slides the buttons, and optionally the logo, out to the left
	public void transitionTo (GameState nextState, boolean slideLogo) {
		queueNextState(nextState);

		// Moving to x -480, the full stage width, takes the table completely off screen in half a
		// second.
		this.table.addAction(Actions.moveTo(-480, 0, 0.5f, Interpolation.pow5In));
		if (slideLogo) {
			this.logo.addAction(Actions.moveTo(-480, 570, 0.5f, Interpolation.pow5In));
		}
	}

	@Override
	public void act (float delta) {
		this.stage.act(delta);
	}

	@Override
	public void draw (float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	@Override
	public void enter () {
		getWaterPipeGame().getSounds().playAll();
	}

	@Override
	public void resume () {
		getWaterPipeGame().addInputProcessor(stage);

		// Only a table or logo that was slid out has a negative x, so a first resume leaves them
		// where they are.
		if (this.table.getX() < 0) {
			this.table.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out));
		}
		if (this.logo.getX() < 0) {
			this.logo.addAction(Actions.moveTo(0, 570, 0.5f, Interpolation.pow5Out));
		}
	}

	@Override
	public void hide () {
		super.hide();
	}

	@Override
	public boolean keyDown (int keycode) {
		if ((keycode == Keys.BACK) && (!isTransitioning())) {
			hide();
			return true;
		}

		return super.keyDown(keycode);
	}
}

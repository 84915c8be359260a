/*
 * Framed help panel shown over the board on the pack's first tutorial level. It holds a wrapped
 * instruction label and a Play button; the IntroPlayListener on that button restarts the board
 * controller passed in and hides the panel. GameScreen calls show() or hide() on each level load.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.game.control.BoardController;

public class IntroPanel extends Group {

	private final NinePatch background;
	private final Label infoLabel;
	final TextButton playButton;
	final GameScreen screen;

	/**
	 * Kept so the Play listener can restart this controller, which GameScreen paused while the
	 * panel is shown.
	 */
	final BoardController controller;
	private final ClickListener playListener = createPlayListener();

	public IntroPanel(final GameScreen screen,
			final BoardController controller) {
		this.screen = screen;
		this.controller = controller;

		// 460 wide starting at x 10 leaves 10 units on each side of the 480-wide screen.
		setBounds(10f, 310f, 460f, 280f);

		background = GameAssets.getInstance().getSkin().getPatch("panel");

		final Skin skin = GameAssets.getInstance().getSkin();
		playButton = new TextButton("Play",
				skin.get(TextButtonStyle.class));

		infoLabel = new Label("", skin.get("small",
				LabelStyle.class));
		infoLabel.setAlignment(Align.center, Align.center);

		layout();
	}

	private void layout() {
		infoLabel
				.setText("Your goal is to connect water to every house.\n\nTouch pipe to rotate it.\n\nMake sure to use all pipes.");
		// Wrapping needs the fixed cell width set below so the lines break inside the panel.
		infoLabel.setWrap(true);

		Table table = new Table();
		table.setBounds(0f, 0f, getWidth(), getHeight());
		table.top().padLeft(10f).padRight(10f).padTop(10f).padBottom(10f);
		// 440 is the panel's 460 width minus the 10 padding on each side; expandY takes the spare
		// height so the Play button sits at the bottom.
		table.add(infoLabel).width(440f).expandY().center().top();
		table.row();
		table.add(playButton).width(200f).height(60f).padTop(5f);
		table.row();

		playButton.addListener(playListener);

		addActor(table);
	}

	private ClickListener createPlayListener() {
		return new IntroPlayListener(this);
	}

	public void hide() {
		setVisible(false);
	}

	public void show() {
		setVisible(true);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Background first, then children, then an opaque white batch color so later drawing is
		// not tinted.
		background.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		batch.setColor(1, 1, 1, 1);
	}
}

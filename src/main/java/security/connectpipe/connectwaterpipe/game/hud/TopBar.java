/*
 * Top HUD strip holding the back button, the pack title, a solved icon and the level counter. A
 * TopBarClickListener on the back button opens a quit dialog whose BackConfirmListener leaves the
 * level. GameScreen calls updateLevel() on each level load, which reads the progress store to show
 * or hide the solved icon and rewrites the counter.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.level.LevelPack;
import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.widgets.SeparatorActor;

public class TopBar extends Group {

	private final NinePatch background;
	private final ClickListener clickListener = createClickListener();

	/**
	 * Progress store that updateLevel() asks whether the current level of this pack was already
	 * solved.
	 */
	private final ProgressStore solvedChecker;
	private final LevelPack pack;

	final ImageButton backButton;
	final GameScreen screen;

	private final Label titleLabel;
	private final Label levelLabel;
	private final Image solvedIcon;

	public TopBar(final GameScreen screen, final LevelPack pack,
			final ProgressStore solvedChecker) {
		this.screen = screen;

		this.pack = pack;
		this.solvedChecker = solvedChecker;

		// y 730 plus height 70 puts the bar's top edge on the 800-unit top of the screen.
		setBounds(0f, 730f, 480f, 70f);

		background = GameAssets.getInstance().getSkin().getPatch("panel-top");

		final Skin skin = GameAssets.getInstance().getSkin();
		backButton = new ImageButton(skin.get("back", ImageButtonStyle.class));
		titleLabel = new Label(pack.asCharSequence(), skin.get("small",
				LabelStyle.class));
		levelLabel = new Label("", skin.get("small", LabelStyle.class));
		solvedIcon = new Image(GameAssets.getInstance().getSkin()
				.getRegion("icon-finished"));

		layout();
	}

	private void layout() {
		Table table = new Table();
		table.setBounds(0f, 0f, getWidth(), getHeight());
		table.top().padLeft(0f).padRight(0f).padTop(0f).padBottom(0f);
		// Back button is 80 wide, followed by a 4-wide separator and a 120-wide title cell.
		table.add(backButton).width(80f).height(60f).left().padTop(3f);
		table.add(new SeparatorActor()).width(4f).height(50f).padTop(8f);
		table.add(titleLabel).width(120f).height(60f).padLeft(15f).padTop(3f)
				.left();
		// expandX gives this cell the spare width, pushing the icon and the level counter to the
		// right edge.
		table.add(solvedIcon).width(40f).height(40f).center().right().expandX();
		table.add(levelLabel).height(60f).padRight(10f).padTop(3f).right();
		table.row();

		backButton.addListener(clickListener);

		// Alignment places the text inside each label's cell: the title to the left, the counter
		// to the right.
		titleLabel.setAlignment(Align.left | Align.center);
		levelLabel.setAlignment(Align.right | Align.center);

		addActor(table);
	}

	private ClickListener createClickListener() {
		return new TopBarClickListener(this);
	}

	/**
	 * The BackConfirmListener passed here is what leaves the level when the dialog calls it back.
	 */
	final void showQuitDialog() {
		screen.getWaterPipeGame()
				.getNativeUi()
				.showDialog("Quit", "You sure you want to quit?", "Yes",
						"No", null, new BackConfirmListener(this), null, null);
	}

	public void updateLevel(final int levelIndex) {
		// Shows the icon only if the progress store reports this pack and level as solved.
		if (solvedChecker.isSolved(pack, levelIndex)) {
			solvedIcon.setVisible(true);
		} else {
			solvedIcon.setVisible(false);
		}
		// For level 3 of a pack with a limit of 30 the counter reads "3 / 30".
		levelLabel.setText(levelIndex + " / " + pack.getLimit());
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

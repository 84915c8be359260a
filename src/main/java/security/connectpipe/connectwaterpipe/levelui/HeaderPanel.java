/*
 * Builds a header strip holding a back button, a separator and a title label, laid out in a table,
 * and draws a nine-patch background beneath them. The back button and the owning screen are
 * package-visible so BackListener can compare the clicked actor and reach the screen.
 */
package security.connectpipe.connectwaterpipe.levelui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.application.GameState;
import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.widgets.SeparatorActor;

public class HeaderPanel extends Group {
	/**
	 * Field initializers run before the constructor body, so backButton is still null here; that
	 * works because BackListener only reads it when a click arrives.
	 */
	private final ClickListener backListener = createBackListener();
	private final NinePatch background;
	private final Label titleLabel;
	final ImageButton backButton;
	final GameState screen;

	public HeaderPanel (GameState screen, String title) {
		this.screen = screen;

		// A y of 730 plus a height of 70 puts the top edge at 800.
		setBounds(0, 730, 480, 70);

		this.background = GameAssets.getInstance().getSkin().getPatch("panel-top");

		Skin skin = GameAssets.getInstance().getSkin();
		this.backButton = new ImageButton(skin.get("back", ImageButton.ImageButtonStyle.class));
		this.titleLabel = new Label(title, skin.get("small", Label.LabelStyle.class));

		layout();
	}

	private void layout () {
		Table table = new Table();
		table.setBounds(0, 0, getWidth(), getHeight());
		table.top().padLeft(0).padRight(0).padTop(0).padBottom(0);
		table.add(this.backButton).width(80).height(60).left().padTop(3);
		table.add(new SeparatorActor()).width(4).height(50).padTop(8);
		table.add(this.titleLabel).width(400).height(60).padLeft(15).padTop(3).expandX().fillX();
		table.row();

		this.backButton.addListener(this.backListener);
		this.titleLabel.setAlignment(Align.left | Align.center);

		addActor(table);
	}

	private ClickListener createBackListener () {
		return new BackListener(this);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// The background is drawn first so the table's children appear on top of it.
		this.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		// Resets the batch color to opaque white so later drawing starts untinted.
		batch.setColor(1, 1, 1, 1);
	}
}

/*
 * Shows a single centered title line, in the skin's medium label style, inside a 480 by 20 table
 * at the group's origin.
 */
package security.connectpipe.connectwaterpipe.levelui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.assets.GameAssets;

public class TitleGroup extends Group {
	private final Label label;

	public TitleGroup (String title) {
		this.label = new Label(title, GameAssets.getInstance().getSkin().get("medium", Label.LabelStyle.class));
		layout();
	}

	private void layout () {
		Table table = new Table();
		table.setBounds(0, 0, 480, 20);
		table.top().padLeft(0).padRight(0).padTop(0).padBottom(0);
		table.add(this.label).height(20).expandX().fillX();
		table.row();

		this.label.setAlignment(Align.center);

		addActor(table);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Restores opaque white on the batch after the children draw, so later drawing is not
		// tinted.
		batch.setColor(1, 1, 1, 1);
	}
}

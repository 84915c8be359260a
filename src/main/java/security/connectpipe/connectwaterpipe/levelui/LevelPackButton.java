/*
 * Shows a level pack as a button with the pack's label on the left and a status on the right,
 * refreshed from the progress store by updateStyle, which can be called again when progress
 * changes.
 */
package security.connectpipe.connectwaterpipe.levelui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.level.LevelPack;

public class LevelPackButton extends Button {
	private final ButtonStyle defaultStyle;
	private final ButtonStyle levelPackStyle;
	private final LevelPack pack;
	private final ProgressStore progress;
	private final Label numberLabel;
	private final Label statusLabel;

	public LevelPackButton (LevelPack pack, Skin skin, ProgressStore progress) {
		super(skin);

		this.defaultStyle = skin.get("default", ButtonStyle.class);
		this.levelPackStyle = skin.get("level-pack", ButtonStyle.class);
		this.pack = pack;
		this.progress = progress;

		this.numberLabel = new Label(pack.getLabel(), skin.get("medium", LabelStyle.class));
		this.numberLabel.setAlignment(Align.left);
		// Both labels expand and fill horizontally, so they share the row and each aligns its text
		// to its own edge.
		add(this.numberLabel).expandX().fillX().padLeft(5);

		this.statusLabel = new Label("", skin.get("medium", LabelStyle.class));
		this.statusLabel.setAlignment(Align.right);
		add(this.statusLabel).expandX().fillX().padRight(5);

		updateStyle();
	}

	public LevelPack getPack () {
		return this.pack;
	}

	public void updateStyle () {
		// A locked pack shows the text locked, uses the level-pack style and is disabled so it
		// cannot be clicked.
		if (this.progress.isLocked(this.pack)) {
			this.statusLabel.setText("locked");
			setStyle(this.levelPackStyle);
			setDisabled(true);
		} else {
			// Otherwise the status is the solved count over the pack limit; for example 3 solved
			// of 20 gives 3 / 20.
			this.statusLabel.setText(this.progress.countSolved(pack) + " / " + pack.getLimit());
			setStyle(this.defaultStyle);
			setDisabled(false);
		}
	}
}

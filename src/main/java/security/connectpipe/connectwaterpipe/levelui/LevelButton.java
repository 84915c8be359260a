/*
 * Shows one level of a pack as a 70 by 70 button whose look follows the player's progress.
 * updateStyle asks the progress store whether the level is solved or locked, then picks one of
 * three skin styles, shows or hides the icon, and enables or disables the button. The level number
 * sits over a half-transparent icon in a shared group.
 */
package security.connectpipe.connectwaterpipe.levelui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.level.LevelPack;

public class LevelButton extends Button {
	private final Button.ButtonStyle defaultStyle;
	private final Button.ButtonStyle lockedStyle;
	private final Button.ButtonStyle finishedStyle;
	private final LevelPack pack;
	private final int level;
	private final ProgressStore progress;

	private final Label levelLabel;
	private final Image icon = new Image(GameAssets.getInstance().getSkin().getRegion("icon-finished"));

	public LevelButton (LevelPack pack, int level, Skin skin, ProgressStore progress) {
		super(skin);
		this.defaultStyle = skin.get("default", Button.ButtonStyle.class);
		this.lockedStyle = skin.get("locked", Button.ButtonStyle.class);
		this.finishedStyle = skin.get("finished", Button.ButtonStyle.class);
		this.pack = pack;
		this.level = level;
		this.progress = progress;

		Group group = new Group();
		this.levelLabel = new Label(String.valueOf(level), skin.get("small", Label.LabelStyle.class));
		this.levelLabel.setAlignment(Align.center);

		// The icon is added before the label, so the number is drawn over it.
		group.addActor(icon);
		group.addActor(levelLabel);
		levelLabel.setBounds(0, 0, 70, 70);

		icon.setBounds(0, 0, 70, 70);
		icon.setColor(1, 1, 1, 0.5f);

		add(group).width(70).height(70);

		updateStyle();
	}

	public int getLevel () {
		return this.level;
	}

	public void updateStyle () {
		// Solved is checked first, so a solved level shows as finished and stays clickable even if
		// the store would also report it locked. Call this again after progress changes; the
		// constructor only sets the starting state.
		if (this.progress.isSolved(this.pack, this.level)) {
			setStyle(this.finishedStyle);
			this.icon.setVisible(true);
			setDisabled(false);
		} else if (this.progress.isLevelLocked(this.pack, this.level)) {
			setStyle(this.lockedStyle);
			this.icon.setVisible(false);
			setDisabled(true);
		} else {
			setStyle(this.defaultStyle);
			this.icon.setVisible(false);
			setDisabled(false);
		}
	}
}

/*
 * Panel shown after a level is solved, in the same spot as the control bar. It holds one button
 * whose SolvedClickListener either moves on or leaves; show() sets the button's and message's text
 * from whether this is the pack's last level, so it has to be called after the level was loaded.
 * GameScreen shows it from onLevelSolved and hides it on each level load.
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

public class SolvedPanel extends Group {

    private final NinePatch background;
    private final Label messageLabel;
    final TextButton nextButton;
    /**
     * Created in a field initializer, before the constructor body; the listener reads nextButton
     * only when a click arrives.
     */
    private final ClickListener clickListener = createClickListener();
    final GameScreen screen;

    public SolvedPanel(final GameScreen screen) {
        this.screen = screen;

        // Same bounds as ControlBar; only one of the two is visible at a time.
        setBounds(0f, 120f, 480f, 70f);

        background = GameAssets.getInstance().getSkin().getPatch("panel");

        final Skin skin = GameAssets.getInstance().getSkin();
        // Created with empty text; show() sets the text each time the panel appears.
        nextButton = new TextButton("", skin.get(TextButtonStyle.class));
        messageLabel = new Label("", skin.get("large", LabelStyle.class));
        messageLabel.setAlignment(Align.center, Align.center);

        layout();
    }

    private void layout() {
        Table table = new Table();
        table.setBounds(0f, 0f, getWidth(), getHeight());
        table.top().padLeft(0f).padRight(0f).padTop(0f).padBottom(0f);
        // One 250-wide button at the top of the 70-high panel, with 5 units of top padding.
        table.add(nextButton).width(250f).height(70f).padTop(5f);
        table.row();

        nextButton.addListener(clickListener);

        addActor(table);
    }

    private ClickListener createClickListener() {
        return new SolvedClickListener(this);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * The texts are chosen here and not in the constructor because the last-level flag changes
     * with each loaded level.
     */
    public void show() {
        setVisible(true);
        if (screen.isLastLevel()) {
            nextButton.setText("Return");
            messageLabel.setText("Solved\nlast level!");
        } else {
            nextButton.setText("Next Level");
            messageLabel.setText("Solved !");
        }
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

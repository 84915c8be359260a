/*
 * Bottom HUD strip with previous, reset and next buttons over a nine-patch background. One shared
 * ControlClickListener serves all three buttons and decides by which one was clicked. GameScreen
 * calls updateButtons() after each level load to enable or fade the buttons from its level state,
 * and hides or shows the bar when the solved panel takes the same place.
 */
package security.connectpipe.connectwaterpipe.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.GameScreen;
import security.connectpipe.connectwaterpipe.widgets.SeparatorActor;

public class ControlBar extends Group {

    private final NinePatch background;
    /**
     * Created in a field initializer, before the constructor body runs; the listener keeps only a
     * reference to this bar and reads the buttons when a click arrives.
     */
    private final ClickListener clickListener = createClickListener();
    final GameScreen screen;

    final ImageButton prevButton;
    final ImageButton resetButton;
    final ImageButton nextButton;

    public ControlBar(final GameScreen screen) {
        this.screen = screen;

        // Sits at y 120, 70 units high, in the same spot as SolvedPanel; GameScreen shows one and
        // hides the other.
        setBounds(0f, 120f, 480f, 70f);

        background = GameAssets.getInstance().getSkin().getPatch("panel-top");

        final Skin skin = GameAssets.getInstance().getSkin();
        prevButton = new ImageButton(skin.get("prev", ImageButtonStyle.class));
        resetButton = new ImageButton(skin.get("reset", ImageButtonStyle.class));
        nextButton = new ImageButton(skin.get("next", ImageButtonStyle.class));

        layout();
    }

    private void layout() {
        Table table = new Table();
        table.setBounds(0f, 0f, getWidth(), getHeight());
        table.top().padLeft(0f).padRight(0f).padTop(0f).padBottom(0f);
        // Three 150-wide buttons with two 4-wide separators fill most of the 480-wide bar.
        table.add(prevButton).width(150f).height(60f).left().padLeft(5f).padTop(3f);
        table.add(new SeparatorActor()).width(4f).height(50f).padTop(8f);
        table.add(resetButton).width(150f).height(60f).left().padLeft(5f).padTop(3f);
        table.add(new SeparatorActor()).width(4f).height(50f).padTop(8f);
        table.add(nextButton).width(150f).height(60f).padRight(10f).padTop(3f).right();
        table.row();

        // The previous button starts disabled until updateButtons() sets it from the current
        // level.
        prevButton.setDisabled(true);
        prevButton.addListener(clickListener);
        resetButton.addListener(clickListener);
        nextButton.addListener(clickListener);

        addActor(table);
    }

    private ClickListener createClickListener() {
        return new ControlClickListener(this);
    }

    /**
     * Reset is always enabled; previous and next follow GameScreen's level state, and a disabled
     * button's image is faded to alpha 0.1 rather than hidden.
     */
    public void updateButtons() {
        resetButton.setDisabled(false);
        resetButton.getImage().setColor(1f, 1f, 1f, 1f);

        if (screen.hasPreviousLevel()) {
            prevButton.setDisabled(false);
            prevButton.getImage().setColor(1f, 1f, 1f, 1f);
        } else {
            prevButton.setDisabled(true);
            prevButton.getImage().setColor(1f, 1f, 1f, 0.1f);
        }

        if (screen.hasNextLevel()) {
            nextButton.setDisabled(false);
            nextButton.getImage().setColor(1f, 1f, 1f, 1f);
        } else {
            nextButton.setDisabled(true);
            nextButton.getImage().setColor(1f, 1f, 1f, 0.1f);
        }
    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn under the child actors.
        background.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
        // Restores an opaque white batch color so drawing after this bar is not tinted.
        batch.setColor(1, 1, 1, 1);
    }
}

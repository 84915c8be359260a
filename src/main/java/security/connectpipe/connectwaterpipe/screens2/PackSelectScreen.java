/*
 * Shows every level pack as a full-width button, grouped under category headings, on a stage
 * stretched to 480 by 800. A single PackClickListener opens a LevelSelectScreen for the clicked
 * pack; moving forward slides the table left, and the back key slides both table and header right
 * while fading. On resume the buttons refresh from the progress store and the table slides back
 * into place, along with the header when it comes in from the right.
 */
package security.connectpipe.connectwaterpipe.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import security.connectpipe.core.app.StateApp;
import security.connectpipe.connectwaterpipe.application.GameState;
import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.level.LevelPack;
import security.connectpipe.connectwaterpipe.levels.ProgressStore;
import security.connectpipe.connectwaterpipe.levelui.HeaderPanel;
import security.connectpipe.connectwaterpipe.levelui.LevelPackButton;
import security.connectpipe.connectwaterpipe.levelui.TitleGroup;
import security.connectpipe.connectwaterpipe.menu.MenuScreen;

public class PackSelectScreen extends GameState {
    private final Stage stage;
    /**
     * Initialised before the constructor body runs, so build can attach it to each button.
     */
    private final ClickListener listener = createListener();
    private final HeaderPanel header;
    private Table table;
    private LevelPackButton[] packButtons;

    public PackSelectScreen(StateApp app) {
        super(app);
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 480.0F,
                800.0F);
        stage = new Stage(viewport);
        Skin skin = GameAssets.getInstance().getSkin();
        header = new HeaderPanel(this, "Level Packs");
        // header is set first because build adds it to the stage.
        build(skin);
    }

    private void addPackButtons(Skin skin) {
        ProgressStore progressStore = getWaterPipeGame().getProgressData();
        LevelPack[] packs = LevelPack.getAll();
        int length = packs.length;
        // Because this starts as the empty string, packs with an empty category get no heading;
        // with the table in LevelPack, the only heading is Tablet, before the sixth pack.
        String currentTitle = "";
        packButtons = new LevelPackButton[length];
        for (int i = 0; i < length; i++) {
            LevelPack pack = packs[i];
            if (!pack.getCategory().equals(currentTitle)) {
                currentTitle = pack.getCategory();
                // Headings and buttons each fill a whole row.
                table.add(new TitleGroup(currentTitle)).padBottom(10.0F).width(450.0F).height(20.0F).colspan(2);
                table.row();
            }
            LevelPackButton button = new LevelPackButton(pack, skin,
                    progressStore);
            packButtons[i] = button;
            table.add(button).padBottom(10.0F).width(460.0F).height(60.0F).colspan(2);
            table.row();
            button.addListener(listener);
        }
    }

    private ClickListener createListener() {
        return new PackClickListener(this);
    }

    public void build(Skin skin) {
        table = new Table();
        table.setBounds(0.0F, 0.0F, 480.0F, 700.0F);
        table.padLeft(8.0F).padRight(8.0F).padTop(8.0F).padBottom(8.0F)
                .center().top();
        addPackButtons(skin);
        // Added in draw order: menu behind, then header, then the table on top.
        MenuScreen menu = new MenuScreen(false);
        stage.addActor(menu);
        stage.addActor(header);
        stage.addActor(table);
    }

    @Override
    public void queueNextState(GameState nextState) {
        super.queueNextState(nextState);
        table.addAction(Actions.moveTo(-480.0F, 0.0f, 0.5f, Interpolation.pow5In));
    }

    @Override
    public void beginFade() {
        super.beginFade();
        getWaterPipeGame().setFrameLimit(120, 60);
        table.addAction(Actions.moveTo(480.0F, 0.0f, 0.5f, Interpolation.pow5In));
        // The header slides right too, but keeps its y of 730.
        header.addAction(Actions.moveTo(480.0F, 730.0F, 0.5F, Interpolation.pow5In));
    }

    @Override
    public void act(float delta) {
        stage.act(delta);
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // The stage is registered for input again on every resume.
        getWaterPipeGame().addInputProcessor(stage);
        for (LevelPackButton button : packButtons)
            button.updateStyle();
        // Negative x means the table slid left when a pack opened and the header did not move, so
        // only the table returns; otherwise table and header start at the right edge and slide in,
        // the header to y 730.
        if (table.getX() < 0.0F) {
            table.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out));
        } else {
            table.setX(480.0F);
            header.setX(480.0F);
            table.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out));
            header.addAction(Actions.moveTo(0.0F, 730.0F, 0.5F, Interpolation.pow5Out));
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back during a transition goes to the base class instead of starting another fade.
        if (keycode == Input.Keys.BACK && !isTransitioning()) {
            beginFade();
            return true;
        }
        return super.keyDown(keycode);
    }
}

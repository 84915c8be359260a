/*
 * Shows a scrollable grid of level buttons for one pack on a stage stretched to a 480 by 800
 * virtual screen, with a menu behind and a header on top. A single LevelClickListener serves all
 * buttons; when a level is chosen the container slides left as the game screen is queued, and the
 * back key slides it right while fading. On resume the buttons refresh their style from the
 * progress store, the list jumps to the first unsolved level and the container slides back in.
 */
package security.connectpipe.connectwaterpipe.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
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
import security.connectpipe.connectwaterpipe.levelui.LevelButton;
import security.connectpipe.connectwaterpipe.menu.MenuScreen;

public class LevelSelectScreen extends GameState {
    /**
     * Field initialisers run before the constructor body, so the listener already exists when
     * createLevelButtons attaches it; it only stores this screen.
     */
    private final ClickListener listener = createListener();
    private final Stage stage;
    final LevelPack pack;
    private Table levelTable;
    private final LevelButton[] levelButtons;
    private final HeaderPanel header;
    private ScrollPane scrollPane;
    private Table container;

    public LevelSelectScreen(StateApp app, LevelPack pack) {
        super(app);
        // Scaling.stretch fits the 480 by 800 virtual size to the whole window, so all sizes below
        // are in these units.
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, 480.0F,
                800.0F);
        stage = new Stage(viewport);

        this.pack = pack;
        Skin skin = GameAssets.getInstance().getSkin();
        levelButtons = createLevelButtons(skin);
        header = new HeaderPanel(this, pack.getLabel());
        buildLayout(skin);
    }

    private LevelButton[] createLevelButtons(Skin skin) {
        ProgressStore store = getWaterPipeGame().getProgressData();
        int limit = pack.getLimit();

        // Index i holds level i + 1, as levels count from 1.
        LevelButton[] levelButtons = new LevelButton[limit];

        for (int i = 0; i < limit; i++) {
            LevelButton button = new LevelButton(pack, i + 1, skin, store);
            levelButtons[i] = button;
            button.addListener(listener);
        }
        return levelButtons;
    }

    private void buildLayout(Skin skin) {
        int limit = pack.getLimit();

        container = new Table();
        container.setBounds(0.0F, 0.0F, 480.0F, 700.0F);
        container.padTop(8.0F).padBottom(8.0F).top().center();
        levelTable = new Table();
        levelTable.padLeft(40.0F).padRight(40.0F).padTop(8.0F).padBottom(8.0F)
                .top().center();
        for (int i = 0; i < limit; i++) {
            this.levelTable.add(this.levelButtons[i]).width(70.0F)
                    .height(70.0F).padBottom(10.0F).padRight(10.0F);
            // Starts a new row after every fifth button; e.g. 100 levels give 20 rows of five.
            if ((i + 1) % 5 == 0) {
                this.levelTable.row();
            }
        }
        levelTable.row();
        scrollPane = new ScrollPane(levelTable);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setOverscroll(false, false);
        container.add(scrollPane).height(600.0F).padBottom(100.0F);
        container.row();
        // Actors draw in the order they are added: menu behind, then the container, then the
        // header on top.
        MenuScreen menu = new MenuScreen(false);
        stage.addActor(menu);
        stage.addActor(container);
        stage.addActor(header);
        levelTable.layout();
        scrollPane.layout();
    }

    private ClickListener createListener() {
        return new LevelClickListener(this);
    }

    @Override
    public void queueNextState(GameState nextState) {
        super.queueNextState(nextState);
        // After the base class records the next state, the container slides one screen width to
        // the left over half a second.
        container.addAction(Actions.moveTo(-480.0F, 0.0f, 0.5f, Interpolation.pow5In));
    }

    @Override
    public void beginFade() {
        super.beginFade();
        // Going back slides right, the opposite way from opening a level.
        container.addAction(Actions.moveTo(480.0F, 0.0f, 0.5f, Interpolation.pow5In));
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
        getWaterPipeGame().addInputProcessor(stage);
        for (LevelButton button : levelButtons)
            button.updateStyle();
        // Layout is redone after the style update so cell positions are current for scrollTo.
        levelTable.layout();
        scrollPane.layout();
        int firstUnsolved = getWaterPipeGame().getProgressData()
                .firstUnsolved(pack);
        // firstUnsolved counts from 1; e.g. 7 selects levelButtons[6]; zero or less skips
        // scrolling.
        if (firstUnsolved > 0) {
            scrollPane.scrollTo(0.0F, levelTable.getCell(
                    levelButtons[(firstUnsolved - 1)]).getActorY(), 0.0F, 0.0F);
            // Smooth scrolling is off for one act(0) so the pane jumps straight to the target,
            // then it is turned on again.
            scrollPane.setSmoothScrolling(false);
            scrollPane.act(0.0F);
            scrollPane.setSmoothScrolling(true);
        }
        getWaterPipeGame().requestRendering();
        // Negative x means the container was slid left when a level opened, so it returns from
        // there; otherwise it is placed at the right edge and slides in.
        if (container.getX() < 0.0F)
            container.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out));
        else {
            container.setX(480.0F);
            container.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out));
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back is handled only outside a transition, so the fade cannot start twice.
        if (keycode == Input.Keys.BACK && !isTransitioning()) {
            beginFade();
            return true;
        }
        return super.keyDown(keycode);
    }
}

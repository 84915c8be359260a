/*
 * Full-screen menu backdrop: a 480x800 scene2d group that paints the atlas background stretched to
 * its size. When asked, it also paints the menu logo at its natural size, 570 units up. draw does
 * not call super.draw, so children of this group are not rendered by it. hit always returns null,
 * so touches pass through to actors behind it.
 */
package security.connectpipe.connectwaterpipe.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import security.connectpipe.connectwaterpipe.assets.GameAssets;

public class MenuScreen extends Group {
  private final TextureRegion backgroundRegion;
  private final TextureRegion logoRegion;
  private final boolean showLogo;

  public MenuScreen(boolean showLogo) {
    backgroundRegion = GameAssets.getInstance().getAtlas().findRegion("background");
    logoRegion = GameAssets.getInstance().getAtlas().findRegion("menu_logo");
    this.showLogo = showLogo;
    setPosition(0, 0);
    setSize(480, 800);
  }

  @Override
  public void act(float dt) {
    super.act(dt);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    batch.setColor(1, 1, 1, 1);
    batch.draw(backgroundRegion, 0, 0, getWidth(), getHeight());
    if (showLogo) {
      batch.draw(logoRegion, 0, 570);
    }
  }

  @Override
  public Actor hit(float x, float y, boolean touchable) {
    return null;
  }
}

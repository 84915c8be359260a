/*
 * Scene2d actor that paints the skin's separator region stretched to its own position and size,
 * with an opaque white tint. The tint is set again after drawing so later batch draws start
 * untinted.
 */
package security.connectpipe.connectwaterpipe.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import security.connectpipe.connectwaterpipe.assets.GameAssets;

public class SeparatorActor extends Actor {

    private final TextureRegion separatorRegion;

    public SeparatorActor() {
        GameAssets assets = GameAssets.getInstance();
        separatorRegion = assets.getSkin().getRegion("separator");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, 1);
        batch.draw(separatorRegion, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1, 1, 1, 1);
    }
}

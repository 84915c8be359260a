/*
 * Lazily created single instance wrapping one libGDX AssetManager that holds three sound effects
 * and a UI skin. load queues them, blocks until they are loaded, then turns on linear filtering
 * for the four skin fonts and the skin atlas textures. The getters fetch assets by path from the
 * manager, and unload clears everything.
 */
package security.connectpipe.connectwaterpipe.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class GameAssets {
    private static GameAssets instance = null;

    private final AssetManager assetManager;

    private GameAssets() {
        assetManager = new AssetManager();
    }

    public static GameAssets getInstance() {
        if (instance == null) {
            instance = new GameAssets();
        }

        return instance;
    }

    /**
     * Needs the skin loaded, since every font and the atlas come from it; linear min and mag
     * filters smooth text and images drawn at scaled sizes.
     */
    private void setTextureFilters() {
        getLargeFont().getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        getMediumFont().getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        getSmallFont().getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        getTinyFont().getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // ensure that the graphics atlas is also filtered
        Skin skin = getSkin();

        for (Texture tex : skin.getAtlas().getTextures()) {
            tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
    }

    public void load() {
        assetManager.load("data/slide.wav", Sound.class);
        assetManager.load("data/levelup.wav", Sound.class);
        assetManager.load("data/select.wav", Sound.class);
        assetManager.load("data/ui.json", Skin.class);
        // Blocks until every queued asset is loaded, so the getters can be called as soon as load
        // returns.
        assetManager.finishLoading();

        // Has to follow finishLoading, because the fonts and atlas exist only once the skin is
        // loaded.
        setTextureFilters();

    }

    public void unload() {
        // clear disposes every loaded asset, so any getter called afterwards throws until load
        // runs again.
        assetManager.clear();
    }

    public BitmapFont getLargeFont() {
        return getSkin().getFont("large-font");
    }

    public BitmapFont getMediumFont() {
        return getSkin().getFont("medium-font");
    }

    public BitmapFont getSmallFont() {
        return getSkin().getFont("small-font");
    }

    public BitmapFont getTinyFont() {
        return getSkin().getFont("tiny-font");
    }

    public Skin getSkin() {
        // This waits only for loading that is already queued; if load never queued the skin, the
        // get below still throws.
        if (!assetManager.isLoaded("data/ui.json", Skin.class)) {
            assetManager.finishLoading();
        }
        return assetManager.get("data/ui.json", Skin.class);
    }

    public TextureAtlas getAtlas() {
        return getSkin().getAtlas();
    }

    /**
     * Unlike getSkin, the sound getters never wait for loading, so they need load to have finished
     * first.
     */
    public Sound getLevelUpSound() {
        return assetManager.get("data/levelup.wav", Sound.class);
    }

    public Sound getSlideSound() {
        return assetManager.get("data/slide.wav", Sound.class);
    }

    public Sound getSelectSound() {
        return assetManager.get("data/select.wav", Sound.class);
    }
}

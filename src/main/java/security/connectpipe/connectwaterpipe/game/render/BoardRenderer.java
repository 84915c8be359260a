/*
 * Draws the board each frame with one SpriteBatch. The background is drawn unshifted; the grid
 * lines, then the pipes, then the houses are drawn moved horizontally by shiftX. Regions come from
 * the shared atlas at construction. updateLayout copies the origin and cell size from Layout and
 * must run after Layout.configure and before draw, or cellSize stays 0 and the board is invisible.
 * Each pipe is chosen by looking up Cell.toKey in spriteByKey and is tinted by Palette from the
 * cell's water level.
 */
package security.connectpipe.connectwaterpipe.game.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;

import security.connectpipe.connectwaterpipe.assets.GameAssets;
import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.CellKind;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;

public class BoardRenderer
{
	private float originY;
	private float originX;
	private float shiftX;
	private TextureRegion backgroundRegion;
	/**
	 * These three matrices are allocated once and reused each frame by applyShift and
	 * restoreTransform.
	 */
	private final Matrix4 shiftTransform = new Matrix4();
	private final Matrix3 translation = new Matrix3();
	private final Matrix4 savedTransform = new Matrix4();
	private final Camera camera;

	private final WaterGrid state;
	private final Layout layout;
	private final SpriteBatch batch;
	private final TextureRegion[] bubbleRegions;
	private final TextureRegion[] objectRegions;
	private final TextureRegion[] lineRegions;
	private final TextureRegion[] pipeRegions;
	private final TextureRegion gridLineRegion;
	private final Palette palette;
	/**
	 * toKey returns a String, so lookups match the String literal keys put here by equals and
	 * hashCode.
	 */
	private final HashMap<CharSequence, PipeSprite> spriteByKey;
	/**
	 * Zero until updateLayout copies it from Layout.
	 */
	private float cellSize;

	public BoardRenderer(WaterGrid state, Camera camera, Layout layout)
	{
		this.camera = camera;
		this.state = state;
		this.layout = layout;
		batch = new SpriteBatch();
		palette = new Palette();
		bubbleRegions = new TextureRegion[4];
		objectRegions = new TextureRegion[2];
		lineRegions = new TextureRegion[2];
		pipeRegions = new TextureRegion[6];
		// A single atlas region, tinted and stretched into the thin grid lines.
		gridLineRegion = GameAssets.getInstance().getAtlas()
			.findRegion("color-0");
		spriteByKey = new HashMap<CharSequence, PipeSprite>();
		loadRegions();
	}

	private void loadRegions()
	{
		TextureAtlas atlas = GameAssets.getInstance().getAtlas();

		for (int i = 0; i < 4; i++)
		{
			bubbleRegions[i] = atlas.findRegion("bubble2-" + i);
		}

		for (int i = 0; i < 2; i++)
		{
			objectRegions[i] = atlas.findRegion("object-" + i);
		}

		for (int i = 0; i < 2; i++)
		{
			lineRegions[i] = atlas.findRegion("line-" + i);
		}

		for (int i = 0; i < 6; i++)
		{
			pipeRegions[i] = atlas.findRegion("pipe-" + i);
		}

		backgroundRegion = GameAssets.getInstance().getAtlas()
			.findRegion("background");

		// Keys read south, east, north, west. Straight pipes use region 0 (south-north at 0
		// degrees, east-west at 90). Two-link bends use region 1 at four angles, and single-link
		// ends use region 2. Keys not listed here, such as zero, three or four links, have no
		// sprite, so drawPipes draws nothing for those cells.
		spriteByKey.put("1010", new PipeSprite(this, 0, 0));
		spriteByKey.put("0101", new PipeSprite(this, 0, 90));
		spriteByKey.put("0110", new PipeSprite(this, 1, 0));
		spriteByKey.put("0011", new PipeSprite(this, 1, -90));
		spriteByKey.put("1001", new PipeSprite(this, 1, -180));
		spriteByKey.put("1100", new PipeSprite(this, 1, -270));
		spriteByKey.put("0010", new PipeSprite(this, 2, 0));
		spriteByKey.put("0001", new PipeSprite(this, 2, -90));
		spriteByKey.put("1000", new PipeSprite(this, 2, -180));
		spriteByKey.put("0100", new PipeSprite(this, 2, -270));
	}

	/**
	 * Does nothing when shiftX is 0, matching applyShift. shiftX must keep the same value between
	 * the two calls, or a saved matrix would not be put back.
	 */
	private void restoreTransform()
	{
		if (shiftX != 0)
		{
			batch.setTransformMatrix(savedTransform);
		}
	}

	/**
	 * Saves the batch's current matrix for restoreTransform, then builds a 2D translation and
	 * copies it into the 4x4 matrix the batch takes.
	 */
	private void applyShift()
	{
		if (shiftX != 0)
		{
			savedTransform.set(batch.getTransformMatrix());
			translation.setToTranslation(shiftX, 0);
			shiftTransform.set(translation);
			batch.setTransformMatrix(shiftTransform);
		}
	}

	/**
	 * Fixed at 480 by 800 and drawn before applyShift, so the background never slides with the
	 * board.
	 */
	private void drawBackground()
	{
		batch.draw(backgroundRegion, 0, 0, 480, 800);
	}

	/**
	 * Draws rows+1 horizontal and columns+1 vertical lines, 2 units thick and offset by -1 so they
	 * sit centred on the cell borders. With 5 columns of 96 and originX 0, vertical lines start at
	 * x = -1, 95, ..., 479. The colour is reset afterwards because the batch keeps its colour
	 * between draws.
	 */
	private void drawGrid()
	{
		FlowGrid flow = state.getFlow();
		int columns = flow.getWidth();
		int rows = flow.getHeight();

		batch.setColor(1, 1, 1, 0.3f);
		for (int i = 0; i <= rows; i++)
		{
			batch.draw(gridLineRegion, originX, originY + i * cellSize - 1, cellSize
				* columns, 2f);
		}
		for (int i = 0; i <= columns; i++)
		{
			batch.draw(gridLineRegion, originX + i * cellSize - 1, originY, 2f,
				cellSize * rows);
		}
		batch.setColor(1, 1, 1, 1);
	}

	/**
	 * Only HOUSE cells are drawn; wells and plain cells are skipped. A wet house is drawn a second
	 * time over itself, tinted with its level's colour.
	 */
	private void drawHouses()
	{
		FlowGrid flow = state.getFlow();
		int columns = flow.getWidth();
		int rows = flow.getHeight();
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				float x = originX + j * cellSize;
				float y = originY + i * cellSize;

				Cell cell = flow.getCell(j, i);
				CellKind kind = cell.getKind();
				if (kind != CellKind.WELL)
				{
					if (kind == CellKind.HOUSE)
					{
						batch.draw(objectRegions[1], x, y, cellSize, cellSize);
						int waterLevel = cell.getWaterLevel();
						if (waterLevel > 0)
						{
							batch.setColor(palette.getColor(waterLevel));
							batch.draw(objectRegions[1], x, y, cellSize,
								cellSize);
							batch.setColor(1, 1, 1, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Uses pipeRegions 3 to 5, that is the sprite's regionIndex plus 3, rotated about the cell
	 * centre. For example, "0110" maps to region 1, so pipeRegions[4] at 0 degrees. A dry pipe
	 * (level 0) gets Palette's grey.
	 */
	private void drawPipes()
	{
		FlowGrid flow = state.getFlow();
		int columns = flow.getWidth();
		int rows = flow.getHeight();
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				float x = originX + j * cellSize;
				float y = originY + i * cellSize;

				Cell cell = flow.getCell(j, i);
				PipeSprite sprite = spriteByKey.get(cell.toKey());
				if (sprite != null)
				{
					int pipeRegionIndex = sprite.regionIndex + 3;
					batch.setColor(palette.getColor(cell.getWaterLevel()));
					batch.draw(pipeRegions[pipeRegionIndex], x, y, cellSize / 2,
						cellSize / 2, cellSize, cellSize, 1, 1, sprite.rotation);
					batch.setColor(1, 1, 1, 1);
				}
			}
		}
	}

	public void updateLayout()
	{
		originX = layout.getOriginX();
		originY = layout.getOriginY();
		cellSize = layout.getCellSize();
	}

	public void setShift(float shiftX)
	{
		this.shiftX = shiftX;
	}

	/**
	 * Houses are drawn after pipes so they appear on top. The shift is removed before end so the
	 * next frame starts from the saved matrix.
	 */
	public void draw()
	{
		batch.setProjectionMatrix(camera.combined);
		// render
		batch.begin();
		// Game board
		drawBackground();
		applyShift();
		drawGrid();
		drawPipes();
		drawHouses();
		restoreTransform();
		batch.end();
	}
}

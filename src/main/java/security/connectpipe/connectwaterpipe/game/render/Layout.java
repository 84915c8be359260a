/*
 * Maps between the grid and screen coordinates. configure picks a cell size and horizontal origin
 * for boards of 5 to 12 columns; originY is fixed at 220. Any other column count leaves cellSize
 * and originX unchanged, which means 0 before the first valid call. contains, columnAt and rowAt
 * turn a touch point into a cell.
 */
package security.connectpipe.connectwaterpipe.game.render;

public class Layout
{
	private final float originY;
	private float originX;
	private float cellSize;
	private int columns;
	private int rows;

	public Layout()
	{
		originY = 220;
	}

	public float getCellSize()
	{
		return cellSize;
	}

	public int columnAt(float x)
	{
		// Clamped to columns-1 because contains accepts the right edge: x=480 with 5 columns of 96
		// gives 5, which clamps to 4. There is no lower clamp, so callers check contains first.
		return Math.min((int) ((x - originX) / cellSize), columns - 1);
	}

	public void configure(int columns, int rows)
	{
		this.columns = columns;
		this.rows = rows;
		switch (columns)
		{
			case 5:
				cellSize = 96;
				originX = 0;
				break;
			case 6:
				cellSize = 80;
				originX = 0;
				break;
			case 7:
				cellSize = 68;
				originX = 2;
				break;
			case 8:
				cellSize = 60;
				originX = 0;
				break;
			case 9:
				cellSize = 53;
				originX = 1;
				break;
			case 10:
				cellSize = 48;
				originX = 0;
				break;
			case 11:
				cellSize = 43;
				originX = 3;
				break;
			case 12:
				cellSize = 40;
				originX = 0;
				break;
		}
	}

	/**
	 * Edges count as inside. Comparing with negations means a NaN coordinate passes every test.
	 */
	public boolean contains(float x, float y)
	{
		return
			!(x < originX)
				&& !(x > originX + columns * cellSize)
				&& !(y < originY)
				&& !(y > originY + rows * cellSize);
	}

	public float getOriginX()
	{
		return originX;
	}

	public int rowAt(float y)
	{
		return Math.min((int) ((y - originY) / cellSize), rows - 1);
	}

	public float getOriginY()
	{
		return originY;
	}
}

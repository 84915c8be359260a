/*
 * Holds one square of the grid: its kind, well pressure, current water level and four link flags,
 * plus linkCount. The link setters do nothing while the cell is locked, and they touch linkCount
 * only on a real change, so the count equals the number of true flags. rotate moves the flags
 * directly instead of going through the setters. toKey encodes the flags as a four-digit string
 * that the renderer uses to choose a pipe sprite.
 */
package security.connectpipe.connectwaterpipe.game.model.grid;

public class Cell
{
	private boolean locked;
	private int pressure = 0;
	private CellKind kind = CellKind.NONE;
	private int linkCount = 0;
	private boolean northLink = false;
	private boolean westLink = false;
	private boolean eastLink = false;
	private boolean southLink = false;
	private int waterLevel = 0;
	/**
	 * Reused by toKey, which clears and refills it on every call instead of building a new builder
	 * each time.
	 */
	private final StringBuilder keyBuilder;

	private final int column;
	private final int row;
	
	public Cell(int column, int row)
	{
		keyBuilder = new StringBuilder();
		this.column = column;
		this.row = row;
	}

	public CellKind getKind()
	{
		return kind;
	}

	public void setPressure(int pressure)
	{
		this.pressure = pressure;
	}

	public void setKind(CellKind kind)
	{
		this.kind = kind;
	}

	/**
	 * A repeated call with the same value leaves linkCount alone, so it cannot be counted twice.
	 * The other three link setters follow the same rule.
	 */
	public void setSouthLink(boolean southLink)
	{
		if (!locked)
		{
			if (this.southLink != southLink)
			{
				this.southLink = southLink;
				linkCount += southLink ? 1 : -1;
			}
		}
	}

	public int getColumn()
	{
		return column;
	}

	public void setWaterLevel(int waterLevel)
	{
		this.waterLevel = waterLevel;
	}

	public void setEastLink(boolean eastLink)
	{
		if (!locked)
		{
			if (this.eastLink != eastLink)
			{
				this.eastLink = eastLink;
				linkCount += eastLink ? 1 : -1;
			}
		}
	}

	public int getRow()
	{
		return row;
	}

	public void setNorthLink(boolean northLink)
	{
		if (!locked)
		{
			if (this.northLink != northLink)
			{
				this.northLink = northLink;
				linkCount += northLink ? 1 : -1;
			}
		}
	}

	public int getPressure()
	{
		return pressure;
	}

	public void setWestLink(boolean westLink)
	{
		if (!locked)
		{
			if (this.westLink != westLink)
			{
				this.westLink = westLink;
				linkCount += westLink ? 1 : -1;
			}
		}
	}

	public int getWaterLevel()
	{
		return waterLevel;
	}

	public boolean isSouthLink()
	{
		return southLink;
	}

	public boolean isEastLink()
	{
		return eastLink;
	}

	public boolean isNorthLink()
	{
		return northLink;
	}

	public boolean isWestLink()
	{
		return westLink;
	}

	/**
	 * Old north becomes west, east becomes north, south becomes east and west becomes south. The
	 * lock check is bypassed. linkCount stays correct because the number of true flags does not
	 * change.
	 */
	public void rotate()
	{
		boolean temp = westLink;
		westLink = northLink;
		northLink = eastLink;
		eastLink = southLink;
		southLink = temp;
	}
	
	/**
	 * Digits run in the order south, east, north, west. For example, a cell linked only south and
	 * north gives "1010".
	 */
	public CharSequence toKey()
	{
		keyBuilder.setLength(0);
		keyBuilder.append(southLink ? "1" : "0");
		keyBuilder.append(eastLink ? "1" : "0");
		keyBuilder.append(northLink ? "1" : "0");
		keyBuilder.append(westLink ? "1" : "0");
		return keyBuilder.toString();
	}
}

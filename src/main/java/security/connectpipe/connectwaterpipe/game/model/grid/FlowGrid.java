/*
 * Stores width*height cells row-major, at index row*width+column, and looks up their four
 * neighbours. recomputeWater first sets every water level to zero. It then floods outward from
 * each WELL cell with that well's pressure, using a depth-first propagate that crosses into a
 * neighbour only when both cells have links facing each other. One visited stack is shared by all
 * wells in a single recompute, so a cell reached first keeps that level. isFilled checks whether
 * every cell ended up wet.
 */
package security.connectpipe.connectwaterpipe.game.model.grid;

import java.util.Stack;

public class FlowGrid
{
	private final int width;
	private final int height;
	private final Cell[] cells;

	/**
	 * Acts as the visited set for one recomputeWater. contains is a linear search, so each visit
	 * costs time in proportion to the cells already visited.
	 */
	private final Stack<Cell> propagationStack;

	public FlowGrid(int width, int height)
	{
		this.width = width;
		this.height = height;
		cells = createCells();
		propagationStack = new Stack<Cell>();
	}

	/**
	 * Skipping cells already on the stack stops endless recursion around loops of pipes. Recursion
	 * depth can reach the number of connected cells. For example, a cell with an east link next to
	 * a neighbour with a west link passes its level east.
	 */
	private void propagate(Cell cell, int waterLevel)
	{
		if (!propagationStack.contains(cell))
		{
			propagationStack.add(cell);
			cell.setWaterLevel(waterLevel);

			Cell southNeighbor = getSouthNeighbor(cell);
			Cell eastNeighbor = getEastNeighbor(cell);
			Cell northNeighbor = getNorthNeighbor(cell);
			Cell westNeighbor = getWestNeighbor(cell);

			if (cell.isSouthLink() && southNeighbor != null
				&& southNeighbor.isNorthLink())
			{
				propagate(southNeighbor, waterLevel);
			}
			if (cell.isEastLink() && eastNeighbor != null
				&& eastNeighbor.isWestLink())
			{
				propagate(eastNeighbor, waterLevel);
			}
			if (cell.isNorthLink() && northNeighbor != null
				&& northNeighbor.isSouthLink())
			{
				propagate(northNeighbor, waterLevel);
			}
			if (cell.isWestLink() && westNeighbor != null
				&& westNeighbor.isEastLink())
			{
				propagate(westNeighbor, waterLevel);
			}
		}
	}

	/**
	 * Each cell lands at y*width+x whatever the loop order. With width 5, cell (2,1) sits at index
	 * 7.
	 */
	private Cell[] createCells()
	{
		Cell[] cells = new Cell[width * height];
		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				cells[y * width + x] = new Cell(x, y);
			}
		}
		return cells;
	}

	/**
	 * Expects 0<=column<width and 0<=row<height. A column equal to width would land on the first
	 * cell of the next row.
	 */
	public Cell getCell(int column, int row)
	{
		return cells[row * width + column];
	}

	/**
	 * Returns null on row 0, since north means row minus one. The other neighbour lookups likewise
	 * return null at their own edge.
	 */
	public Cell getNorthNeighbor(Cell cell)
	{
		Cell neighbor;
		int row = cell.getRow();
		int column = cell.getColumn();
		if (row > 0)
		{
			neighbor = getCell(column, row - 1);
		}
		else
		{
			neighbor = null;
		}
		return neighbor;
	}

	/**
	 * Returns the backing array itself, so changes made by the caller change the grid.
	 */
	public Cell[] getCells()
	{
		return cells;
	}

	public int getHeight()
	{
		return height;
	}

	public Cell getWestNeighbor(Cell cell)
	{
		Cell neighbor;
		int row = cell.getRow();
		int column = cell.getColumn();
		if (column > 0)
		{
			neighbor = getCell(column - 1, row);
		}
		else
		{
			neighbor = null;
		}
		return neighbor;
	}

	public int getWidth()
	{
		return width;
	}

	public Cell getEastNeighbor(Cell cell)
	{
		Cell neighbor;
		int row = cell.getRow();
		int column = cell.getColumn();
		if (column < (width - 1))
		{
			neighbor = getCell(column + 1, row);
		}
		else
		{
			neighbor = null;
		}
		return neighbor;
	}

	public Cell getSouthNeighbor(Cell cell)
	{
		Cell neighbor;
		int row = cell.getRow();
		int column = cell.getColumn();
		if (row < (height - 1))
		{
			neighbor = getCell(column, row + 1);
		}
		else
		{
			neighbor = null;
		}
		return neighbor;
	}

	/**
	 * Stops at the first dry cell. Plain and house cells count too. An empty grid yields true.
	 */
	public boolean isFilled()
	{
		boolean filled = true;
		for (int i = 0, n = cells.length; i < n; i++)
		{
			Cell cell = cells[i];
			filled = cell.getWaterLevel() != 0;
			if(!filled)
			{
				break;
			}
		}
		return filled;
	}

	/**
	 * Zeroing all cells first makes cells that are no longer connected drop back to 0. Clearing
	 * the stack before any well keeps visits left over from the previous call from blocking the
	 * flood. Wells run in index order, so a cell reachable from two wells takes the level of the
	 * lower-indexed one.
	 */
	public void recomputeWater()
	{
		int i, n = cells.length;
		for (i = 0; i < n; i++)
		{
			Cell current = cells[i];
			current.setWaterLevel(0);
		}
		propagationStack.clear();
		for (i = 0; i < n; i++)
		{
			Cell current = cells[i];
			if (current.getKind() == CellKind.WELL)
			{
				propagate(current, cells[i].getPressure());
			}
		}
	}
}

/*
 * Finds, by brute force, how many quarter turns each cell of a FlowGrid needs to be solved. solve
 * packs each cell's links into a four-bit mask, stored row by row. search then tries the four
 * turns of each cell in that order. It drops any turn whose north and west links disagree with
 * cells already placed, or whose links point off the right or bottom edge. Only a complete
 * placement reaches filled, which builds a copy of the grid with the turned links and lets
 * FlowGrid's own water rules decide. The grid passed in is only read.
 */
package security.connectpipe.connectwaterpipe;

import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;

/**
 * Finds how many quarter turns each cell of a grid needs so that every link meets a link, none
 * leaves the grid and water fills every cell. Links are kept as bits: south 1, east 2, north 4,
 * west 8.
 */
public class Solver {
    public static int[] solve(FlowGrid grid) {
        int count = grid.getCells().length;
        int[] masks = new int[count];
        for (Cell cell : grid.getCells()) {
            masks[index(grid, cell)] = (cell.isSouthLink() ? 1 : 0) | (cell.isEastLink() ? 2 : 0)
                    | (cell.isNorthLink() ? 4 : 0) | (cell.isWestLink() ? 8 : 0);
        }
        int[] turns = new int[count];
        // Throws instead of returning, so a test given an unsolvable grid fails at once.
        if (!search(grid, masks, turns, 0)) {
            throw new AssertionError("no solution");
        }
        return turns;
    }

    private static int index(FlowGrid grid, Cell cell) {
        // Row-major order: in a 3-wide grid, column 1 of row 2 is index 7. search relies on this,
        // since i - width is then the cell above and i - 1 the cell to the left.
        return cell.getRow() * grid.getWidth() + cell.getColumn();
    }

    /** One Cell.rotate: west takes north, north takes east, east takes south, south takes west. */
    static int rotate(int mask) {
        // Each bit moves one place up and west wraps to south. For example, east plus north (2 | 4
        // = 6) becomes north plus west (4 | 8 = 12), as key 0110 turns to 0011 in GridRulesTest.
        return ((mask & 8) >> 3) | ((mask & 1) << 1) | ((mask & 2) << 1) | ((mask & 4) << 1);
    }

    private static boolean search(FlowGrid grid, int[] masks, int[] turns, int i) {
        int width = grid.getWidth();
        // All cells are placed. The local checks cannot tell whether every cell is reached, so the
        // water test decides.
        if (i == masks.length) {
            return filled(grid, masks);
        }
        int column = i % width;
        int row = i / width;
        int original = masks[i];
        for (int turn = 0; turn < 4; turn++) {
            int mask = masks[i];
            boolean north = (mask & 4) != 0;
            boolean west = (mask & 8) != 0;
            // Only north and west are compared because the cells above and to the left are already
            // fixed. A cell's south and east links are checked when the cell below or to the right
            // is placed. In row 0 north must be off, and in column 0 west must be off. The last
            // two checks keep links from leaving the grid at the right and bottom.
            boolean fits = north == (row > 0 && (masks[i - width] & 1) != 0)
                    && west == (column > 0 && (masks[i - 1] & 2) != 0)
                    && !(column == width - 1 && (mask & 2) != 0)
                    && !(row == grid.getHeight() - 1 && (mask & 1) != 0);
            // Set before recursing, so a success returns with turns holding every cell's count of
            // turns.
            turns[i] = turn;
            if (fits && search(grid, masks, turns, i + 1)) {
                return true;
            }
            // Turns the mask for the next try. Four turns bring it back to where it began.
            masks[i] = rotate(mask);
        }
        // Leaves the cell as it began, so that when the previous cell is tried in its next turn,
        // the later cells are checked from their starting links.
        masks[i] = original;
        return false;
    }

    private static boolean filled(FlowGrid grid, int[] masks) {
        // A fresh grid of the same size takes the turned links. Kind and pressure are copied so
        // wells still feed water.
        FlowGrid copy = new FlowGrid(grid.getWidth(), grid.getHeight());
        for (Cell cell : grid.getCells()) {
            Cell target = copy.getCell(cell.getColumn(), cell.getRow());
            int mask = masks[index(grid, cell)];
            target.setKind(cell.getKind());
            target.setPressure(cell.getPressure());
            target.setSouthLink((mask & 1) != 0);
            target.setEastLink((mask & 2) != 0);
            target.setNorthLink((mask & 4) != 0);
            target.setWestLink((mask & 8) != 0);
        }
        copy.recomputeWater();
        return copy.isFilled();
    }
}

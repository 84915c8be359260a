/*
 * Builds small FlowGrids by hand, setting links from four-character keys and making some cells
 * wells with a pressure. It checks what recomputeWater, isFilled, the neighbour lookups,
 * Cell.rotate and Layout give. The tests pin down these rules: water crosses only between facing
 * links, and a reached cell takes its well's pressure as its level. The well met first keeps a
 * shared pipe, and links off the edge lead nowhere. Layout maps screen points to cells with both
 * edges included.
 */
package security.connectpipe.connectwaterpipe.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.CellKind;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;
import security.connectpipe.connectwaterpipe.game.render.Layout;

/**
 * How water flows through the grid, how a cell turns, and how screen points map to cells.
 */
public class GridRulesTest {
    /** Sets a cell's links from a key in south, east, north, west order. */
    private static Cell cell(FlowGrid grid, int column, int row, String key) {
        Cell cell = grid.getCell(column, row);
        // The same south, east, north, west order that Cell.toKey returns below.
        cell.setSouthLink(key.charAt(0) == '1');
        cell.setEastLink(key.charAt(1) == '1');
        cell.setNorthLink(key.charAt(2) == '1');
        cell.setWestLink(key.charAt(3) == '1');
        return cell;
    }

    private static Cell well(FlowGrid grid, int column, int row, String key, int pressure) {
        Cell cell = cell(grid, column, row, key);
        cell.setKind(CellKind.WELL);
        cell.setPressure(pressure);
        return cell;
    }

    @Test
    public void waterPassesOnlyBetweenFacingLinks() {
        FlowGrid grid = new FlowGrid(3, 1);
        well(grid, 0, 0, "0100", 2);
        Cell middle = cell(grid, 1, 0, "0101");
        Cell last = cell(grid, 2, 0, "0100");
        grid.recomputeWater();
        // The middle cell's west link faces the well's east link, so it takes the pressure 2. The
        // last cell's only link points east, away from the middle, so it stays dry.
        assertEquals(2, middle.getWaterLevel());
        assertEquals(0, last.getWaterLevel());
        assertFalse(grid.isFilled());

        // Changes the last cell's link to west, facing the middle cell's east link.
        cell(grid, 2, 0, "0001");
        grid.recomputeWater();
        assertEquals(2, last.getWaterLevel());
        assertTrue(grid.isFilled());
    }

    @Test
    public void theEarlierWellKeepsASharedPipe() {
        FlowGrid grid = new FlowGrid(3, 1);
        // The well in column 0 comes first. Its pressure 5, not the other well's 3, is what the
        // shared pipe receives.
        well(grid, 0, 0, "0100", 5);
        Cell shared = cell(grid, 1, 0, "0101");
        well(grid, 2, 0, "0001", 3);
        grid.recomputeWater();
        assertEquals(5, shared.getWaterLevel());
        // Reached first from the earlier well, the later well takes its water too.
        assertEquals(5, grid.getCell(2, 0).getWaterLevel());
    }

    @Test
    public void aCycleIsFilledOnceAndLinksOffTheEdgeLeadNowhere() {
        FlowGrid grid = new FlowGrid(2, 2);
        // North is row - 1: the top row's north links and the right column's east links point off
        // the grid.
        well(grid, 0, 0, "1110", 1);
        cell(grid, 1, 0, "1111");
        cell(grid, 0, 1, "0110");
        cell(grid, 1, 1, "0011");
        // The four cells link in a ring: (0,0) to (1,0) to (1,1) to (0,1) and back. Water can run
        // round it, yet the fill must end. The north links of the top row and the east link of
        // (1,0) lead off the grid and do not stop the grid counting as filled.
        grid.recomputeWater();
        assertTrue(grid.isFilled());
        // Each lookup gives null past an edge.
        assertNull(grid.getNorthNeighbor(grid.getCell(0, 0)));
        assertNull(grid.getEastNeighbor(grid.getCell(1, 1)));
        assertNull(grid.getSouthNeighbor(grid.getCell(1, 1)));
        assertNull(grid.getWestNeighbor(grid.getCell(0, 1)));
        assertEquals(grid.getCell(1, 0), grid.getNorthNeighbor(grid.getCell(1, 1)));
    }

    @Test
    public void aCellTurnsAQuarterAtATime() {
        Cell cell = cell(new FlowGrid(1, 1), 0, 0, "0110");
        cell.rotate();
        // East and north become north and west, the same turn as Solver.rotate. Four turns give
        // back the starting key.
        assertEquals("0011", cell.toKey());
        cell.rotate();
        assertEquals("1001", cell.toKey());
        cell.rotate();
        cell.rotate();
        assertEquals("0110", cell.toKey());
    }

    @Test
    public void layoutMapsPointsToCellsUpToTheEdges() {
        Layout layout = new Layout();
        layout.configure(7, 7);
        // Cell size 68 on a board from x 2 to 478 and y 220 to 696, with 7 × 68 = 476. Both far
        // edges count as inside.
        assertEquals(68f, layout.getCellSize(), 0f);
        assertTrue(layout.contains(2, 220));
        assertTrue(layout.contains(478, 220 + 476));
        assertFalse(layout.contains(1.9f, 300));
        assertFalse(layout.contains(300, 219));
        assertFalse(layout.contains(300, 220 + 477));
        assertEquals(0, layout.columnAt(2));
        // Not (478 - 2) / 68 = 7: a point on the far edge belongs to the last column.
        assertEquals(6, layout.columnAt(478));
        assertEquals(6, layout.rowAt(220 + 476));
        // (288 - 220) / 68 = 1, so the first point of the second row maps to row 1.
        assertEquals(1, layout.rowAt(220 + 68));

        // A size without a layout keeps the previous cell size.
        layout.configure(13, 13);
        assertEquals(68f, layout.getCellSize(), 0f);
    }
}

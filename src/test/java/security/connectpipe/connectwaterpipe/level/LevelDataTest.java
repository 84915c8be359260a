/*
 * Feeds LevelData a JSON object through Gson with a fixed 2 by 1 size and a gridData line, then
 * fills a FlowGrid from it and checks each cell. The tests show seven characters per cell: a kind
 * letter, two pressure digits and four link characters in south, east, north, west order. A line
 * too short or with a pressure that is not a number fails with the exception the tests expect.
 */
package security.connectpipe.connectwaterpipe.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.CellKind;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;

/**
 * Reading one level line: sizes, kinds, pressures and links, and lines that do not fit.
 */
public class LevelDataTest {
    private static LevelData parse(String gridData) {
        // Width and height are fixed at 2 and 1, so each line below must describe two cells of
        // seven characters.
        return new Gson().fromJson("{\"width\":2,\"height\":1,\"gridData\":\"" + gridData + "\"}", LevelData.class);
    }

    @Test
    public void aLineFillsEveryCell() {
        // W 07 0100 then H 00 0001: a well of pressure 7 linked east, then a house linked west.
        // The two links face, so the grid fills.
        LevelData data = parse("W070100H000001");
        assertEquals(2, data.getWidth());
        assertEquals(1, data.getHeight());
        FlowGrid grid = new FlowGrid(2, 1);
        data.fillBoard(grid);
        Cell well = grid.getCell(0, 0);
        assertEquals(CellKind.WELL, well.getKind());
        assertEquals(7, well.getPressure());
        assertEquals("0100", well.toKey());
        assertEquals(CellKind.HOUSE, grid.getCell(1, 0).getKind());
        grid.recomputeWater();
        assertTrue(grid.isFilled());
    }

    @Test
    public void plainPipesKeepNoKindAndOnlyOneOpensALink() {
        FlowGrid grid = new FlowGrid(2, 1);
        // P 99 1x0x: a plain pipe drops its pressure 99 and keeps kind NONE, and x reads as closed
        // like 0. W 01 1000 has only a south link.
        parse("P991x0xW011000").fillBoard(grid);
        Cell pipe = grid.getCell(0, 0);
        assertEquals(CellKind.NONE, pipe.getKind());
        assertEquals(0, pipe.getPressure());
        assertEquals("1000", pipe.toKey());
        assertFalse(grid.getCell(1, 0).isNorthLink());
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void aShortLineFails() {
        // Ten characters: the second cell lacks its links, and reading them runs past the end of
        // the line.
        parse("W070100H00").fillBoard(new FlowGrid(2, 1));
    }

    @Test(expected = NumberFormatException.class)
    public void aPressureThatIsNoNumberFails() {
        // The pressure digits here are X7, which cannot be parsed as a number.
        parse("WX70100H000001").fillBoard(new FlowGrid(2, 1));
    }
}

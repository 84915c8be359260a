/*
 * Holds one level read by Gson from the JSON keys width, height and gridData, and copies it into a
 * FlowGrid. fillBoard reads gridData as seven-character records, one per cell, in the order of the
 * grid's cell array.
 */
package security.connectpipe.connectwaterpipe.level;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.CellKind;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;

public class LevelData {

	@Expose
	@SerializedName("width")
	private int width;

	@Expose
	@SerializedName("height")
	private int height;

	@Expose
	@SerializedName("gridData")
	private String gridData;

	public int getWidth() {
		return width;
	}

	// Each cell takes seven characters: kind, two-digit pressure and four link flags.
	public void fillBoard(FlowGrid grid) {
		Cell[] cells = grid.getCells();
		int arrayIndex = 0;
		for (Cell cell : cells) {
			// Record i starts at 7 * i; e.g. index 2 uses characters 14 to 20, so gridData needs
			// seven characters per cell.
			char block = gridData.charAt(7 * arrayIndex);
			String pressureString = gridData.substring(7 * arrayIndex + 1,
					7 * arrayIndex + 3);
			int pressureInt = Integer.valueOf(pressureString);
			char southLink = gridData.charAt(7 * arrayIndex + 3);
			char eastLink = gridData.charAt(7 * arrayIndex + 4);
			char northLink = gridData.charAt(7 * arrayIndex + 5);
			char westLink = gridData.charAt(7 * arrayIndex + 6);

			Cell levelCell = cells[arrayIndex];
			// Pressure is parsed for every cell but stored only for H and W; other letters leave
			// the cell's kind unchanged.
			if (block == 'H') {
				levelCell.setKind(CellKind.HOUSE);
				levelCell.setPressure(pressureInt);
			}
			if (block == 'W') {
				levelCell.setKind(CellKind.WELL);
				levelCell.setPressure(pressureInt);
			}
			// Only '1' sets a link; any other character clears it.
			levelCell.setSouthLink(southLink == '1');
			levelCell.setEastLink(eastLink == '1');
			levelCell.setNorthLink(northLink == '1');
			levelCell.setWestLink(westLink == '1');
			arrayIndex++;
		}
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}
}

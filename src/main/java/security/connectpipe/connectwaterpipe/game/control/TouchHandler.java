/*
 * Turns a touch into a move: when the game is playing and the point lies on the board, the touched
 * cell's links turn a quarter step, water is recomputed from the wells, and a move is counted.
 */
package security.connectpipe.connectwaterpipe.game.control;

import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.model.grid.Cell;
import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;
import security.connectpipe.connectwaterpipe.game.render.Layout;

public class TouchHandler
{
	private final WaterGrid state;
	private final Layout layout;

	public TouchHandler(WaterGrid state, Layout layout)
	{
		this.state = state;
		this.layout = layout;
	}

	public void reset()
	{
		// Do nothing
	}

	/**
	 * Returns true only when the touch was used. The rotation must come before recomputeWater, or
	 * the water levels would reflect the old links.
	 */
	public boolean onTouch(float x, float y)
	{
		boolean intercepted = false;
		if (state.isPlaying() && layout.contains(x, y))
		{
			FlowGrid flow = state.getFlow();
			Cell cell = flow.getCell(
				layout.columnAt(x),
				layout.rowAt(y));
			cell.rotate();
			flow.recomputeWater();
			state.addMove();
			intercepted = true;
		}
		return intercepted;
	}

}

/*
 * Advances a WaterGrid's phases once per fixed step. Each step that is neither finished nor paused
 * resets the owned TouchHandler and then checks for completion. A filled grid goes from PLAYING to
 * FINISHING with a 60-step countdown, then to FINISHED. restart and pause change the shared grid's
 * phase directly.
 */
package security.connectpipe.connectwaterpipe.game.control;

import security.connectpipe.connectwaterpipe.game.model.WaterGrid;
import security.connectpipe.connectwaterpipe.game.model.Phase;
import security.connectpipe.connectwaterpipe.game.render.Layout;
import security.connectpipe.core.timing.FixedTimestep;

/**
 * Runs the phase machine on each fixed step. Touches go through the handler this controller owns.
 */
public class BoardController extends FixedTimestep
{
	/**
	 * Holds the phase from before pause() replaced it with PAUSED.
	 */
	private Phase savedPhase;

	/**
	 * The same grid is shared with the touch handler, so phase changes here are seen by touch
	 * handling.
	 */
	private final WaterGrid state;

	private final TouchHandler touchHandler;

	public BoardController(WaterGrid state, Layout layout)
	{
		this.state = state;
		// The handler is created here and handed out through getTouchHandler, so screens route
		// touches through it.
		touchHandler = new TouchHandler(state, layout);
	}

	/**
	 * When the grid fills, FINISHING starts with a countdown of 60. FINISHED is set on the first
	 * step where consume() returns false. Both checks run in one call, so the first consume
	 * happens in the same step as the switch.
	 */
	private void checkFinish()
	{
		if (state.isPlaying())
		{
			if (state.getFlow().isFilled())
			{
				// The countdown is set to 60 each time the grid fills, so a finish always waits
				// the full count.
				state.getFinishCountdown().setCount(60);
				state.setPhase(Phase.FINISHING);
			}
		}
		if (state.isFinishing())
		{
			if (!state.getFinishCountdown().consume())
			{
				finish();
			}
		}
	}

	private void finish()
	{
		state.setPhase(Phase.FINISHED);
	}

	/**
	 * start() resets phase and moves but keeps the grid, so water is recomputed to match the
	 * current links.
	 */
	public void restart()
	{
		// Recomputing the water after start keeps the water in step with the grid, which start
		// leaves unchanged.
		state.start();
		state.getFlow().recomputeWater();
	}

	@Override
	protected void step(float delta)
	{
		// Nothing advances while finished or paused.
		if (!state.isFinished())
		{
			// While paused nothing runs, so the finish countdown stops and resumes where it was.
			if (!state.isPaused())
			{
				// The touch handler is reset before the finish check on every active step.
				touchHandler.reset();
				checkFinish();
			}
		}
	}

	public void pause()
	{
		// Records the phase before pause overwrites it with PAUSED.
		savedPhase = state.getPhase();
		state.setPhase(Phase.PAUSED);
	}

	public TouchHandler getTouchHandler()
	{
		return touchHandler;
	}
}

/*
 * Holds a level's play state: the phase, the move count, the FlowGrid and a finish countdown that
 * the controller drives. start resets the phase to PLAYING and the moves to 0, and createFlow
 * swaps in an empty grid of the given size. The isX methods compare the current phase and are the
 * only phase checks the controller uses.
 */
package security.connectpipe.connectwaterpipe.game.model;

import security.connectpipe.connectwaterpipe.game.model.grid.FlowGrid;
import security.connectpipe.core.counter.Countdown;

/**
 * Phase and flow stay null until start() and createFlow(). Before start() every isX check is
 * false.
 */
public class WaterGrid
{
	private final Countdown finishCountdown;

	private FlowGrid flow;
	/**
	 * Counted up by addMove and set back to 0 only by start.
	 */
	private int moves;
	private Phase phase;

	public WaterGrid()
	{
		// One countdown is kept for the whole game and reused on each finish.
		finishCountdown = new Countdown();
	}
	
	public void start()
	{
		phase = Phase.PLAYING;
		moves = 0;
	}
	
	public void createFlow(int columnCount, int rowCount)
	{
		// A new FlowGrid replaces any previous one, so references obtained earlier from getFlow go
		// stale.
		flow = new FlowGrid(columnCount, rowCount);
	}

	public void setPhase(Phase phase)
	{
		this.phase = phase;
	}

	public Phase getPhase()
	{
		return phase;
	}

	public boolean isPaused()
	{
		return phase == Phase.PAUSED;
	}

	public boolean isPlaying()
	{
		return phase == Phase.PLAYING;
	}

	public boolean isFinishing()
	{
		return phase == Phase.FINISHING;
	}

	public boolean isFinished()
	{
		return phase == Phase.FINISHED;
	}

	public FlowGrid getFlow()
	{
		return flow;
	}

	public Countdown getFinishCountdown()
	{
		return finishCountdown;
	}

	public void addMove()
	{
		moves++;
	}

	public int getMoves()
	{
		return moves;
	}
}

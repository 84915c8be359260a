/*
 * Names four phases a game round can be in.
 */
package security.connectpipe.connectwaterpipe.game.model;

public enum Phase
{
	PAUSED,
	PLAYING,
	FINISHING,
	FINISHED;
}

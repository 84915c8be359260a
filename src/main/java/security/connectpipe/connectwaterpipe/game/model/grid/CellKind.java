/*
 * Kind of a cell: plain, a drawn house, or a water-source well.
 */
package security.connectpipe.connectwaterpipe.game.model.grid;

public enum CellKind
{
	NONE, HOUSE, WELL;
}

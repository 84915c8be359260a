/*
 * Pairs a pipe region index with a draw rotation in degrees for one link key.
 */
package security.connectpipe.connectwaterpipe.game.render;

class PipeSprite
{
	final BoardRenderer renderer;
	int regionIndex;
	float rotation;

	public PipeSprite(BoardRenderer renderer, int regionIndex, float rotation)
	{
		this.renderer = renderer;
		this.regionIndex = regionIndex;
		this.rotation = rotation;
	}

}
